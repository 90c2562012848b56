// the app places its one item at "Center", which takes the whole width of the content area
public class BorderLayout extends Layout {
	public BorderLayout() {
		// Stacks items top to bottom, each given the full width.
		super(Y_AXIS);
	}
}
