/*
 * Table model holding one row per weapon mount: x, y, z position, the weapon and an optional shot
 * count.
 */
import javax.swing.table.DefaultTableModel;

public class MountsModel extends DefaultTableModel {
	Class types[] = new Class [] {
		Float.class, Float.class, Float.class, Object.class, Integer.class
	};

	public MountsModel() {
		super(new String [] {"x","y","z","Weapon ","Number of Shots"},0);
	}

	public void addMount(float x,float y,float z,WeaponItem weapon,int count) {
		// A count of -1 leaves the shots cell null, and Ship.write then omits number_of_shots for
		// that mount.
		if (count==-1) {
			addRow(new Object[] {new Float(x),new Float(y),new Float(z),
			                     weapon,null});
		} else {
			addRow(new Object[] {new Float(x),new Float(y),new Float(z),
			                     weapon,new Integer(count)});
		}
		
	}
	
	public Class getColumnClass(int columnIndex) {
		return types [columnIndex];
	}
}
