/*
 * Converts a ship definition INI file into a Ship. The constructor copies the "Ship" section's
 * stats, then turns each numbered gun and missile entry into a mount. Weapon names are translated
 * through two tables loaded once per class from weaponsmap.ini, whose values are positions in the
 * caller's weapons vector.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

public class DefFileAdapter {

	private Ship ship;
	/**
	 * Shared by all instances, these map weapon names to index strings into the weapons vector.
	 */
	private static Hashtable gunsmap;
	private static Hashtable missilemap;
	
	static {
		// Any failure reading the mapping resource ends the whole process with status 1.
		try {
			InputStream s=DefFileAdapter.class.getResourceAsStream("weaponsmap.ini");
			INIFile weapmap=new INIFile(s);
			gunsmap=weapmap.getSection("prophecygun");
			missilemap=weapmap.getSection("prophecymissile");
		} catch (Exception ex) {
			System.out.println("could not find weaponsmap.ini");
			System.exit(1);
		}
	}

	/**
	 * Every scalar key read below must be present and numeric, since Integer.parseInt rejects a
	 * null or non-numeric value with NumberFormatException.
	 */
	public DefFileAdapter(String file,Vector weapons) throws IOException {
		INIFile deffile=new INIFile(file);
		Hashtable shiptable=deffile.getSection("Ship");

		ship=new Ship();
		ship.setMass(Integer.parseInt((String)shiptable.get("mass")));

		ship.setArmorfront(Integer.parseInt((String)shiptable.get("armrfront")));
		ship.setArmorright(Integer.parseInt((String)shiptable.get("armrright")));
		ship.setArmorleft(Integer.parseInt((String)shiptable.get("armrleft")));
		ship.setArmorrear(Integer.parseInt((String)shiptable.get("armraft")));

		// side shields get the average of front and rear
		int shield=(Integer.parseInt((String)shiptable.get("shfront"))+
					Integer.parseInt((String)shiptable.get("shaft")))/2;
		ship.setShieldfront(Integer.parseInt((String)shiptable.get("shfront")));
		// Integer division truncates: shfront 100 and shaft 51 give 75 for both sides.
		ship.setShieldright(shield);
		ship.setShieldleft(shield);
		ship.setShieldrear(Integer.parseInt((String)shiptable.get("shaft")));
		ship.setShieldrecharge(Integer.parseInt((String)shiptable.get("shrenor")));

		ship.setYaw(Integer.parseInt((String)shiptable.get("y")));
		ship.setPitch(Integer.parseInt((String)shiptable.get("p")));
		ship.setRoll(Integer.parseInt((String)shiptable.get("r")));
		ship.setVelocity(Integer.parseInt((String)shiptable.get("speednor")));

		ship.setEnergyfull(Integer.parseInt((String)shiptable.get("gunen")));
		ship.setEnergyrecharge(Integer.parseInt((String)shiptable.get("gunrenor")));

		String weaponkey, ammokey;
		// Pass 0 reads gun1, gun2, ... against the gun table; pass 1 reads miss1, miss2, ...
		// against the missile table.
		for (int i=0;i<2;i++) {
			int count=0;
			Hashtable table;
			if (i==0) {
				weaponkey="gun"+(count+1);
				ammokey="gunammo"+(count+1);
				table=gunsmap;
			} else {
				weaponkey="miss"+(count+1);
				ammokey="missammo"+(count+1);
				table=missilemap;
			}
			// Scanning stops at the first missing number, so with gun1 and gun3 but no gun2 only
			// gun1 is read; unmapped names are skipped but still advance the count.
			while (shiptable.containsKey(weaponkey)) {
				String weaponname=(String)shiptable.get(weaponkey);
				if (table.containsKey(weaponname)) {
					//found a mapping
					WeaponItem weaponitem=(WeaponItem)weapons.elementAt(
						Integer.parseInt((String)table.get(weaponname)));
					int numbershots=
						Integer.parseInt((String)shiptable.get(ammokey));
					// Zero or negative ammo is passed as -1, which MountsModel stores as an empty
					// shots cell.
					if (numbershots>0) {
						ship.getMounts().addMount(0,0,0,weaponitem,numbershots);
					} else {
						ship.getMounts().addMount(0,0,0,weaponitem,-1);
					}
				}
				count++;
				if (i==0) {
					weaponkey="gun"+(count+1);
					ammokey="gunammo"+(count+1);
				} else {
					weaponkey="miss"+(count+1);
					ammokey="missammo"+(count+1);
				}
			}
		}
	}

	public Ship getShip() {
		return ship;
	}	
}
