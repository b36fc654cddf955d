/*
 * Labels connected regions of nonzero pixels and colours the labels for display. connect scans
 * each row for runs of pixels whose low 24 bits are nonzero and links each run to touching runs of
 * the previous row; diagonal contact counts as touching. It writes provisional labels as pixel
 * values and records label pairs that turn out to be one region, then resolves them through a
 * label table and rewrites the image. nobjs holds the resulting count. label2rgb takes such a
 * labeled image and maps each label to one of six colours, so it expects connect's output.
 */
import java.awt.image.BufferedImage;
import java.util.ArrayList;

public class ConnComp {
    /**
     * Set by connect to the provisional label count, then replaced by the highest resolved label
     * when merges occurred.
     */
    int nobjs;   // number of objects found

   /*--------------------------------------------------------------*
    * assign a color to each labeled object
    *-------------------------------------------------------------*/
    public BufferedImage label2rgb(BufferedImage img0) {
       int width  = img0.getWidth();
       int height = img0.getHeight();
       BufferedImage img = new BufferedImage(width, height,
                     BufferedImage.TYPE_INT_RGB);
       int  row[] = new int[width];

       int ncols[] = {0xffff00ff,   // magenta  
                      0xffff0000,   // red
                      0xff00ff00,   // green
                      0xff0000ff,   // blue
                      0xffffff00,   // yellow
                      0xff00ffff};  // cyan
       int nc = ncols.length;

       for (int y = 0 ; y < height ; y++) {
          img0.getRGB(0, y, width, 1, row, 0, width);
          for (int x = 0 ; x < width ; x++) {
             int data = row[x] & 0xffffff;
             if (data > 0) {
                // Labels cycle through the six colours by remainder, e.g. label 7 gives 7 % 6 = 1,
                // red, while zero pixels keep their black value.
                row[x] = ncols[data % nc];
             }
          }
          img.setRGB(0, y, width, 1, row, 0, width);
       }
       return img;
    }

   /*--------------------------------------------------------------*
    * assuming the image is in gray scale, get the blob formed by
    * each segmented ("thresholded") region.
    *-------------------------------------------------------------*/
   public BufferedImage connect(BufferedImage img0) {
      int width  = img0.getWidth();
      int height = img0.getHeight();
      BufferedImage img = new BufferedImage(width, height,
                         BufferedImage.TYPE_INT_RGB);
      int data;
      int  row[] = new int[width];

      Run run = null;
      int nlabel = 0;
      boolean inrun = false;
      ArrayList<Run> last_runs = new ArrayList<Run>();
      ArrayList<Run> runs = new ArrayList<Run>();

      ArrayList<Merge> merges = new ArrayList<Merge>();
      Merge mrg;

      for (int y = 0 ; y < height ; y++) {
         img0.getRGB(0, y, width, 1, row, 0, width);
         // Runs one column past the row so that a run touching the right edge is closed:
         // row[width] throws and is read as 0.
         for (int x = 0 ; x <= width ; x++) {
            try {
               data = row[x] & 0xffffff;
            } catch (ArrayIndexOutOfBoundsException e) {
               data = 0;
            }

            if ((inrun) && (data == 0)) {
               run.nlast = x - 1;   // end of run
               inrun = false;

            // search list of previous runs for overlaps
               for (Run b : last_runs) {
                  // Returns 0 when the runs overlap or only touch diagonally, and -1 when the new
                  // run ends more than one column left of b.
                  int ans = Run.compare(run, b);
  
            // merge runs if they overlap
                  if (ans == 0) {
                     boolean found;
                     // The first overlapping run lends its label; any further overlapping run with
                     // a different label becomes a merge pair, stored once whichever order its
                     // labels come in.
                     if (run.nlabel == 0) {
                        run.nlabel = b.nlabel;
                     } else if (run.nlabel != b.nlabel) {
                        mrg = new Merge(b,run);
                        found = false;
                        for (Merge m : merges) {
                           if (mrg.equals(m)) {
                              found = true;
                           }
                        }
                        if (!found) {
                           merges.add(mrg);
                        }
                     } 
                  }
                  // last_runs are in left-to-right order, so once the new run ends left of b no
                  // later run can touch it.
                  if (ans < 0) break;
               }
               // A run that touches nothing in the row above starts a new label.
               if (run.nlabel == 0) run.nlabel = ++nlabel;
            } else if ((!inrun) && (data > 0)) {
               inrun = true;
               run = new Run(x);
               runs.add(run);
            }
         }  // end for x
         // Pixels outside runs already have zero low 24 bits, so after this loop they read back as
         // background.
         for (Run r : runs) {
            for (int b = r.nfirst ; b <= r.nlast ; b++) {
               row[b] = r.nlabel;
            }
         } 

         img.setRGB(0, y, width, 1, row, 0, width);
         // The finished row's runs become the ones the next row is compared against.
         last_runs = runs;
         runs = new ArrayList<Run>();
      } // end for y

      nobjs = nlabel;
      if (merges.isEmpty()) return img;
      
      // do the merges
      int[] ntable = new int[nlabel+1];   // +1 because labels start at 1
      for (int i = 0 ; i <= nlabel ; i++) {
         ntable[i] = i;
       }

      for (Merge m : merges) {
         // Worked example: table {0,1,2,3} with merge (1,2) becomes {0,2,2,3}, and renumber then
         // makes it {0,1,1,2}, giving two objects.
         m.doMerge(ntable);
      }
      renumber(ntable);                  

      // count the number of objects
      nobjs = 0;
      for (int i : ntable) {
         nobjs = (i > nobjs)? i : nobjs;
      }

      // relabel the image
      for (int y = 0 ; y < height ; y++) {
         img.getRGB(0, y, width, 1, row, 0, width);
         for (int x = 0 ; x < width ; x++) {
            int nl = row[x] & 0xffffff;
            try {
                // Maps each provisional label stored in the pixel to its resolved label.
                row[x] = ntable[nl]; 
            } catch (ArrayIndexOutOfBoundsException e) {
                row[x] = 0;
            }
         }
         img.setRGB(0, y, width, 1, row, 0, width);
      }
      return img;
   }

   // print the label table, 12 entries per line
   void showtable(int ntable[],String msg) {
      System.out.println(msg);
      for (int i=1 ; i < ntable.length ; i++) {
         System.out.format("%3d ",ntable[i]); 
         if (i % 12 == 0) System.out.println();
      }
      System.out.println();
   }

   /*--------------------------------------------------------------*
    * when merging, we may skip some label numbers.
    * In this subroutine, the list of numbers is rectified.
    *-------------------------------------------------------------*/
   void renumber(int ntable[]) {
      int nexti;
      // For each value absent from the table, the first larger entry found in array order has all
      // its copies changed to that value, closing gaps left by merges.
      for (int i = 1 ; i < ntable.length ; i++) {
         if (missing(ntable,i)) {
            nexti = nextfound(ntable,i);
            for (int k = 1 ; k < ntable.length ; k++) {
               if (ntable[k] == nexti) {
                  ntable[k] = i;
               }
            }
         }
      }
   }

   /**
    * Returns the first entry above i in array order, or -1 when there is none, which matches no
    * table entry.
    */
   int nextfound(int[] ntable, int i) {
      for (int k : ntable) {
         if (k > i) return k;
      }
      return -1;
   }

   /**
    * True when no entry in the table equals i.
    */
   boolean missing(int[] ntable, int i) {
      for (int k : ntable) {
         if (k == i) return false;
      }
      return true;
   }
}
