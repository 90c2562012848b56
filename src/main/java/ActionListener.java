/**
 * Receives each ActionEvent a form fires for a button or command.
 */
public interface ActionListener {
	public void actionPerformed(ActionEvent evt);
}
