/*
 * Paints a screen in layers: first the background, then its items, laid out again at the current
 * width and shifted by the slide and scroll offsets, then the title bar over them. Keys, touches
 * and commands all end in fire, which wraps the button in an ActionEvent for the listener, if one
 * is set. UP and DOWN move focus to the next focusable item, or scroll one font line when there is
 * none, and keep the focused item in view. show sets slide and may start run, which lowers it to 0
 * while paint reads it.
 */
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// a screen: a title bar over its items, placed by its layout; UP/DOWN move the focus or scroll
public class Form extends javax.microedition.lcdui.Canvas implements CommandListener, Runnable {
	static final Font FONT = Font.getDefaultFont();
	protected String title;
	protected Vector items = new Vector();
	protected Style style = Style.of(0);
	private Layout layout = new Layout(Layout.Y_AXIS);
	private ActionListener listener;
	/**
	 * Stays -1 until a focusable item is appended; FIRE does nothing then.
	 */
	int focus = -1;
	int scroll;
	private int slide;

	public Form(String title) {
		this.title = title;
		setCommandListener(this);
	}

	public void setStyle(Style style) {
		this.style = style;
	}

	public void setLayout(Layout layout) {
		this.layout = layout;
	}

	public void append(Item item) {
		items.addElement(item);
		if (focus < 0 && item.focusable) {
			focus = items.size() - 1;
		}
	}

	public void add(String constraint, Item item) {
		append(item);
	}

	public void setListener(ActionListener listener) {
		this.listener = listener;
	}

	public void show() {
		slide = style.time > 0 ? getWidth() : 0;
		Device.getInstance().display.setCurrent(this);
		if (slide > 0) {
			new Thread(this).start();
		}
	}

	// slides the form in from the right over its style's time
	public void run() {
		long start = System.currentTimeMillis();
		// Example: time 300, width 176, 150 ms in: left is 150, slide is 88.
		for (long left = style.time; left > 0; left = style.time - (System.currentTimeMillis() - start)) {
			slide = (int)(getWidth() * left / style.time);
			repaint();
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
			}
		}
		slide = 0;
		repaint();
	}

	int titleHeight() {
		return FONT.getHeight() + 4;
	}

	protected void paint(Graphics g) {
		int width = getWidth();
		g.setColor(style.background);
		g.fillRect(0, 0, width, getHeight());
		layout.layout(items, width);
		g.translate(slide, titleHeight() - scroll);
		for (int i = 0; i < items.size(); i++) {
			((Item)items.elementAt(i)).paint(g, style, i == focus);
		}
		// The title bar is drawn last, with no vertical shift, so it covers items scrolled under
		// it.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setColor(style.highlight);
		g.fillRect(slide, 0, width, titleHeight());
		g.setColor(style.background);
		g.setFont(FONT);
		g.drawString(title, slide + 2, 2, Graphics.TOP | Graphics.LEFT);
	}

	protected void keyPressed(int keyCode) {
		int action = getGameAction(keyCode);
		if (action == FIRE && focus >= 0) {
			fire(((Item)items.elementAt(focus)).button);
		} else if (action == UP || action == DOWN) {
			int step = action == UP ? -1 : 1;
			int view = getHeight() - titleHeight();
			int contentHeight = layout.layout(items, getWidth());
			int next = focus + step;
			while (next >= 0 && next < items.size() && !((Item)items.elementAt(next)).focusable) {
				next += step;
			}
			if (next >= 0 && next < items.size()) {
				Item item = (Item)items.elementAt(next);
				focus = next;
				// Example: view 150, scroll 0, item at y 200 of height 40 gives scroll 90, putting
				// its bottom at the view's bottom; an item taller than the view shows its top.
				scroll = Math.min(item.y, Math.max(scroll, item.y + item.height - view));
			} else {
				// Clamped to 0..contentHeight-view; content shorter than the view keeps scroll at
				// 0.
				scroll = Math.max(0, Math.min(scroll + step * FONT.getHeight(), contentHeight - view));
			}
			repaint();
		}
	}

	protected void pointerPressed(int x, int y) {
		for (int i = 0; i < items.size(); i++) {
			Item item = (Item)items.elementAt(i);
			int top = item.y + titleHeight() - scroll;
			if (item.focusable && x >= item.x && x < item.x + item.width && y >= top && y < top + item.height) {
				focus = i;
				fire(item.button);
			}
		}
	}

	private void fire(Button button) {
		if (listener != null) {
			listener.actionPerformed(new ActionEvent(button));
		}
	}

	public void commandAction(Command c, Displayable d) {
		// Every command added to the form must be a Button, or this cast fails.
		fire((Button)c);
	}
}
