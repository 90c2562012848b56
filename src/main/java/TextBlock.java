// read-only text, wrapped to the form's width
public class TextBlock extends Item {
	public TextBlock(String text) {
		label = text;
		// Focusable, so UP and DOWN stop on the text unless setFocusable(false) is called.
		focusable = true;
	}

	public TextBlock(int rows, int columns, int constraint) {
		this("");
		// At least rows font lines tall, even when empty.
		minHeight = rows * Form.FONT.getHeight();
	}

	public void setText(String text) {
		setLabel(text);
	}

	public void setFocusable(boolean focusable) {
		this.focusable = focusable;
	}
}
