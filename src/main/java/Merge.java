/**
 * Records two provisional labels found to belong to one region. doMerge changes every table entry
 * equal to the first label's current value to the second label's value; equals ignores the order
 * of the pair.
 */
class Merge {
   int na, nb;

   Merge(Run a, Run b) {
      na = a.nlabel;
      nb = b.nlabel;
   }

   public String toString() {
      return "merge " + na + " with " + nb;
   }

   public boolean equals(Merge b) {
      if ((na == b.na) && (nb == b.nb)) return true;
      if ((na == b.nb) && (nb == b.na)) return true;
      return false;
   }

   public void doMerge(int[] ntable) {
      int nafter = ntable[na]; // label being replaced by ntable[nb]
      for (int i = 0 ; i < ntable.length ; i++) {
        if (ntable[i] == nafter) {
           ntable[i] = ntable[nb];
        } 
      }
   }
}
