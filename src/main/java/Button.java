/*
 * Screen commands of priority 1 that also serve as the buttons items fire.
 */
import javax.microedition.lcdui.Command;

public class Button extends Command {
	public Button(String label) {
		super(label, Command.SCREEN, 1);
	}
}
