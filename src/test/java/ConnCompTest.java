/*
 * Checks ConnComp's labelling of white pixel groups in images drawn from text rows. connect counts
 * the groups into nobjs and leaves label values in the returned image, which labels reads back;
 * label2rgb maps labels to colours.
 */
import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Test;

public class ConnCompTest {
   // '#' is a white pixel, anything else black
   static BufferedImage draw(String... rows) {
      // Width comes from the first row. A later, longer row would write past the edge and throw,
      // while a shorter one leaves its remaining pixels black.
      BufferedImage img = new BufferedImage(rows[0].length(), rows.length,
                         BufferedImage.TYPE_INT_RGB);
      for (int y = 0 ; y < rows.length ; y++) {
         for (int x = 0 ; x < rows[y].length() ; x++) {
            img.setRGB(x, y, (rows[y].charAt(x) == '#')? 0xffffff : 0);
         }
      }
      return img;
   }

   static TreeSet<Integer> labels(BufferedImage img) {
      TreeSet<Integer> set = new TreeSet<Integer>();
      for (int y = 0 ; y < img.getHeight() ; y++) {
         for (int x = 0 ; x < img.getWidth() ; x++) {
            // The mask drops the alpha byte that getRGB adds, leaving the label value itself. The
            // sorted set also holds 0 for the background.
            set.add(img.getRGB(x, y) & 0xffffff);
         }
      }
      return set;
   }

   @Test
   public void countsSeparateBlobs() {
      ConnComp cc = new ConnComp();
      cc.connect(draw("##..#",
                      "##..#",
                      ".....",
                      "..###"));
      assertEquals(3, cc.nobjs);
   }

   @Test
   public void armsMeetingLowerDownAreOneObject() {
      ConnComp cc = new ConnComp();
      // The arms are apart in the first two rows and join only in the last, yet they must still
      // count as one object.
      cc.connect(draw("#..#",
                      "#..#",
                      "####"));
      assertEquals(1, cc.nobjs);
   }

   @Test
   public void cornerTouchIsConnected() {
      ConnComp cc = new ConnComp();
      // The pixels touch only at corners, so a count of one shows that diagonal neighbours are
      // joined.
      cc.connect(draw("#...",
                      ".#..",
                      "..#.",
                      "...#"));
      assertEquals(1, cc.nobjs);
   }

   @Test
   public void labelsRunWithoutGapAfterMerges() {
      // raw labels 1..4: 2 merges into 1 and 4 into 3, leaving 1 and 3 to be renumbered 1 and 2
      ConnComp cc = new ConnComp();
      BufferedImage img = cc.connect(draw("#.#.#.#",
                                          "###.###"));
      assertEquals(2, cc.nobjs);
      assertEquals(new TreeSet<Integer>(Arrays.asList(0, 1, 2)), labels(img));
   }

   @Test
   public void label2rgbCyclesSixColorsAndKeepsBlack() {
      BufferedImage img = new BufferedImage(4, 1, BufferedImage.TYPE_INT_RGB);
      img.setRGB(1, 0, 1);
      img.setRGB(2, 0, 6);
      img.setRGB(3, 0, 7);
      BufferedImage rgb = new ConnComp().label2rgb(img);
      // Label 0 stays black, 1 gives red and 6 magenta, and 7 wraps back to red, a cycle of six.
      assertEquals(0xff000000, rgb.getRGB(0, 0));
      assertEquals(0xffff0000, rgb.getRGB(1, 0));
      assertEquals(0xffff00ff, rgb.getRGB(2, 0));
      assertEquals(0xffff0000, rgb.getRGB(3, 0));
   }
}
