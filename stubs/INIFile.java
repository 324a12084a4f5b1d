/*
 * Stand-in for the outside ini reader that DefFileAdapter uses and the sources do not include:
 * only the members it calls. It reads [Section] headers and key=value lines.
 */
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

public class INIFile {

	private Hashtable sections=new Hashtable();

	public INIFile(String fileName) throws IOException {
		this(new FileInputStream(fileName));
	}

	/**
	 * A null stream throws NullPointerException.
	 */
	public INIFile(InputStream in) throws IOException {
		BufferedReader reader=new BufferedReader(new InputStreamReader(in));
		Hashtable section=null;
		try {
			String line;
			while ((line=reader.readLine())!=null) {
				line=line.trim();
				int eq=line.indexOf('=');
				if (line.startsWith("[") && line.endsWith("]")) {
					section=new Hashtable();
					sections.put(line.substring(1,line.length()-1).trim(),section);
				} else if (section!=null && eq>0) {
					section.put(line.substring(0,eq).trim(),line.substring(eq+1).trim());
				}
			}
		} finally {
			reader.close();
		}
	}

	/**
	 * The section's keys mapped to their String values, or null when the file has no such section.
	 */
	public Hashtable getSection(String name) {
		return (Hashtable)sections.get(name);
	}
}
