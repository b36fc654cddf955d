/*
 * Static image helpers for loading from a file, converting to grey by averaging channels, and
 * enlarging by pixel replication. Each converter works one row at a time through a reused int
 * array and writes into a new TYPE_INT_RGB image, leaving its input unchanged.
 */
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ImageOp {
   /*--------------------------------------------------------------*
    * read an image into memory
    *-------------------------------------------------------------*/
   public static BufferedImage readImage(String path) {
      BufferedImage bufImage = null;
      try {
         bufImage = ImageIO.read(new File(path));
         // ImageIO.read returns null when no reader handles the file, and raising IOException
         // sends that case to the same exit path.
         if (bufImage == null) throw new IOException("no reader for " + path);
      } catch (IOException e) {
         System.out.println(path + " not found");
         System.exit(-1);
      }
      return bufImage;
   }

   /*--------------------------------------------------------------*
    * converts a color image to gray scale
    *  original: 0xaarrggbb
    *  new color is the average of red, green, and blue
    *-------------------------------------------------------------*/
   public static BufferedImage rgb2gray(BufferedImage img0) {
      int width  = img0.getWidth();
      int height = img0.getHeight();
      BufferedImage img = new BufferedImage(width, height,
             BufferedImage.TYPE_INT_RGB);
      int data, new_data;
      int red,green,blue;

      int  row[] = new int[width];

      for (int y = 0 ; y < height ; y++) {
         img0.getRGB(0, y, width, 1, row, 0, width);
         for (int x = 0 ; x < width ; x++) {
            data = row[x];
            red = (data >> 16) & 0xff;
            green = (data >> 8) & 0xff;
            blue = data & 0xff;
            // Example: red 30, green 60 and blue 90 average to 60, which is written into all three
            // channels with full alpha.
            new_data = (red + green + blue) / 3;
            row[x] = (new_data << 16) | (new_data << 8) | new_data | 0xff000000;
         }
         img.setRGB(0, y, width, 1, row, 0, width);
      }
      return img;
   }

   /*--------------------------------------------------------------*
    * enlarge an image by replicating each pixel k times in the
    * horizontal and vertical directions.
    *-------------------------------------------------------------*/
   public static BufferedImage replicate(BufferedImage img1, int k) {
      int width0  = img1.getWidth();
      int height0 = img1.getHeight();
      // Each side grows k times, so a 3x2 image with k = 2 becomes 6x4.
      int width   = width0 * k;
      int height  = height0 * k;

      BufferedImage img = new BufferedImage(width, height,
             BufferedImage.TYPE_INT_RGB);
      int data;

      int[] row1 = new int[width0];
      int[] row  = new int[width];
      int ih = 0;
      for (int i = 0 ; i < height0 ; i++) {
         img1.getRGB(0, i, width0, 1, row1, 0, width0);

         int ph = 0;
         for (int i1 = 0 ; i1 < width0 ; i1++) {
            data = row1[i1];
            // Each source pixel fills k adjacent columns, and ph moves across the whole widened
            // row.
            for (int k1 = 0 ; k1 < k ; k1++) {
               row[ph++] = data;
            }
         }
         // The widened row is written to k output rows, and ih advances through all output rows.
         for (int k2 = 0 ; k2 < k ; k2++) {
            img.setRGB(0, ih++, width, 1, row, 0, width);
         }

      }
      return img;
   }
}
