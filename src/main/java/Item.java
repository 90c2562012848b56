/*
 * Lays out and paints one item. setBounds, called by Layout, places it, rewraps its label when the
 * width changes or the label was reset, and sets its height. paint draws the focus highlight, the
 * image, then the cached lines, each aligned.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// a component of a form: an image over a label wrapped to the item's width
public class Item {
	public static final int LEFT = 1;
	public static final int RIGHT = 3;
	public static final int CENTER = 4;
	protected Button button;
	protected String label = "";
	protected ScaledImage image;
	protected int alignment = LEFT;
	protected boolean focusable;
	protected int minHeight;
	int x, y, width, height;
	private Vector lines;

	/**
	 * Leaves button null and focusable false for subclasses to set.
	 */
	Item() {
	}

	public Item(Button button) {
		this.button = button;
		label = button.getLabel();
		focusable = true;
	}

	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	public void setImage(ScaledImage image) {
		this.image = image;
	}

	public void setLabel(String label) {
		this.label = label;
		lines = null;
	}

	void setBounds(int x, int y, int width) {
		this.x = x;
		this.y = y;
		if (lines == null || width != this.width) {
			this.width = width;
			lines = wrap(width - 4);
		}
		// Example: two lines at font height 16 under a 32 px image give 68, or minHeight if
		// larger.
		height = Math.max(minHeight, lines.size() * Form.FONT.getHeight() + (image == null ? 0 : image.image.getHeight()) + 4);
	}

	// the label's lines: broken at line breaks, and at the last space that keeps a line within width
	private Vector wrap(int width) {
		Vector result = new Vector();
		int start = 0;
		while (start < label.length()) {
			int end = start, space = -1;
			while (end < label.length() && label.charAt(end) != '\n') {
				if (label.charAt(end) == ' ') {
					space = end;
				}
				// A break needs a space past start, so a word wider than the width stays whole on
				// its line.
				if (Form.FONT.substringWidth(label, start, end + 1 - start) > width && space > start) {
					end = space;
					break;
				}
				end++;
			}
			result.addElement(label.substring(start, end));
			// Skips the newline or space broken at; a trailing newline adds no empty line.
			start = end + 1;
		}
		return result;
	}

	void paint(Graphics g, Style style, boolean focused) {
		int top = y + 2;
		if (focused) {
			g.setColor(style.highlight);
			g.fillRect(x, y, width, height);
		}
		if (image != null) {
			g.drawImage(image.image, align(image.image.getWidth()), top, Graphics.TOP | Graphics.LEFT);
			top += image.image.getHeight();
		}
		// Focused text uses the background colour to stand out on the highlight.
		g.setColor(focused ? style.background : style.text);
		g.setFont(Form.FONT);
		for (int i = 0; i < lines.size(); i++) {
			String line = (String)lines.elementAt(i);
			g.drawString(line, align(Form.FONT.stringWidth(line)), top, Graphics.TOP | Graphics.LEFT);
			top += Form.FONT.getHeight();
		}
	}

	private int align(int contentWidth) {
		if (alignment == CENTER) {
			// Centring ignores the 2 px padding that LEFT and RIGHT keep.
			return x + (width - contentWidth) / 2;
		}
		return alignment == RIGHT ? x + width - contentWidth - 2 : x + 2;
	}
}
