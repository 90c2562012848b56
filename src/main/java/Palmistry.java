/*
 * Presents a menu-driven palmistry reader. startApp sets up the device, records the screen width
 * and start time, loads a theme resource and a banner, and then either shows a no-connection alert
 * and exits or builds the main menu. Each screen is rebuilt from scratch by its own method, which
 * registers this object as listener and calls show. actionPerformed then matches the pressed
 * button by object identity and calls the next screen method. The state the screens share is the
 * button fields, the screen width used to scale the two hand pictures, and the banner vector and
 * start time that gate the ad link.
 */
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class Palmistry extends MIDlet implements ActionListener {
	private Button exitButton = new Button("Exit");
	private Button leftRightButton = new Button("Left & Right");
	private Button shapeButton = new Button("Shape");
	private Button linesButton = new Button("Lines");
	private Button mountsButton = new Button("Mounts");
	/**
	 * The three Back buttons are separate instances because actionPerformed compares by identity,
	 * and each one leads somewhere different. backButton goes to the menu, backButton2 to the
	 * lines picture and backButton3 to the mounts picture.
	 */
	private Button backButton = new Button("Back");
	private Button backButton2 = new Button("Back");
	private Button backButton3 = new Button("Back");
	/**
	 * nextButton leads from the lines picture to its text, and nextButton2 from the mounts picture
	 * to its text. Sharing one instance would merge the two routes.
	 */
	private Button nextButton = new Button("Next");
	private Button nextButton2 = new Button("Next");
	/**
	 * Zero until startApp reads it from the device, so the two picture screens must not be built
	 * before startApp.
	 */
	private int screenWidth;
	private Button adButton = new Button("Click Ad");
	/**
	 * Filled by banner(). Element 0 is read as an Image and element 1 as a String link. Null means
	 * loading failed, and startApp then exits instead of showing the menu.
	 */
	private Vector bannerData;
	/**
	 * Stays null when the banner vector is null or its first element is null, and in that case the
	 * menu has no ad item.
	 */
	private ScaledImage bannerImage;
	/**
	 * Set once in startApp and compared in actionPerformed to limit how long the ad link can be
	 * followed.
	 */
	private long startTime;

	/**
	 * Builds an alert with one non-focusable text block in the centre and shows it. Its only
	 * caller is startApp, when the banner vector is null.
	 */
	public void nointernet(){
		TextBlock alerttext = new TextBlock(1, 5, 0);
		alerttext.setFocusable(false);
		alerttext.setText("No internet connection avilable"); 
		Alert alert = new Alert("Error");
		alert.setLayout(new BorderLayout());
		alert.add("Center", alerttext);
		alert.setType(0);
		alert.setTimeout(5000L);
		alert.show();
	}
	/**
	 * Loads the banner vector and, if its first element is a non-null Image, wraps it as a
	 * ScaledImage. A null vector leaves both fields untouched, so bannerData stays null and
	 * startApp treats that as no connection.
	 */
	public void banner(){
		bannerData = BannerLoader.load(this);
		Image bannerImg = null;
		if (bannerData != null){
			bannerImg = (Image)bannerData.elementAt(0);
		}
		if (bannerImg != null){
			bannerImage = ScaledImage.fromImage(bannerImg);
		}
	}
	/**
	 * Builds the main menu as a vertical list of four centred topic items. When a banner image
	 * exists, an ad item goes above them. A new form is created on every call, including each
	 * return through backButton.
	 */
	public void firstform(){
		Form frm1 = new Form("Palmistry");
		frm1.setStyle(Style.of(1000));
		Item leftRight = new Item(leftRightButton);
		Item shape = new Item(shapeButton);
		Item lines = new Item(linesButton);
		Item mounts = new Item(mountsButton);
		frm1.setLayout(new Layout(Layout.Y_AXIS));
		leftRight.setAlignment(Item.CENTER);
		shape.setAlignment(Item.CENTER);
		lines.setAlignment(Item.CENTER);
		mounts.setAlignment(Item.CENTER);
		// adButton is used both as the ad item's button and as a form command, so the link can be
		// reached either way. Both paths end in the same adButton branch of actionPerformed.
		if (bannerImage != null){
			Item adItem = new Item(adButton);
			adItem.setAlignment(Item.CENTER);
			adItem.setImage(bannerImage);
			adItem.setLabel("");
			frm1.append(adItem);
			frm1.addCommand(adButton);
		}
		frm1.append(leftRight);
		frm1.append(shape);
		frm1.append(lines);
		frm1.append(mounts);
		// Exit is the only way out from the menu. Every other screen leads back toward it.
		frm1.addCommand(exitButton);
		frm1.setListener(this);
		frm1.show();
	}
	/**
	 * Shows one fixed, non-focusable text block in the centre of a border layout. Its only way out
	 * is backButton, which returns to the menu.
	 */
	public void lrform(){
		Form frm2 = new Form("Significance of the left and right hand");
		frm2.setStyle(Style.of(1000));
		TextBlock textTB = new TextBlock("Though there are debates on which hand is better to read from, both have their own significance. It is custom to assume that the left hands shows potential in an individual, and the right showed realized personality. Some sayings about the significance include 'The future is shown in the right, the past in the left'; 'The left hand is the one we are born with, and the right is what we have made of it'; 'The right hand is read for men, while the left is read for women'; 'The left is what the gods give you, the right is what you do with it'; 'The right hand is read for right-handed people, while the left is read for left-handed people'. The choice of hand to read is ultimately up to the instinct and experience of the practitioner.'\n"+
				"\nLeft. The left hand is controlled by the right brain (pattern recognition, relationship understanding), reflects the inner person, the natural self, the anima, and the lateral thinking. It could even be considered to be a part of a person's spiritual and personal development. It is the 'yin' of personality (feminine and receptive).\n"+
				"\nRight. As opposites are, the right hand is controlled by the left brain (logic, reason, and language), reflects the outer person, objective self, influence of social environment, education, and experience. It represents linear thinking. It also corresponds to the 'yang' aspect of personality (masculine and outgoing)."); 
		textTB.setFocusable(false);
		frm2.setLayout(new BorderLayout());
		frm2.add("Center",textTB);
		frm2.addCommand(backButton);
		frm2.setListener(this);
		frm2.show();
	}
	/**
	 * Built the same way as lrform, with fixed text about hand shapes and backButton back to the
	 * menu.
	 */
	public void shapeform(){
		Form frm3 = new Form("Hand shape");
		frm3.setStyle(Style.of(1000));
		TextBlock textTB = new TextBlock("Depending on the type of palmistry practiced, and the type of reading being performed, palmists may look at various qualities of the hand, including the shapes and lines of the palm and fingers; the color and texture of the skin and fingernails; the relative sizes of the palm and fingers; the prominence of the knuckles; and numerous other attributes of the hands.In most schools of palmistry, hand shapes are divided into four or 10 major types, sometimes corresponding to the Classical elements or temperaments. Hand shape is believed to indicate character traits corresponding to the type indicated (i.e., a 'Fire hand' would exhibit high energy, creativity, short temper, ambition, etc. - all qualities believed to be related to the Classical element of Fire).Although variations abound, the most common classifications used by modern palmists:\n"+
				"\nEarth hands are generally identified by broad, square palms and fingers, thick or coarse skin, and ruddy color. The length of the palm from wrist to the bottom of the fingers is usually equal to the length of the fingers.\n"+
				"\nAir hands exhibit square or rectangular palms with long fingers and sometimes protruding knuckles, low-set thumbs, and often dry skin. The length of the palm from wrist to the bottom of the fingers is usually equal to the length of the fingers.\n"+
				"\nWater hands are seeable by the short, sometimes oval-shaped palm, with long, flexible, conical fingers. The length of the palm from wrist to the bottom of the fingers is usually less than the width across the widest part of the palm, and usually equal to the length of the fingers.\n"+
				"\nFire hands are characterized by a square or rectangular palm, flushed or pink skin, and shorter fingers. The length of the palm from wrist to the bottom of the fingers is usually greater than the length of the fingers.\n"+
				"\nThe number and quality of lines can also be included in the hand shape analysis; in some traditions of palmistry, Earth and Water hands tend to have fewer, deeper lines, while Air and Fire hands are more likely to show more lines with less clear definition."); 
		textTB.setFocusable(false);
		frm3.setLayout(new BorderLayout());
		frm3.add("Center",textTB);
		frm3.addCommand(backButton);
		frm3.setListener(this);
		frm3.show();
	}
	/**
	 * Shows the /hand1.png picture scaled to the screen width. Next leads to the explanatory text,
	 * and Back returns to the menu.
	 */
	public void linesform(){
		Form frm4 = new Form("Lines");
		frm4.setStyle(Style.of(1000));
		Canvas lines = new Canvas();
		try {
			// picture fills the screen width minus a 5% margin
			lines.setImage(ScaledImage.load("/hand1.png").scaleToWidth(screenWidth - ((int)(screenWidth*0.05))));
			lines.setAlignment(Item.CENTER);
		}catch (Exception e){}
		frm4.setLayout(new BorderLayout());
		frm4.add("Center",lines);
		frm4.addCommand(backButton);
		// Back and Next sit on the same form here. backButton is the shared one, so Back goes to
		// the menu, not to a previous picture.
		frm4.addCommand(nextButton);
		frm4.setListener(this);
		frm4.show();
	}
	/**
	 * Text screen reached from the lines picture through nextButton.
	 */
	public void linesform2(){
		Form frm5 = new Form("Sense");
		frm5.setStyle(Style.of(1000));
		TextBlock textTB = new TextBlock("The three lines found on almost all hands, and generally given most weight by palmists:\n"+
				"\nThe heart line (3) is the first of the major lines examined by a reader and represents love and attraction. It is found towards the top of the palm, under the fingers. In some traditions, the line is read as starting from the edge of the palm under the little finger and flowing across the palm towards the thumb; in others, it is seen as starting under the fingers and flowing toward the outside edge of the palm. Palmists interpret this line to represent matters of the heart, that is, more literally, our emotional living; it is therefore believed to be an insight into how the emotional sides of our mindframes will act out and be acted upon during our lifetimes, and often said, to what extent we possess emotional reservoirs within us, for example, a chained or gridded heart line (or emotional line) is often seen in people who are highly strung, nervous and draw upon emotional strength and insight to attain their ambitions, i.e. they wear their 'emotions' on their sleeves, often to draw strength. Such chaining or gridding on the heart line (emotional line) is often seen in intensely creative artists such as musicians and writers, as well as deeply driven scientists. Dealing with emotions, the line is also claimed to indicate romantic perspectives and intimate relationships, again, a chained or gridded heart line is said to point to a flirtatious attitude to love, and one which can be prone to fall in love easily. On a physical level, the heart line is indirectly associated with heart health, moreso through the effects that emotions can have on the body such as with blood pressure. A chained heart line is often associated with high blood pressure, but also of an 'adrenaline junkie' attitude in life.\n"+
				"\nThe next line identified by palmists is the head line (2). This line starts at the edge of the palm under the index finger and flows across the palm towards the outside edge. Often, the head line is joined with the life line (see below) at inception. Palmists generally interpret this line to represent the person's mind and the way it works, including learning style, communication style, intellectualism, and thirst for knowledge. It is also believed to indicate a preference for creative or analytical approaches to information (i.e., right brain or left brain).\n"+
				"\nThe life line (1) is perhaps the most controversial line on the hand. This line extends from the edge of the palm above the thumb and travels in an arc towards the wrist. This line is believed to represent the person's vitality and vigor, physical health and general well being. The life line is also believed to reflect major life changes, including cataclysmic events, physical injuries, and relocations. Contrary to popular belief, modern palmists generally do not believe that the length of a person's life line is tied to the length of a person's life.\n"+
				"\nThe combined length of these three main lines (heart, head, life) can also be used. If this combined length is longer than a persons foot they may be over bearing. However, if it is shorter they may give in too easily to other people. A similar length suggests a well balanced individual.\n"+
				"\nAdditional major lines or variations include:\n"+
				"\nA simian crease, or fusing of the heart and head lines, has special significance in that both emotional as well as reasoning nature have to be studied from this line alone. The peculiar line is thought to be a combination of the head and heart lines on such hands that are separately marked on the rest of the hands.\n"+
				"\nThe fate line (7) runs from the bottom of the palm near the wrist, up through the center of the palm towards the middle finger. This line is believed to be tied to the person's life path, including school and career choices, successes and obstacles. Sometimes this line is thought to reflect circumstances beyond the individual's control, or alternately the person's choices and their consequences.\n"+
				"\nSun line (5) - parallel to the Fate Line, under the ring finger; believed to indicate fame or scandal\n"+
				"\nGirdle of Venus (4) - starts between the little and ring fingers, runs in a rough arc under the ring and middle fingers to end between the middle and pointer fingers; thought to relate to emotional intelligence and the ability to manipulate\n"+
				"\nUnion lines - short horizontal lines found on the percussive edge of the palm between the Heart Line and the bottom of the little finger; believed to indicate close relationships, sometimes - but not always - romantic.\n"+
				"\nMercury line (6) - runs from the bottom of the palm near the wrist, up through the palm towards the little finger; purported to be an indicator of persistent health issues, business acumen, or skill in communication.\n"+
				"\nTravel lines - these are horizontal lines found on the percussive edge of the palm between the wrist and the heart line; each line is said to represent a trip taken by the subject - the longer the line, the more important the trip is to the subject.\n"+
				"\nOther markings - these include stars, crosses, triangles, squares, tridents, and rings under each of the fingers; their supposed impact and meaning varies by location on the palm and freedom from other interfering lines.\n"+
				"\nApollo line - the Apollo line means to have a fortunate life; it travels from the Mount of the Moon at the wrist to beneath the Apollo finger.\n"+
				"\nOminous line - crosses life line and forms 'x' shape; very bad sign to find; palm readers will often not mention this line because of the worry it causes to the person being read. Common indicators of ominous line include 'M' being formed by other lines."); 
		textTB.setFocusable(false);
		frm5.setLayout(new BorderLayout());
		frm5.add("Center",textTB);
		// backButton2, not the shared backButton, so leaving this text returns to the lines
		// picture rather than the menu.
		frm5.addCommand(backButton2);
		frm5.setListener(this);
		frm5.show();
	}
	/**
	 * Mirrors linesform with the /hand2.png picture. nextButton2 leads to the mounts text, and
	 * backButton returns to the menu.
	 */
	public void mountsform(){
		Form frm6 = new Form("Mounts");
		frm6.setStyle(Style.of(1000));
		Canvas mounts = new Canvas();
		try {
			// picture fills the screen width minus a 5% margin
			mounts.setImage(ScaledImage.load("/hand2.png").scaleToWidth(screenWidth - ((int)(screenWidth*0.05))));
			mounts.setAlignment(Item.CENTER);
		}catch (Exception e){}
		frm6.setLayout(new BorderLayout());
		frm6.add("Center",mounts);
		frm6.addCommand(backButton);
		frm6.addCommand(nextButton2);
		frm6.setListener(this);
		frm6.show();
	}
	/**
	 * Text screen reached from the mounts picture through nextButton2.
	 */
	public void mountsform2(){
		Form frm7 = new Form("Sense");
		frm7.setStyle(Style.of(1000));
		TextBlock textTB = new TextBlock("In order to be able to interpret the lines\u2014and their effects on our relationships\u2014it is essential to have an understanding of the underlying mounts. The hand is divided into seven segments called mounts. Each mount relates to a corresponding planet with a specific portfolio. The mounts of the hand provide a tangible record of how we deal with each of these planetary influences, and what our challenges are. The mounts also represent the colors in the spectrum of the rainbow. The more each mount begins to reflect the characteristics of its own specific light frequency, the more representative it becomes of the superconscious soul or light within. The mounts are Luna, Venus, Mars (formed by its negative and positive poles), Jupiter, Saturn, Sun, Mercury and Rahu and Ketu. Following is a brief description of the mounts and the specific characteristics that they reflect.\n"+
				"\nThe mount of Luna (or Moon - represents the first stage of our evolutionary process. Luna stands for the original plan of creation, as in the Bible quotation, \u201cin the beginning was the Word...\u201d As such, it relates to the collective unconscious as well as to each person\u2019s individual receptivity to tune into that creative source. Luna pertains to the qualities of perception, creativity, imagination and sensory awareness.\n"+
				"\nVenus - next in the sequence of mounts, represents the actual physical manifestation of the 'concept' which was initiated in Luna. (\u201c... and the Word was made flesh....\u201d*). Venus represents the actual cellular makeup\u2014or energy\u2014that manifests itself in physical form. It shows the condition of the body and how at home we feel in our physical form. The mount of Venus reflects the presence or absence of qualities such as harmony, kindness, grace, charm and love. It reflects our degree of physical and sexual health, sensuality and beauty.\n"+
				"\nMars negative - is the next focus of attention for the unfolding human soul. Symbolically, it relates to the mobilization of the spark of incarnate energy originally conceived and then brought into being through Luna and then Venus. Mars negative stands for our energy, which, when not properly harnessed and channeled, can lead to exhaustion, or possibly to anger and aggression.\n"+
				"\nJupiter - represents the awakening of the conscious mind. In India, it is referred to as the guru or dispeller of darkness. It speaks of our sense of purpose\u2014what role we want to play in life. Jupiter stands for ambition, confidence, leadership and justice.\n"+
				"\nSaturn - indicates the necessity to search within. It represents the alchemist who is able to synthesize the experiences of Jupiter in order to extract a deeper meaning of life. Saturn stands for wisdom, co-ordination and discernment.\n"+
				"\nThe Sun - in our hand indicates our desire to share all that has been learned from the profound nature of Saturn. It is referred to as atma and represents our soul. The Sun shows that aspect within us which can transcend any limitations. Success, charisma and integrity are all characteristic of the Sun.\n"+
				"\nMercury - In India, stands for the Buddha and reflects an \u201cenlightened\u201d consciousness. It relates to our involvement in the world, and also our ability to be detached from the fruits of our actions. Mercury denotes intuition, spontaneity and the ability to communicate effortlessly.\n"+
				"\nMars - Next lies the mount of Mars positive (which, with Mars negative\u2014located on the opposite side of the palm\u2014forms the Mars galaxy). Whereas Mars negative relates to our physical energy, Mars positive deals with our mental strength. Positive characteristics include endurance, persistence, and a calm mental state.\n"+
				"\nRahu and Ketu - are inextricably intertwined. Ketu represents the kinds of circumstances we attracted in the past and our attitudes towards them, whereas Rahu relates to our immediate environment. A famous Sanskrit verse tells us that 'our present is the result of all our yesterdays, and the future depends on how well we live today.' This sums up the relationship between Rahu and Ketu.\n"+
				"\nKetu is our karmic account book, whose balance sheet portrays the entire record of our thoughts, attitudes, and behavior of the past. Rahu reflects the kind of environment we are likely to attract in the present, and how receptive we are to either making the most of it, or limiting its potentials by resisting opportunities that come our way.From a metaphysical viewpoint, as the mounts begin to express the ideal characteristics for which they stand\u2014for example, the objective perception of Luna, the unconditional love of Venus, the calmly active energy of Mars\u2014they consequently begin to radiate at their specific light frequencies in the color spectrum. The result is pure radiant light."); 
		textTB.setFocusable(false);
		frm7.setLayout(new BorderLayout());
		frm7.add("Center",textTB);
		// backButton3 returns to the mounts picture. Routing it to the shared backButton would
		// skip straight to the menu.
		frm7.addCommand(backButton3);
		frm7.setListener(this);
		frm7.show();
	}
	/**
	 * Startup order matters. Device.init must run before the width is read, and the width must be
	 * stored before any picture screen can scale its image. The start time is taken before the
	 * banner load, so the time spent loading counts toward the ad window.
	 */
	public void startApp() {
		Device.init(this);
		screenWidth = Device.getInstance().getWidth();
		try {
			ResourceBundle theme = ResourceBundle.open("/palm.res");
			// Takes the first name listed in the opened bundle and passes its entry to the
			// resource manager as the active resources.
			ResourceManager.getInstance().setResources(theme.get(theme.getNames()[0]));
		} catch (IOException ioe) {}
		startTime = System.currentTimeMillis();
		banner();
		// A null banner vector means the app alerts and exits. A non-null vector with a null image
		// still opens the menu, just without the ad item.
		if (bannerData == null){
			nointernet();
			// destroyApp is called by hand before notifyDestroyed, as the MIDP lifecycle requires
			// when the MIDlet ends itself.
			destroyApp(false);
			notifyDestroyed();
		}else{
			firstform();
		}
	}

	public void pauseApp() {
	}

	/**
	 * Does nothing, so exiting the app releases no state of its own.
	 */
	public void destroyApp(boolean unconditional) {
	}

	/**
	 * Routes every command from every screen. The checks are separate ifs, not else-ifs, but each
	 * button field is a distinct instance, so at most one branch matches a given event. Adding a
	 * new screen means adding a button field, a screen method and a branch here.
	 */
	public void actionPerformed(ActionEvent evt) {
		// The pressed button is compared to the fields by reference, not by label. The four Back
		// buttons all read "Back" and can only be told apart this way.
		Button eb = evt.getCommand();
		if (eb == exitButton) {
			destroyApp(false);
			notifyDestroyed();
		}
		// One shared button serves the left-right, shape, lines and mounts screens, so all of them
		// return to a freshly built menu.
		if (eb == backButton) {
			firstform();
		}
		if (eb == leftRightButton) {
			lrform();
		}
		if (eb == shapeButton) {
			shapeform();
		}
		if (eb == linesButton) {
			linesform();
		}
		// Returns from the lines text to the lines picture, which rebuilds the picture form and
		// scales the image again.
		if (eb == backButton2) {
			linesform();
		}
		if (eb == nextButton) {
			linesform2();
		}
		if (eb == mountsButton) {
			mountsform();
		}
		// Returns from the mounts text to the mounts picture.
		if (eb == backButton3) {
			mountsform();
		}
		if (eb == nextButton2) {
			mountsform2();
		}
		// the ad link is only followed within ten minutes of start
		if ((eb == adButton) && (System.currentTimeMillis() - startTime < 600000L)){
			// bannerData is non-null here, because the ad button is only added when a banner image
			// exists, and that requires a loaded vector. The vector must hold at least two
			// elements for this read to work.
			String adLink = (String)bannerData.elementAt(1);
			// A null or empty link is ignored, and pressing the ad button then does nothing.
			if (adLink != null && !adLink.equals("")){
				try {
					// platformRequest returns true when the MIDlet must exit before the platform
					// can handle the request, so the app ends itself in that case. If it returns
					// false, the app keeps running. Any exception from the request is swallowed
					// and the menu stays as it is.
					if (platformRequest(adLink)){
						destroyApp(false);
						notifyDestroyed();
					}
				} catch (Exception ex){
				}
			}
		}
	}
}
