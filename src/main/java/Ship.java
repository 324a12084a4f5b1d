/*
 * Holds one ship's stats as plain fields and owns two editable tables, mounts and thrusters, which
 * callers fill through getMounts and getThrusters. write serializes everything to an XML shipfile
 * through XmlOutput in a fixed element order: meshfile, cockpit, mounts, thrusters, shields,
 * armor, speeds, energy.
 */
import java.io.IOException;

public class Ship {

	private String name, image;
	private float roll, pitch, yaw;
	private float velocity;
	private int armorfront, armorleft, armorright, armorrear;
	private String meshfile;
	private float cockpitx,cockpity,cockpitz;
	private int shieldleft,shieldright,shieldfront,shieldrear,shieldrecharge;
	private int energyfull, energyrecharge;
	private int mass;
	private boolean capship;
	/**
	 * Both tables are created with the ship and never reassigned, so callers may keep the
	 * references returned by the getters.
	 */
	private MountsModel mounts=new MountsModel();
	private ThrusterModel thrusters = new ThrusterModel();

	public Ship() {
		super();
	}

	public int getShieldrecharge() {
		return shieldrecharge;
	}
	
	public void setShieldrecharge(int i) {
		shieldrecharge=i;
	}
	
	public MountsModel getMounts() {
		return mounts;
	}
	
	public ThrusterModel getThrusters() {
		return thrusters;
	}
	
	public float getRoll() {
		return roll;
	}

	public void setRoll(float f) {
		roll=f;
	}

	public float getPitch() {
		return pitch;
	}

	public void setPitch(float f) {
		pitch=f;
	}

	public float getYaw() {
		return yaw;
	}

	public void setYaw(float f) {
		yaw=f;
	}

	public float getVelocity() {
		return velocity;
	}

	public void setVelocity(float f) {
		velocity=f;
	}

	public int getArmorfront() {
		return armorfront;
	}

	public void setArmorfront(int i) {
		armorfront=i;
	}

	public int getArmorleft() {
		return armorleft;
	}

	public void setArmorleft(int i) {
		armorleft=i;
	}

	public int getArmorright() {
		return armorright;
	}

	public void setArmorright(int i) {
		armorright=i;
	}

	public int getArmorrear() {
		return armorrear;
	}

	public void setArmorrear(int i) {
		armorrear=i;
	}

	public String getMeshfile() {
		return meshfile;
	}

	public void setMeshfile(String file) {
		meshfile=file;
	}

	public void setName(String name) {
		this.name=name;
	}

	public String getName() {
		return name;
	}

	public void setImage(String image) {
		this.image=image;
	}

	public String getImage() {
		return image;
	}

	public void setCockpitx(float v) {
		cockpitx=v;
	}
	
	public void setCockpity(float v) {
		cockpity=v;
	}
	
	public void setCockpitz(float v) {
		cockpitz=v;
	}

	public float getCockpitx() {
		return cockpitx;
	}
	
	public float getCockpity() {
		return cockpity;
	}
	
	public float getCockpitz() {
		return cockpitz;
	}

	public int getShieldrear() {
		return shieldrear;
	}

	public int getShieldleft() {
		return shieldleft;
	}

	public int getShieldright() {
		return shieldright;
	}

	public int getShieldfront() {
		return shieldfront;
	}

	public void setShieldfront(int i) {
		shieldfront=i;
	}
	
	public void setShieldrear(int i) {
		shieldrear=i;
	}
	
	public void setShieldleft(int i) {
		shieldleft=i;
	}
	
	public void setShieldright(int i) {
		shieldright=i;
	}

	public int getEnergyfull() {
		return energyfull;
	}
	
	public int getEnergyrecharge() {
		return energyrecharge;
	}

	public void setEnergyrecharge(int i) {
		energyrecharge=i;
	}
	
	public void setEnergyfull(int i) {
		energyfull=i;
	}

	public int getMass() {
		return mass;
	}

	public void setMass(int mass) {
		this.mass = mass;
	}

	public boolean isCapship() {
		return capship;
	}

	public void setCapship(boolean capship) {
		this.capship = capship;
	}

