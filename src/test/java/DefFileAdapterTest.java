/*
 * Checks that DefFileAdapter reads an ini-style .def file into a Ship. Each [Ship] key becomes a
 * ship stat, and gun and missile keys become mount rows holding WeaponItems from the shared
 * weapons list. A missing file fails in the constructor itself.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Import: a .def ship read with DefFileAdapter, its weapons mapped through weaponsmap.ini.
 */
class DefFileAdapterTest {

	/**
	 * JUnit creates a fresh directory for each test and injects it here, so written files never
	 * clash between tests.
	 */
	@TempDir
	File dir;

	/**
	 * Read from weapons.xml relative to the working directory; JUnit builds a new test instance
	 * per test method, so each test gets its own list.
	 */
	private Vector weapons=new WeaponXmlAdapter("weapons.xml").getWeaponItems();

	@Test
	void importMapsStatsAndWeapons() throws Exception {
		File def=new File(dir,"ship.def");
		FileWriter w=new FileWriter(def);
		w.write("[Ship]\nmass=900\narmrfront=50\narmrright=40\narmrleft=41\narmraft=30\n"
			+"shfront=100\nshaft=61\nshrenor=5\ny=70\np=71\nr=72\nspeednor=300\n"
			+"gunen=500\ngunrenor=20\n"
			// an unmapped gun between two mapped ones; a gap ends the missile run
			+"gun1=laser\ngunammo1=0\ngun2=blaster\ngunammo2=9\ngun3=ion\ngunammo3=200\n"
			+"miss1=heatseeker\nmissammo1=8\nmiss3=dumbfire\nmissammo3=2\n");
		// Closing flushes the writer; without it the adapter could read a partial or empty file.
		w.close();

		Ship ship=new DefFileAdapter(def.getPath(),weapons).getShip();

		assertEquals(900,ship.getMass());
		assertEquals(50,ship.getArmorfront());
		assertEquals(40,ship.getArmorright());
		assertEquals(41,ship.getArmorleft());
		assertEquals(30,ship.getArmorrear());
		assertEquals(100,ship.getShieldfront());
		assertEquals(61,ship.getShieldrear());
		// The file writes no left or right shield key, yet both sides are expected as 80 from
		// front 100 and rear 61.
		assertEquals(80,ship.getShieldleft());
		assertEquals(80,ship.getShieldright());
		assertEquals(5,ship.getShieldrecharge());
		assertEquals(70f,ship.getYaw());
		assertEquals(71f,ship.getPitch());
		assertEquals(72f,ship.getRoll());
		assertEquals(300f,ship.getVelocity());
		assertEquals(500,ship.getEnergyfull());
		assertEquals(20,ship.getEnergyrecharge());

		MountsModel mounts=ship.getMounts();
		assertEquals(3,mounts.getRowCount());
		assertEquals("Laser",mounts.getValueAt(0,3).toString());
		// Ammo 0 in the file is expected back as a null cell, not as zero.
		assertNull(mounts.getValueAt(0,4));
		assertEquals("Ion Cannon",mounts.getValueAt(1,3).toString());
		assertEquals(Integer.valueOf(200),mounts.getValueAt(1,4));
		assertEquals("Heat Seeker",mounts.getValueAt(2,3).toString());
		assertEquals(4,((WeaponItem)mounts.getValueAt(2,3)).getIndex());
		assertEquals(Integer.valueOf(8),mounts.getValueAt(2,4));
	}

	@Test
	void importOfMissingFileThrowsIOException() {
		assertThrows(IOException.class,
			() -> new DefFileAdapter(new File(dir,"missing.def").getPath(),weapons));
	}
}
