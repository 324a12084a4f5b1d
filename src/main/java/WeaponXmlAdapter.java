/*
 * Collects weapon names from an XML resource on the classpath into a Vector of WeaponItem,
 * numbered in document order. Gun and missile start tags each add one item for their name
 * attribute, so both kinds share a single 0-based numbering. Parse and number errors print a
 * message and exit the process; warnings are only printed.
 */
import java.io.InputStream;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

class WeaponXmlAdapter implements DocumentHandler, ErrorHandler {
	/**
	 * Position in the vector and WeaponItem index always agree, because each item takes the size
	 * before it is added.
	 */
	private Vector weaponitems;

	public Vector getWeaponItems() {
		return weaponitems;
	}

	/**
	 * Reads a weapon xml resource and collects the names of its
	 * guns and missiles as numbered weapon items.
	 */
	public WeaponXmlAdapter(String xmlFile) {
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

			// Created before parse because startElement adds to it.
			weaponitems = new Vector();
			// Looked up through the class loader next to this class; a missing resource yields
			// null, and the parse then fails into one of the catches that exit.
			InputStream is = getClass().getResourceAsStream(xmlFile);
			parser.parse(new InputSource(is));
		} catch (SAXParseException e) {
			System.out.println("** Parsing error"
					   + ", line " + e.getLineNumber()
					   + ", uri " +  e.getSystemId()
					   );
			System.out.println("   " + e.getMessage());
			System.exit(1);
		} catch (NumberFormatException e) {
			System.out.println("** Bad number format in the Xml File");
			System.exit(1);
		} catch (SAXException e) {   
			Throwable t = e;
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
		// Rethrown so a recoverable error still stops the run.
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
		// Guns and missiles share one numbering; other elements, and gun or missile tags without a
		// name, add nothing.
		if ((name.equals("gun"))||(name.equals("missile"))) {
			for (int i = 0; i < atts.getLength(); i++) {
				String atname = atts.getName(i);
				String attvalue = atts.getValue(i);
				if (atname.equals("name")) {
					// Example: gun laser, missile dart, gun cannon give items 0, 1 and 2 in that
					// order.
					int wpnnum = weaponitems.size();
					weaponitems.add(new WeaponItem(wpnnum,attvalue));
				}
			}
		}
	}

	public void endElement(String name) throws SAXException {}

	public void characters(char[] ch, int start, int length) 
		throws SAXException {}

	public void ignorableWhitespace(char[] ch, int start, int length) 
		throws SAXException {}

	public void processingInstruction(String target, String data) 
		throws SAXException {}

}
