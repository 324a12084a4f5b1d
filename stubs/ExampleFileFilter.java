/*
 * Stand-in for the outside file filter that ShipEditorFrame uses and the sources do not include:
 * only the members it calls. It hands the work on to the JDK's FileNameExtensionFilter.
 */
import java.io.File;

import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

public class ExampleFileFilter extends FileFilter {

	private FileNameExtensionFilter filter;

	/**
	 * Accepts folders and files with one of the extensions, given without the dot.
	 */
	public ExampleFileFilter(String[] extensions, String description) {
		filter=new FileNameExtensionFilter(description,extensions);
	}

	public boolean accept(File f) {
		return filter.accept(f);
	}

	public String getDescription() {
		return filter.getDescription();
	}
}
