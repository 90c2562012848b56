// a form's look: the theme's colours and the time in ms that the form takes to slide in
public class Style {
	int time;
	int background;
	int text;
	int highlight;

	public static Style of(int time) {
		ResourceManager theme = ResourceManager.getInstance();
		Style style = new Style();
		style.time = time;
		// Colours are read when the style is made, so a later theme change needs a new style.
		style.background = theme.getColor("background", 0xFFFFFF);
		style.text = theme.getColor("text", 0x000000);
		style.highlight = theme.getColor("highlight", 0x000000);
		return style;
	}
}
