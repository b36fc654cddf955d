/*
 * Checks ImageOp's pixel replication and grey conversion on tiny hand-set images.
 */
import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class ImageOpTest {
   @Test
   public void replicateMakesKbyKBlocks() {
      BufferedImage img = new BufferedImage(2, 1, BufferedImage.TYPE_INT_RGB);
      img.setRGB(0, 0, 0x112233);
      img.setRGB(1, 0, 0x445566);
      // With k = 3 each pixel becomes a 3×3 block, so a 2×1 image grows to 6×3 and pixel (x, y)
      // copies source (x / 3, 0).
      BufferedImage big = ImageOp.replicate(img, 3);
      assertEquals(6, big.getWidth());
      assertEquals(3, big.getHeight());
      for (int y = 0 ; y < 3 ; y++) {
         for (int x = 0 ; x < 6 ; x++) {
            assertEquals(img.getRGB(x / 3, 0), big.getRGB(x, y));
         }
      }
   }

   @Test
   public void rgb2grayTruncatesTheAverage() {
      BufferedImage img = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
      // Red 255, green 0 and blue 1 sum to 256, and 256 / 3 truncates to 85, which is 0x55.
      img.setRGB(0, 0, 0xff0001);
      assertEquals(0xff555555, ImageOp.rgb2gray(img).getRGB(0, 0));
   }
}
