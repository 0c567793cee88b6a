/*
 * Tests drive MyImageConverter and MyPreference through the Cocoa stubs: converting files given to
 * the launcher, convertImage with saved settings and its failures, and the OK and Cancel paths of
 * the preference panel. Settings are passed through the MyImageConverter preferences node, which
 * is emptied before each test, and images are written into a fresh temporary folder. Preference
 * tests post the panel's opening to the Swing thread, poll until it shows, and then do their UI
 * work with invokeAndWait.
 */
import static org.junit.Assert.*;

import com.apple.cocoa.application.NSApplication;
import com.apple.cocoa.application.NSOpenPanel;
import com.apple.cocoa.foundation.NSUserDefaults;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.prefs.Preferences;
import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MyImageConverterTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Writes into the same preferences node that forgetDefaults clears, so keys set here are what
	 * the code under test reads.
	 */
	NSUserDefaults ud = NSUserDefaults.standardUserDefaults();
	NSApplication app = NSApplication.sharedApplication();
	MyPreference p = new MyPreference();

	@Before
	public void forgetDefaults() throws Exception {
		// After this, no key is saved, so stringForKey gives null until a test sets one.
		Preferences.userRoot().node("MyImageConverter").clear();
	}

	// A transparent GIF of 3 x 2.
	String gif() throws Exception {
		// The same name on every call, so a later call overwrites the earlier a.gif.
		File f = new File(folder.getRoot(), "a.gif");
		ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB), "gif", f);
		return f.getPath();
	}

	void openPreferenceWithFolder(String path) throws Exception {
		ud.setObjectForKey(path, "SaveFolderPath");
		// invokeLater leaves this thread free to poll until prefPanel exists and shows.
		SwingUtilities.invokeLater(() -> p.openPreference(null));
		while (p.prefPanel == null || !p.prefPanel.isShowing()) Thread.sleep(20);
	}

	@Test
	public void launcherConvertsEachOpenedFileBesideIt() throws Exception {
		File bmp = folder.newFile("b.bmp");
		ImageIO.write(new BufferedImage(4, 5, BufferedImage.TYPE_INT_RGB), "bmp", bmp);
		// main loads MainMenu, calls applicationDidFinishLaunching, then applicationOpenFile for
		// each path in order, which fixes the order of the status lines.
		NSApplication.main(new String[] { gif(), bmp.getPath() });
		assertEquals("a.gif start converting...\na.png Done.\nb.bmp start converting...\nb.png Done.\n",
				((MyImageConverter) app.delegate()).statusFld.string());
		assertEquals(3, ImageIO.read(new File(folder.getRoot(), "a.png")).getWidth());
		assertEquals(5, ImageIO.read(new File(folder.getRoot(), "b.png")).getHeight());
	}

	@Test
	public void savedTypeInSavedFolderAndItsErrors() throws Exception {
		// Sets app.delegate from the nib without running the launcher.
		NSApplication.loadNibNamed("MainMenu", app);
		MyImageConverter c = (MyImageConverter) app.delegate();
		ud.setBooleanForKey(false, "SameFolderFlag");
		ud.setObjectForKey(folder.getRoot() + "/", "SaveFolderPath");
		ud.setObjectForKey("JPEG", "ImageType");
		assertTrue(c.convertImage(gif()));
		assertEquals(2, ImageIO.read(new File(folder.getRoot(), "a.jpg")).getHeight());
		// An empty file is not an image, so conversion reports false.
		assertFalse(c.convertImage(folder.newFile().getPath()));
		// The folder does not exist, so writing a.jpg fails and an Error line is logged.
		ud.setObjectForKey(folder.getRoot() + "/gone/", "SaveFolderPath");
		assertFalse(c.convertImage(gif()));
		assertTrue(c.statusFld.string().endsWith("a.jpg Error.\n"));
		ud.setBooleanForKey(true, "SameFolderFlag");
		ud.setObjectForKey("GIF", "ImageType");
		// In the same folder with type GIF, the target is the source file itself, and this is
		// expected to fail.
		assertFalse(c.convertImage(gif()));
		assertTrue(c.statusFld.string().endsWith(" Error.\n"));
	}

	@Test
	public void preferenceOkSavesTheChoicesAndTheNextConversionUsesThem() throws Exception {
		openPreferenceWithFolder("/tmp/");
		SwingUtilities.invokeAndWait(() -> {
			assertEquals(1, p.sameFolderCheck.state());
			assertFalse(p.dirFld.isEnabled());
			assertEquals("/tmp/", p.dirFld.stringValue());
			p.typeSelector.setSelectedItem("JPEG");
			// A folder is set already: unchecking asks for none.
			p.sameFolderCheck.doClick();
			assertTrue(p.dirFld.isEnabled());
			p.dirFld.setText("/y/");
			p.okButton.doClick();
		});
		assertFalse(p.prefPanel.isShowing());
		MyImageConverter c = new MyImageConverter();
		c.loadPreference();
		// The name is kept, the extension comes from JPEG and the folder from the text typed,
		// "/y/".
		assertEquals(new File("/y/a.jpg").toURI().toURL(), c.saveFileURL("/x/a.gif"));
	}

	/**
	 * The timeout stops the polling loop if the chooser never shows.
	 */
	@Test(timeout = 10000)
	public void uncheckingWithNoFolderAsksForOneAndCancelKeepsTheSavedSettings() throws Exception {
		openPreferenceWithFolder("");
		// The chooser is modal, so invokeAndWait would not return while it is open.
		SwingUtilities.invokeLater(p.sameFolderCheck::doClick);
		NSOpenPanel op = null;
		// Finds the chooser by its dialog title; the NSOpenPanel is the first component of the
		// dialog's content pane.
		while (op == null)
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JDialog d && "Choose the folder to save converted images in".equals(d.getTitle()))
					op = (NSOpenPanel) d.getContentPane().getComponent(0);
		// Cancelling makes runModal give 0, so the checkbox stays on.
		SwingUtilities.invokeAndWait(op::cancelSelection);
		SwingUtilities.invokeAndWait(() -> {
			assertEquals(1, p.sameFolderCheck.state());
			p.typeSelector.setSelectedItem("TIFF");
			p.cancelButton.doClick();
		});
		// Cancel saves nothing, so ImageType is still unset after the clear in forgetDefaults.
		assertNull(ud.stringForKey("ImageType"));
	}
}
