/**
 * A horizontal stretch of foreground pixels in one row; nlabel 0 means not yet labeled.
 */
class Run {
   int nfirst;     // column of first pixel in run
   int nlast;      // column of last pixel in run
   int nlabel;     // label assigned

   Run(int a) {
       nfirst = a;
   }

   public String toString() {
      return nlabel + "  " + nfirst + " : " + nlast;
   }

   /**
    * Returns 0 when the runs overlap or touch diagonally, e.g. columns 5-7 and 8-9, giving
    * 8-connectivity; -1 when a lies wholly left of b, 1 when right.
    */
   public static int compare(Run a, Run b) {
      if (a.nlast < (b.nfirst - 1)) {
         return -1;
      } else if (a.nfirst > (b.nlast + 1)) {
         return 1;
      } else {
         return 0;
      }
   }
}
