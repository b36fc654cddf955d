/*
 * JavaFX entry point that reads an image and shows it in one window. It then labels the image's
 * connected nonzero regions, prints the object count and shows the coloured labels in a second
 * window beside the first. Labelling runs on the unzoomed image; only the copies that are
 * displayed are replicated.
 */
import java.awt.image.BufferedImage;
import java.util.List;

import javafx.application.Application;
import javafx.stage.Stage;

/**
 * Arguments are the image file (default uvwb.png) and an optional integer zoom factor; both
 * windows are zoomed only when the factor exceeds 1.
 */
public class Connect1 extends Application {
   @Override
   public void start(Stage primaryStage) {
       String default_image = "uvwb.png";
       List<String> parm = getParameters().getRaw();
       String file_name = (parm.size() > 0)? parm.get(0) : default_image;
       int how_many = (parm.size() > 1)? Integer.parseInt(parm.get(1)) : 1 ;
       BufferedImage img = null;
       BufferedImage bufImage = ImageOp.readImage(file_name);
       showImage shimg = null;
       if (how_many > 1) {
          shimg = new showImage(ImageOp.replicate(bufImage, how_many), file_name);
       } else {
          shimg = new showImage(bufImage, file_name);
       }
       shimg.setStage(primaryStage);
       primaryStage.setX(100.0) ;    
	    primaryStage.setY(100.0) ;   
      
      // show image labeled
       ConnComp cc = new ConnComp();
	    // connect must run before nobjs is read, and its label image is what label2rgb colours.
	    img = cc.label2rgb(cc.connect(bufImage));
       if (cc.nobjs == 1) {
          System.out.println("1 object");
       } else {
          System.out.println(cc.nobjs + " objects");
       }
       
       shimg = new showImage((how_many > 1)? ImageOp.replicate(img, how_many) : img, "labeled");
       
      // display
       Stage stage2 = new Stage();
       shimg.setStage(stage2);
       // Placed 40 pixels right of the first window, whose width is read after setStage has sized
       // and shown it.
       stage2.setX(140.0 + primaryStage.getWidth()) ;    
	    stage2.setY(100.0) ;   
   }

    public static void main(String[] args) {
        launch(args);
    }
}