	/**
	 * Elements opened with true take attributes; those that also have children call endAttributes
	 * and are later closed by name, while leaf elements close with the no-argument endElement.
	 */
	public void write(String file) throws IOException {
		XmlOutput out=new XmlOutput(file);
		out.header("shipfile");
		out.beginElement("shipfile",true);
		out.attribute("name",name);
		out.attribute("image",image);
		out.attribute("mass",mass);
		out.attribute("capital_ship",capship);
		out.endAttributes();
		
		out.beginElement("meshfile",true);
		out.attribute("name",meshfile);
		out.endElement();
		
		// Opened with false and given no attributes; its only content is a point child.
		out.beginElement("cockpit",false);
		writePoint(out,cockpitx,cockpity,cockpitz);
		out.endElement("cockpit");

		out.beginElement("mounts",true);
		// The number attribute is written before the children, so it reflects the rows present at
		// the moment of writing.
		int size=mounts.getRowCount();
		out.attribute("number",size);
		out.endAttributes();
		// Each row must hold Float coordinates in columns 0 to 2 and a WeaponItem in column 3, or
		// the casts fail; a row (1.0, 0.0, 2.5, w, null) becomes a mount with a point and weapon
		// but no number_of_shots.
		for (int i=0;i<size;i++) {
			out.beginElement("mount",true);
			float x=((Float)mounts.getValueAt(i,0)).floatValue();
			float y=((Float)mounts.getValueAt(i,1)).floatValue();
			float z=((Float)mounts.getValueAt(i,2)).floatValue();
			WeaponItem weap=(WeaponItem)mounts.getValueAt(i,3);
			// A null shots cell, stored by MountsModel for a count of -1, omits the attribute
			// rather than writing -1.
			if (mounts.getValueAt(i,4)!=null) {
				int shots=((Integer)mounts.getValueAt(i,4)).intValue();
				out.attribute("number_of_shots",shots);
			}
			out.endAttributes();
			writePoint(out,x,y,z);
			out.beginElement("weapon",true);
			// The weapon is written by its index from WeaponItem, not by name.
			out.attribute("number",weap.getIndex());
			out.endElement();
			out.endElement("mount");
		}
		out.endElement("mounts");

		// size is reused for the thruster row count; thruster rows are read as four Float columns:
		// x, y, z and radius.
		size=thrusters.getRowCount();
		
		out.beginElement("thrusters",true);
		out.attribute("number",size);
		out.endAttributes();
		for (int i=0;i<size;i++) {
			float x=((Float)thrusters.getValueAt(i,0)).floatValue();
			float y=((Float)thrusters.getValueAt(i,1)).floatValue();
			float z=((Float)thrusters.getValueAt(i,2)).floatValue();
			float radius=((Float)thrusters.getValueAt(i,3)).floatValue();
			out.beginElement("thruster",true);
			out.attribute("radius",radius);
			out.endAttributes();
			writePoint(out,x,y,z);
			out.endElement("thruster");
		}
		out.endElement("thrusters");

		// Shield, armor, speed and energy groups are leaf elements: all values go into attributes
		// and endElement() closes them.
		out.beginElement("shields",true);
		out.attribute("front",shieldfront);
		out.attribute("left",shieldleft);
		out.attribute("right",shieldright);
		out.attribute("rear",shieldrear);
		out.attribute("regeneration_rate",shieldrecharge);
		out.endElement();
		
		out.beginElement("armor",true);
		out.attribute("front",armorfront);
		out.attribute("left",armorleft);
		out.attribute("right",armorright);
		out.attribute("rear",armorrear);
		out.endElement();

		out.beginElement("speeds",true);
		out.attribute("roll",roll);
		out.attribute("pitch",pitch);
		out.attribute("yaw",yaw);
		out.attribute("velocity",velocity);
		out.endElement();

		out.beginElement("energy",true);
		out.attribute("total",energyfull);
		out.attribute("recharge_rate",energyrecharge);
		out.endElement();

		// The root shipfile element is closed last, after every group, and only then is the output
		// closed.
		out.endElement("shipfile");
		out.close();
	}

	/**
	 * Writes a leaf point element with x, y and z attributes; used for the cockpit, each mount and
	 * each thruster.
	 */
	private void writePoint(XmlOutput out,float x,float y,float z) {
		out.beginElement("point",true);
		out.attribute("x",x);
		out.attribute("y",y);
		out.attribute("z",z);
		out.endElement();
	}

}
