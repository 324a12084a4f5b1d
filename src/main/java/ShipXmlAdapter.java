/*
 * Builds one Ship from a ship XML file by SAX parsing, with this object as both document and error
 * handler. Start tags either set Ship values directly or, for point, thruster radius, mount shot
 * count and weapon number, store values in fields until the matching end tag. Closing cockpit,
 * thruster or mount then reads those fields, so a point must come before that closing tag. Every
 * parse or number error prints a message and exits the process, so a constructed adapter holds a
 * fully parsed ship.
 */
import java.io.File;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.Locator;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class ShipXmlAdapter
	implements DocumentHandler, ErrorHandler {
	private Ship ship;

	public Ship getShip() {
		return ship;
	}

	/**
	 * Last point coordinates and thruster radius; each new point or thruster overwrites them and
	 * nothing clears them, so a cockpit, thruster or mount without its own point reuses the
	 * previous values.
	 */
	private float x, y, z, radius;
	/**
	 * -1 when the current mount gave no number_of_shots; reset to -1 after each mount is added.
	 */
	private int numshots;
	/**
	 * Position in weaponitems of the current mount's weapon; never reset, so a mount with no
	 * weapon element takes the previous one, or 0 at first.
	 */
	private int currentweapon;

	/**
	 * Reads a ship xml file and populates a Ship with its values.
	 * Mount weapons are looked up by number in the given weapon list.
	 */
	public ShipXmlAdapter(String xmlFile, Vector itemvect) {
		try {
			// Use the default (non-validating) parser
			SAXParserFactory factory = 
				SAXParserFactory.newInstance();
			factory.setValidating(false);
			// Do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// Parse the input
			SAXParser saxParser = factory.newSAXParser();
			Parser parser = saxParser.getParser();

			// Set the document and error handlers
			parser.setDocumentHandler(this);
			parser.setErrorHandler(this);

			File f = new File(xmlFile);

			// Parse the xmlfile
			String url = "file:" + f.getAbsolutePath();

			// The callbacks write into ship and read weaponitems, so both must be set before parse
			// starts.
			ship = new Ship();
			weaponitems = itemvect;
			numshots = -1;

			parser.parse(url);
		} catch (SAXParseException e) {
			System.out.println("** Parsing error"
					   + ", line " + e.getLineNumber()
					   + ", uri " +  e.getSystemId()
					   );
			System.out.println("   " + e.getMessage());
			// Every catch exits the JVM, so the constructor never returns with a half-filled ship.
			System.exit(1);
		} catch (NumberFormatException e) {
			// Raised by parseInt or Float.valueOf on a malformed attribute such as mass="12t".
			System.out.println("** Bad number format in the Xml File");
			System.exit(1);
		} catch (SAXException e) {   
			Throwable t = e;
			// Report the wrapped exception when there is one, since it holds the real cause.
			if (e.getException() != null)
				t = e.getException();
			t.printStackTrace();
			System.exit(1);
		} catch (Throwable t) {
			t.printStackTrace();
			System.exit(1);
		}
	}

	// ErrorHandler methods
	public void error(SAXParseException e)
		throws SAXParseException {
		// Rethrowing makes recoverable errors stop the parse like fatal ones, ending in the
		// constructor's SAXParseException handler.
		throw e;
	}

	public void fatalError(SAXParseException e)
		throws SAXParseException {
		throw e;
	}

	public void warning(SAXParseException e)
		throws SAXParseException {
		System.out.println("** Warning"
				   + ", line " + e.getLineNumber()
				   + ", uri " +  e.getSystemId()
				   );
		System.out.println("   " + e.getMessage());
	}

	// DocumentHandler methods
	public void setDocumentLocator(Locator locator) {}

	public void startDocument() throws SAXException {}
	public void endDocument() throws SAXException {}
	public void startElement(String name, AttributeList atts) 
		throws SAXException, NumberFormatException {
		// Names are matched exactly; unknown elements and attributes are ignored.
		if (name.equals("shipfile")) {
			for (int i = 0; i < atts.getLength(); i++) {
				String atname = atts.getName(i);
				String attvalue = atts.getValue(i);
				if (atname.equals("name"))
					ship.setName(attvalue);
				else if (atname.equals("image"))
					ship.setImage(attvalue);
				else if (atname.equals("mass"))
					ship.setMass(Integer.parseInt(attvalue));
				else if (atname.equals("capital_ship"))
					ship.setCapship(Boolean.valueOf(attvalue).booleanValue());
			}
		} else if (name.equals("thruster")) {
			for (int i = 0; i < atts.getLength(); i++) {
				String atname = atts.getName(i);
				String attvalue = atts.getValue(i);
				// Kept until the thruster end tag, where it joins the last point.
				if (atname.equals("radius"))
					radius = Float.valueOf(attvalue).floatValue();
			}
		} else if (name.equals("mount")) {
			if (atts != null) {
				for (int i = 0; i < atts.getLength(); i++) {
					String atname = atts.getName(i);
					String attvalue = atts.getValue(i);
					// Optional; without it the mount is added with -1 shots.
					if (atname.equals("number_of_shots"))
						numshots = Integer.parseInt(attvalue);
				}
			}
		} else if (name.equals("weapon")) {
			for (int i = 0; i < atts.getLength(); i++) {
				String atname = atts.getName(i);
				String attvalue = atts.getValue(i);
				// An index into the weapon list, not a name: 0 selects the first item.
				if (atname.equals("number"))
					currentweapon = Integer.parseInt(attvalue);
			}
		} else if (name.equals("energy")) {
			for (int i = 0; i < atts.getLength(); i++) {
				String atname = atts.getName(i);
				String attvalue = atts.getValue(i);
				if (atname.equals("total"))
					ship.setEnergyfull(Integer.parseInt(attvalue));
				else if (atname.equals("recharge_rate"))
					ship.setEnergyrecharge(Integer.parseInt(attvalue));
			}
		} else if (name.equals("armor")) {
			for (int i = 0; i < atts.getLength(); i++) {
				String atname = atts.getName(i);
				String attvalue = atts.getValue(i);
				if (atname.equals("front"))
					ship.setArmorfront(Integer.parseInt(attvalue));
				else if (atname.equals("left"))
					ship.setArmorleft(Integer.parseInt(attvalue));
				else if (atname.equals("right"))
					ship.setArmorright(Integer.parseInt(attvalue));
				else if (atname.equals("rear"))
					ship.setArmorrear(Integer.parseInt(attvalue));
			}
		} else if (name.equals("shields")) {
			for (int i = 0; i < atts.getLength(); i++) {
				String atname = atts.getName(i);
				String attvalue = atts.getValue(i);
				if (atname.equals("front"))
					ship.setShieldfront(Integer.parseInt(attvalue));
				else if (atname.equals("left"))
					ship.setShieldleft(Integer.parseInt(attvalue));
				else if (atname.equals("right"))
					ship.setShieldright(Integer.parseInt(attvalue));
				else if (atname.equals("rear"))
					ship.setShieldrear(Integer.parseInt(attvalue));
				else if (atname.equals("regeneration_rate"))
					ship.setShieldrecharge(Integer.parseInt(attvalue));
			}
		} else if (name.equals("meshfile")) {
			for (int i = 0; i < atts.getLength(); i++) {
				String atname = atts.getName(i);
				String attvalue = atts.getValue(i);
				if (atname.equals("name"))
					ship.setMeshfile(attvalue);
			}
		} else if (name.equals("speeds")) {
			for (int i = 0; i < atts.getLength(); i++) {
				String atname = atts.getName(i);
				String attvalue = atts.getValue(i);
				if (atname.equals("roll"))
					ship.setRoll(Float.valueOf(attvalue).floatValue());
				else if (atname.equals("pitch"))
					ship.setPitch(Float.valueOf(attvalue).floatValue());
				else if (atname.equals("yaw"))
					ship.setYaw(Float.valueOf(attvalue).floatValue());
				else if (atname.equals("velocity"))
					ship.setVelocity(Float.valueOf(attvalue).floatValue());
			}
		} else if (name.equals("point")) {
			for (int i = 0; i < atts.getLength(); i++) {
				String atname = atts.getName(i);
				String attvalue = atts.getValue(i);
				// A point only records coordinates; the next cockpit, thruster or mount end tag
				// decides what they belong to.
				if (atname.equals("x"))
					x = Float.valueOf(attvalue).floatValue();
				else if (atname.equals("y"))
					y = Float.valueOf(attvalue).floatValue();
				else if (atname.equals("z"))
					z = Float.valueOf(attvalue).floatValue();
			}
		}
	}

	public void endElement(String name) throws SAXException {
		if (name.equals("cockpit")) {
			ship.setCockpitx(x);
			ship.setCockpity(y);
			ship.setCockpitz(z);
		} else if (name.equals("thruster")) {
			ship.getThrusters().addThruster(x, y, z, radius); 
		} else if (name.equals("mount")) {
			// With weapons [laser, torpedo], number 1 mounts torpedo. A number outside the list
			// makes elementAt throw, and a non-WeaponItem element fails the cast; either aborts
			// through the constructor's catches.
			ship.getMounts().addMount(x, y, z, 
									  (WeaponItem) weaponitems.elementAt(currentweapon),
									  numshots);
			//Reset shots
			numshots = -1;
		}
	}

	public void characters(char[] ch, int start, int length) 
		throws SAXException {}

	public void ignorableWhitespace(char[] ch, int start, int length) 
		throws SAXException {}

	public void processingInstruction(String target, String data) 
		throws SAXException {}

	private Vector weaponitems;
}
