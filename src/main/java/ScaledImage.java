/*
 * Wraps an lcdui Image and makes nearest-neighbour resized copies from its ARGB pixels.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

public class ScaledImage {
	Image image;

	private ScaledImage(Image image) {
		this.image = image;
	}

	public static ScaledImage fromImage(Image image) {
		return new ScaledImage(image);
	}

	public static ScaledImage load(String path) throws IOException {
		return new ScaledImage(Image.createImage(path));
	}

	// a copy of the given width, its height in proportion, transparency kept
	public ScaledImage scaleToWidth(int width) {
		int w = image.getWidth(), h = image.getHeight();
		// Integer division: 320x200 scaled to width 160 gives height 100.
		int height = h * width / w;
		int[] source = new int[w * h];
		int[] scaled = new int[width * height];
		image.getRGB(source, 0, w, 0, 0, w, h);
		for (int row = 0; row < height; row++) {
			for (int col = 0; col < width; col++) {
				// Each target pixel takes the source pixel at row*h/height, col*w/width; when
				// halving, column 5 reads column 10.
				scaled[row * width + col] = source[(row * h / height) * w + col * w / width];
			}
		}
		return new ScaledImage(Image.createRGBImage(scaled, width, height, true));
	}
}
