/*
 * Round-trips a fully populated Ship through Ship.write and ShipXmlAdapter and expects every stat,
 * both mount rows and both thruster rows back unchanged. The reader gets the same weapons vector
 * the mounts were built from, so weapon cells can be compared by identity.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Save As then Open: a ship written with Ship.write comes back whole through ShipXmlAdapter.
 */
class ShipXmlAdapterTest {

	/**
	 * A fresh per-test directory, so the written ship.xml never clashes with other runs.
	 */
	@TempDir
	File dir;

	@Test
	void saveAsThenOpenGivesBackEveryValue() throws Exception {
		Vector weapons=new WeaponXmlAdapter("weapons.xml").getWeaponItems();
		Ship ship=new Ship();
		// The ampersand, angle brackets and quotes make the writer escape them and the reader
		// restore them exactly.
		ship.setName("Hell & <Back> \"II\"");
		ship.setImage("hell.png");
		ship.setMeshfile("hell.iff");
		ship.setMass(1200);
		ship.setCapship(true);
		// Every float set here is exactly representable in binary, so exact equality holds after a
		// text round trip.
		ship.setCockpitx(1.5f);
		ship.setCockpity(-2f);
		ship.setCockpitz(3.25f);
		ship.setArmorfront(10);
		ship.setArmorleft(11);
		ship.setArmorright(12);
		ship.setArmorrear(13);
		ship.setShieldfront(20);
		ship.setShieldleft(21);
		ship.setShieldright(22);
		ship.setShieldrear(23);
		ship.setShieldrecharge(24);
		ship.setRoll(30.5f);
		ship.setPitch(31f);
		ship.setYaw(32f);
		ship.setVelocity(330.25f);
		ship.setEnergyfull(40);
		ship.setEnergyrecharge(41);
		// Row 0 takes the weapon at index 4 with ammo 6; row 1 takes index 1 with ammo -1, which
		// reads back as a null ammo cell.
		ship.getMounts().addMount(1f,2f,3f,(WeaponItem)weapons.elementAt(4),6);
		ship.getMounts().addMount(-1f,0f,2.5f,(WeaponItem)weapons.elementAt(1),-1);
		ship.getThrusters().addThruster(0f,0f,-5f,1.5f);
		ship.getThrusters().addThruster(1f,2f,-6f,0.5f);

		String file=new File(dir,"ship.xml").getPath();
		ship.write(file);
		Ship read=new ShipXmlAdapter(file,weapons).getShip();

		assertEquals("Hell & <Back> \"II\"",read.getName());
		assertEquals("hell.png",read.getImage());
		assertEquals("hell.iff",read.getMeshfile());
		assertEquals(1200,read.getMass());
		assertTrue(read.isCapship());
		assertEquals(1.5f,read.getCockpitx());
		assertEquals(-2f,read.getCockpity());
		assertEquals(3.25f,read.getCockpitz());
		assertEquals(10,read.getArmorfront());
		assertEquals(11,read.getArmorleft());
		assertEquals(12,read.getArmorright());
		assertEquals(13,read.getArmorrear());
		assertEquals(20,read.getShieldfront());
		assertEquals(21,read.getShieldleft());
		assertEquals(22,read.getShieldright());
		assertEquals(23,read.getShieldrear());
		assertEquals(24,read.getShieldrecharge());
		assertEquals(30.5f,read.getRoll());
		assertEquals(31f,read.getPitch());
		assertEquals(32f,read.getYaw());
		assertEquals(330.25f,read.getVelocity());
		assertEquals(40,read.getEnergyfull());
		assertEquals(41,read.getEnergyrecharge());

		MountsModel mounts=read.getMounts();
		assertEquals(2,mounts.getRowCount());
		for (int row=0;row<2;row++) {
			for (int col=0;col<4;col++) {
				// Columns 0 to 3 are compared by equals; column 4, ammo, is checked separately
				// below since the -1 written for row 1 comes back as null.
				assertEquals(ship.getMounts().getValueAt(row,col),mounts.getValueAt(row,col));
			}
		}
		assertEquals(Integer.valueOf(6),mounts.getValueAt(0,4));
		assertNull(mounts.getValueAt(1,4));
		assertSame(weapons.elementAt(1),mounts.getValueAt(1,3));

		ThrusterModel thrusters=read.getThrusters();
		assertEquals(2,thrusters.getRowCount());
		for (int row=0;row<2;row++) {
			for (int col=0;col<4;col++) {
				assertEquals(ship.getThrusters().getValueAt(row,col),thrusters.getValueAt(row,col));
			}
		}
	}
}
