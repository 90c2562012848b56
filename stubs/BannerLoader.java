/*
 * Stand-in for the ad network SDK's BannerLoader, which this project can't have.
 * It fetches the banner image from the address in the app property Banner-URL and
 * hands on the link in Banner-Link; it gives null when no banner could be had.
 */
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class BannerLoader {
	public static Vector load(MIDlet midlet) {
		try {
			InputStream in = Connector.openInputStream(midlet.getAppProperty("Banner-URL"));
			Vector banner = new Vector();
			banner.addElement(Image.createImage(in));
			banner.addElement(midlet.getAppProperty("Banner-Link"));
			in.close();
			return banner;
		} catch (Exception e) {
			return null;
		}
	}
}
