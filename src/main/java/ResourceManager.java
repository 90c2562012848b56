import java.util.Hashtable;

public class ResourceManager {
	private static ResourceManager instance = new ResourceManager();
	private Hashtable resources = new Hashtable();

	public static ResourceManager getInstance() {
		return instance;
	}

	public void setResources(Hashtable resources) {
		this.resources = resources;
	}

	// a colour of the theme in force, six hex digits
	int getColor(String key, int defaultColor) {
		String value = (String)resources.get(key);
		// A value that isn't hex throws NumberFormatException; FFF8E7 gives 0xFFF8E7.
		return value == null ? defaultColor : Integer.parseInt(value, 16);
	}
}
