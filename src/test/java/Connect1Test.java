/*
 * Runs the labeler on the uvwb.png image read by ImageOp and expects four objects.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Connect1Test {
   @Test
   public void defaultImageHasFourObjects() {
      ConnComp cc = new ConnComp();
      cc.connect(ImageOp.readImage("uvwb.png"));
      assertEquals(4, cc.nobjs);
   }
}
