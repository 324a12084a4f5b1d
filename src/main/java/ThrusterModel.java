/*
 * Table model listing thrusters as rows of x, y, z and radius, reporting every column as Float so
 * renderers treat cells as numbers.
 */
import javax.swing.table.DefaultTableModel;

public class ThrusterModel extends DefaultTableModel {
    Class[] types = new Class[] {
	Float.class, Float.class,
	Float.class, Float.class };

    public ThrusterModel() {
	super(new String[] {
	    "x", "y", "z", "Radius"}, 0);
    }

    public void addThruster(float x,float y,float z, float radius) {
	addRow(new Float[] {new Float(x),new Float(y),
			    new Float(z), new Float(radius)});
	fireTableStructureChanged();
    }

    public Class getColumnClass(int c) {
	return types[c];
    }
}
