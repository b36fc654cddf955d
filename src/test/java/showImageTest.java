/*
 * Tests showImage's loading of an image from a path and its writing to files whose extension comes
 * from the format. A security manager, installed before each test and removed after, turns
 * System.exit into a SecurityException, so an exit on failure can be asserted.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.File;
import java.security.Permission;

import javafx.application.Platform;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class showImageTest {
   @Rule
   public TemporaryFolder tmp = new TemporaryFolder();

   /* turns the System.exit of a failure into an exception, so the test run goes on */
   @Before
   public void trapExit() {
      System.setSecurityManager(new SecurityManager() {
         // Every other permission is allowed. The exit status goes into the message so tests can
         // check it.
         @Override public void checkPermission(Permission p) { }
         @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
      });
   }

   @After
   public void releaseExit() {
      System.setSecurityManager(null);
   }

   @Test
   public void readsAFileByItsPath() throws Exception {
      // JavaFX loads images only once started; Monocle's headless platform needs no display.
      System.setProperty("glass.platform", "Monocle");
      System.setProperty("monocle.platform", "Headless");
      // Platform.startup throws if JavaFX is already started in this JVM, so only one test may
      // call it.
      Platform.startup(() -> { });
      File file = tmp.newFile("in.png");
      ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", file);
      showImage shimg = new showImage(file.getPath());
      assertEquals(3.0, shimg.view.getImage().getWidth(), 0);
   }

   @Test
   public void writeImageDefaultsToJpgAndTakesAType() throws Exception {
      BufferedImage img = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
      img.setRGB(1, 1, 0xff0000);
      showImage shimg = new showImage(img, "test");
      String name = new File(tmp.getRoot(), "out").getPath();
      shimg.writeImage(name);
      assertTrue(new File(name + ".jpg").isFile());
      shimg.writeImage(name, "png");
      // PNG keeps pixels exactly, so the red pixel can be compared. The JPEG file is only checked
      // to exist, since JPEG may alter colours.
      assertEquals(0xffff0000, ImageIO.read(new File(name + ".png")).getRGB(1, 1));
   }

   @Test
   public void writeImageReportsAnImageJpgCannotHold() {
      BufferedImage img = new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB);
      try {
         // The standard JPEG writer does not accept an alpha channel, so the write fails.
         // writeImage is expected to exit with -1, which arrives here as a SecurityException.
         new showImage(img, "alpha").writeImage(new File(tmp.getRoot(), "alpha").getPath());
         fail("no write failure reported");
      } catch (SecurityException e) {
         assertEquals("exit -1", e.getMessage());
      }
   }
}
