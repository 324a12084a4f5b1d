import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

/**
 * Use XmlOutput to generate an xml file
 **/
public class XmlOutput {
    /**
     * Writes xml text by hand, escaping String attribute values only. The caller must balance begin
     * and end calls and call close to flush the file.
     */
    public XmlOutput(String filename) throws IOException {
	FileWriter fw = new FileWriter(filename, StandardCharsets.UTF_8);
	out = new PrintWriter(fw);
    }
  
    public void close() {
	out.close();
    }
  
    /**
     * The value is written with &, < and " as entities; a null value is written as "null".
     */
    public void attribute(String name, String value) {
	if (value != null)
	    value = value.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	out.print(" " + name + "=\"" + value + "\"");
    }

    public void endAttributes() {
	out.println(">"); 
    }
  
    /**
     * With attributes, the tag is left open for attribute calls, then endAttributes or
     * endElement() to close it.
     */
    public void beginElement(String name, boolean hasattributes) {
	indent();
	out.print("<" + name);
	if (!hasattributes)
	    out.println(">"); 
	indentlevel += 1;
    }
    /**
     * Closes an element whose tag was ended with endAttributes; it must be paired with
     * beginElement.
     */
    public void endElement(String name) {
	indentlevel -= 1;
	indent();
	out.println("</" + name + ">");
    }
    /**
     * Closes a tag that is still open as an empty element. It is for an element begun with
     * hasattributes true.
     */
    public void endElement() {
	indentlevel -= 1;
	out.println("/>"); 
    }
    public void header(String doctype) {
	out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
	out.println("<!DOCTYPE " + doctype + " >");
    }

    private void indent() {
	for (int i=0;i<indentlevel;i++)
	    out.print("   ");
    }

   /**
    * Unlike the String form, this writes spaces around the equals sign and a trailing space.
    */
   public void attribute(String s, int value) {
	out.print( " " + s + " = \"" + String.valueOf(value) + "\" " );
    }

    public void attribute(String s, float value) {
	out.print(" " + s + " = \"" + String.valueOf(value) + "\" ");
    }

    public void attribute(String s, boolean value) {
	out.print( " " + s +  " = \"" );
	out.print( value ? "true":"false");
	out.print("\" ");
    }
  
    private PrintWriter out;
    private int indentlevel = 0;
}
