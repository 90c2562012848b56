import java.util.Vector;

public class Layout {
	public static final int X_AXIS = 1;
	public static final int Y_AXIS = 2;
	private int axis;

	public Layout(int axis) {
		this.axis = axis;
	}

	// places the items in a content area of the given width and gives the content's height
	int layout(Vector items, int width) {
		int x = 0, height = 0;
		for (int i = 0; i < items.size(); i++) {
			Item item = (Item)items.elementAt(i);
			if (axis == X_AXIS) {
				// The width is shared evenly: 176 px over 3 items gives 58 each and 2 px unused;
				// the height is the tallest item's.
				item.setBounds(x, 0, width / items.size());
				x += item.width;
				height = Math.max(height, item.height);
			} else {
				// Each item starts where the previous one ended.
				item.setBounds(0, height, width);
				height += item.height;
			}
		}
		return height;
	}
}
