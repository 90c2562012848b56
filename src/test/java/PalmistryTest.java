/*
 * Runs the app in the headless emulator with its banner fetched from a local HTTP server that
 * serves a blank 160x32 PNG on a free port. Each test writes a temporary JAD from the built
 * manifest and starts the MIDlet. It then drives the app through key codes and commands, polling
 * the display until a screen of the wanted title is current. Emulator messages are gathered in one
 * shared vector, which tests clear before checking what an action produced.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.device.ui.CommandUI;

import com.sun.net.httpserver.HttpServer;

// starts Palmistry in MicroEmulator's headless host, the banner served from this machine
public class PalmistryTest {
	private static HttpServer server;
	private static Vector messages = new Vector();

	@BeforeClass
	public static void serveBanner() throws IOException {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(160, 32, BufferedImage.TYPE_INT_RGB), "png", png);
		// Port 0 lets the system pick a free port, read back through getAddress.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/banner.png", exchange -> {
			exchange.sendResponseHeaders(200, png.size());
			try (OutputStream out = exchange.getResponseBody()) {
				png.writeTo(out);
			}
		});
		server.start();
		// Every message text from the emulator lands in messages, across all tests.
		Message.addListener((level, title, text, throwable) -> messages.addElement(text));
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	// the emulator's arguments: the app's own MANIFEST.MF as its JAD, the banner looked for at bannerUrl
	private static String[] arguments(String bannerUrl) throws IOException {
		String manifest = new String(Files.readAllBytes(Paths.get("target/classes/META-INF/MANIFEST.MF")), "UTF-8");
		File jad = File.createTempFile("palmistry", ".jad");
		jad.deleteOnExit();
		// Only the banner address changes; every other manifest entry reaches the emulator as
		// built.
		Files.write(jad.toPath(), manifest.replace("http://localhost:8080/banner.png", bannerUrl).getBytes("UTF-8"));
		return new String[] {"--usesystemclassloader", "--propertiesjad", jad.getPath(), "Palmistry"};
	}

	private static Form startWithBanner() throws Exception {
		Headless.main(arguments("http://127.0.0.1:" + server.getAddress().getPort() + "/banner.png"));
		return screen("Palmistry");
	}

	private static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	private static Form screen() {
		return (Form)display().getCurrent();
	}

	// waits for the screen of that title to be current
	private static Form screen(String title) throws InterruptedException {
		// Polls at most 100 times, 50 ms apart, about five seconds, before the assertion reports
		// the wrong title.
		for (int i = 0; i < 100 && !(display().getCurrent() instanceof Form && title.equals(screen().title)); i++) {
			Thread.sleep(50);
		}
		assertEquals(title, screen().title);
		return screen();
	}

	private static String text(Form form, int index) {
		return ((Item)form.items.elementAt(index)).label;
	}

	// presses the key and waits until the screen has handled it
	private static void key(int gameAction) throws InterruptedException {
		CountDownLatch handled = new CountDownLatch(1);
		display().keyPressed(screen().getKeyCode(gameAction));
		// Queued on the display after the key, this call's countdown tells that the key has been
		// handled.
		display().getDisplay().callSerially(handled::countDown);
		assertTrue(handled.await(5, TimeUnit.SECONDS));
	}

	private static void command(String label) {
		Vector commands = display().getCurrentUI().getCommandsUI();
		for (int i = 0; i < commands.size(); i++) {
			Command command = ((CommandUI)commands.elementAt(i)).getCommand();
			if (command.getLabel().equals(label)) {
				// Fires the command straight through the display, as if picked from its menu.
				display().commandAction(command, display().getCurrent());
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + screen().title);
	}

	private static void awaitMessage(String text) throws InterruptedException {
		for (int i = 0; i < 100 && !messages.contains(text); i++) {
			Thread.sleep(50);
		}
		// The text must be the only message collected; anything extra fails.
		assertEquals("[" + text + "]", messages.toString());
	}

	@Test
	public void startWithBannerShowsTheMenu() throws Exception {
		Form menu = startWithBanner();
		// The first item has an empty label and carries the banner image.
		String[] labels = {"", "Left & Right", "Shape", "Lines", "Mounts"};
		assertEquals(labels.length, menu.items.size());
		for (int i = 0; i < labels.length; i++) {
			assertEquals(labels[i], text(menu, i));
		}
		// The banner keeps the served PNG's 160 px width.
		assertEquals(160, ((Item)menu.items.elementAt(0)).image.image.getWidth());
	}

	@Test
	public void withNoBannerTheAlertShowsForFiveSecondsAndTheAppEnds() throws Exception {
		// Binding then closing yields a port nothing listens on, so the banner fetch fails.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		closed.close();
		String[] arguments = arguments("http://127.0.0.1:" + closed.getLocalPort() + "/banner.png");
		long begin = System.currentTimeMillis();
		// main runs on its own thread so the Error screen can be checked while it runs; join then
		// waits for it to return.
		Thread starter = new Thread(() -> Headless.main(arguments));
		starter.start();
		assertEquals("No internet connection avilable", text(screen("Error"), 0));
		starter.join();
		// At least 5000 ms passed between the start and main's return.
		assertTrue(System.currentTimeMillis() - begin >= 5000);
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Palmistry);
	}

	@Test
	public void leftRightAndShapeOpenTheirTextsAndBackReturnsToTheMenu() throws Exception {
		startWithBanner();
		// Focus starts on the banner, so one DOWN reaches Left & Right.
		key(Form.DOWN);
		key(Form.FIRE);
		assertTrue(text(screen("Significance of the left and right hand"), 0).startsWith("Though there are debates"));
		command("Back");
		screen("Palmistry");
		key(Form.DOWN);
		key(Form.DOWN);
		key(Form.FIRE);
		assertTrue(text(screen("Hand shape"), 0).startsWith("Depending on the type"));
		command("Back");
		screen("Palmistry");
	}

	/**
	 * downs is the menu index of the entry to open, as focus starts on the banner at index 0.
	 */
	private void pictureThenSense(int downs, String title, String sense) throws Exception {
		startWithBanner();
		for (int i = 0; i < downs; i++) {
			key(Form.DOWN);
		}
		key(Form.FIRE);
		// the 176 px screen less its 5% margin, 8.8 px taken as 8
		assertEquals(168, ((Item)screen(title).items.elementAt(0)).image.image.getWidth());
		command("Next");
		assertTrue(text(screen("Sense"), 0).startsWith(sense));
		command("Back");
		screen(title);
		command("Back");
		screen("Palmistry");
	}

	@Test
	public void linesShowsItsPictureThenItsSense() throws Exception {
		pictureThenSense(3, "Lines", "The three lines");
	}

	@Test
	public void mountsShowsItsPictureThenItsSense() throws Exception {
		pictureThenSense(4, "Mounts", "In order to be able");
	}

	@Test
	public void theAdAsksTheDeviceToOpenItsLinkWithinTenMinutes() throws Exception {
		String request = "MIDlet requests that the device handle the following URL: http://localhost:8080/";
		startWithBanner();
		// Clears the messages from startup, so only the request from FIRE is expected.
		messages.removeAllElements();
		key(Form.FIRE);
		awaitMessage(request);
		messages.removeAllElements();
		command("Click Ad");
		awaitMessage(request);
		messages.removeAllElements();
		Field startTime = Palmistry.class.getDeclaredField("startTime");
		startTime.setAccessible(true);
		// Moves the recorded start ten minutes, 600000 ms, into the past; Click Ad then must send
		// no request within 500 ms.
		startTime.setLong(MIDletBridge.getCurrentMIDlet(), System.currentTimeMillis() - 600000L);
		command("Click Ad");
		Thread.sleep(500);
		assertTrue(messages.isEmpty());
	}

	@Test
	public void exitEndsTheApp() throws Exception {
		startWithBanner();
		command("Exit");
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Palmistry);
	}

	@Test
	public void formsPaintWithTheThemeOfPalmResAndAMissingFileIsAnIOException() throws Exception {
		startWithBanner();
		Image image = Image.createImage(176, 176);
		int[] pixel = new int[1];
		// Painted onto a 176x176 image while the started app's theme is in force.
		new Form("Theme").paint(image.getGraphics());
		// Pixel (1,1) lies in the title bar, so it shows the highlight colour.
		image.getRGB(pixel, 0, 1, 1, 1, 1, 1);
		assertEquals(0x8B4513, pixel[0] & 0xFFFFFF);
		// Pixel (1,175) lies below the title, where only the background is painted.
		image.getRGB(pixel, 0, 1, 1, 175, 1, 1);
		assertEquals(0xFFF8E7, pixel[0] & 0xFFFFFF);
		try {
			// A path with no resource must raise IOException, not return an empty bundle.
			ResourceBundle.open("/none.res");
			throw new AssertionError("no IOException");
		} catch (IOException expected) {
		}
	}

	@Test
	public void upAndDownMoveTheFocusPastUnfocusableItemsAndScrollALongTextToItsEnd() throws Exception {
		startWithBanner();
		key(Form.DOWN);
		key(Form.DOWN);
		key(Form.FIRE);
		Form shape = screen("Hand shape");
		Item text = (Item)shape.items.elementAt(0);
		// With no focusable item after the text, each DOWN scrolls one font line until the clamp
		// at the content's end.
		for (int i = 0; i < 400; i++) {
			key(Form.DOWN);
		}
		// The text's bottom then meets the view's bottom.
		assertEquals(shape.getHeight() - shape.titleHeight(), text.y + text.height - shape.scroll);
		Form form = new Form("Focus");
		for (int i = 0; i < 4; i++) {
			TextBlock block = new TextBlock("" + i);
			// Items 1 and 3 are focusable, 0 and 2 are not.
			block.setFocusable(i % 2 == 1);
			form.append(block);
		}
		form.show();
		assertEquals(1, screen("Focus").focus);
		key(Form.DOWN);
		// The first DOWN skips item 2 to reach 3; the second finds nothing below and only scrolls.
		key(Form.DOWN);
		assertEquals(3, form.focus);
		key(Form.UP);
		// UP mirrors it: from 3 it skips 2 to reach 1, then 0 is unfocusable and the form scrolls.
		key(Form.UP);
		assertEquals(1, form.focus);
	}
}
