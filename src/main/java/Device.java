/*
 * Keeps the MIDlet's Display; init must run before getInstance or any form's show.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Device {
	private static Device instance;
	Display display;

	public static void init(MIDlet midlet) {
		instance = new Device();
		instance.display = Display.getDisplay(midlet);
	}

	public static Device getInstance() {
		return instance;
	}

	public int getWidth() {
		// Width is read from a throwaway full-screen form.
		Form screen = new Form(null);
		screen.setFullScreenMode(true);
		return screen.getWidth();
	}
}
