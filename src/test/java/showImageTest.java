import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class showImageTest {
   @Rule
   public TemporaryFolder tmp = new TemporaryFolder();

   @Test
   public void writeImageDefaultsToJpgAndTakesAType() throws Exception {
      BufferedImage img = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
      img.setRGB(1, 1, 0xff0000);
      showImage shimg = new showImage(img, "test");
      String name = new File(tmp.getRoot(), "out").getPath();
      shimg.writeImage(name);
      assertTrue(new File(name + ".jpg").isFile());
      shimg.writeImage(name, "png");
      assertEquals(0xffff0000, ImageIO.read(new File(name + ".png")).getRGB(1, 1));
   }
}
