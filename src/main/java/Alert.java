/*
 * Shows a titled form for its timeout, optionally with an alert sound, then puts back the screen
 * that was current before.
 */
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

// a message that stays on screen for its timeout, then gives the screen back
public class Alert extends Form {
	private static final AlertType[] TYPES = {AlertType.ALARM, AlertType.CONFIRMATION, AlertType.ERROR, AlertType.INFO, AlertType.WARNING};
	private int type;
	private long timeout;

	public Alert(String title) {
		super(title);
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}

	public void show() {
		Display display = Device.getInstance().display;
		Displayable previous = display.getCurrent();
		super.show();
		// Type 0 plays nothing; types 1 to 5 select ALARM through WARNING in array order.
		if (type > 0) {
			TYPES[type - 1].playSound(display);
		}
		try {
			// Blocks the calling thread, so show returns only after the timeout has passed.
			Thread.sleep(timeout);
		} catch (InterruptedException e) {
		}
		if (previous != null) {
			display.setCurrent(previous);
		}
	}
}
