/**
 * Carries the button that fired an action to an ActionListener.
 */
public class ActionEvent {
	private Button command;

	public ActionEvent(Button command) {
		this.command = command;
	}

	public Button getCommand() {
		return command;
	}
}
