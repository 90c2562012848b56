/*
 * Reads a whole resource into text and splits it into named themes of string pairs, with names
 * kept in file order for getNames and tables looked up by get.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

// a file of themes: a [Name] line opens each theme, then come its key=value lines
public class ResourceBundle {
	private Vector names = new Vector();
	private Hashtable themes = new Hashtable();

	public static ResourceBundle open(String path) throws IOException {
		InputStream in = ResourceBundle.class.getResourceAsStream(path);
		if (in == null) {
			throw new IOException(path + " not found");
		}
		StringBuffer buffer = new StringBuffer();
		for (int c = in.read(); c != -1; c = in.read()) {
			// Each byte becomes one char; multibyte text is not decoded.
			buffer.append((char)c);
		}
		in.close();
		String text = buffer.toString();
		ResourceBundle bundle = new ResourceBundle();
		Hashtable theme = null;
		int start = 0;
		while (start < text.length()) {
			int end = text.indexOf('\n', start);
			if (end < 0) {
				end = text.length();
			}
			// trim also strips a trailing carriage return.
			String line = text.substring(start, end).trim();
			int equals = line.indexOf('=');
			start = end + 1;
			if (line.startsWith("[") && line.endsWith("]")) {
				String name = line.substring(1, line.length() - 1);
				theme = new Hashtable();
				bundle.names.addElement(name);
				// A repeated name is listed twice, and get returns the later table.
				bundle.themes.put(name, theme);
			} else if (theme != null && equals > 0) {
				// Pairs before any section are skipped, as are lines that have no '=' or start
				// with it; 'a=b=c' stores b=c under a.
				theme.put(line.substring(0, equals).trim(), line.substring(equals + 1).trim());
			}
		}
		return bundle;
	}

	public String[] getNames() {
		String[] result = new String[names.size()];
		names.copyInto(result);
		return result;
	}

	public Hashtable get(String name) {
		return (Hashtable)themes.get(name);
	}
}
