/*
 * Wraps an image for display in a JavaFX window and for saving to a file. An instance is built
 * from a file path or from a BufferedImage and a title. setStage then puts its view in a fresh
 * scene on the given stage, sizes the stage to the image and shows it. Failures when reading or
 * writing print a message and end the program.
 */
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javafx.embed.swing.SwingFXUtils;
import javafx.scene.Group;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.image.WritableImage;
import javafx.stage.Stage;

import javax.imageio.ImageIO;

public class showImage {
   BufferedImage img;
   ImageView view;
   String title;

   public showImage(String path) {
      img = showImage.readImage(path);
      title = path;
      Image image = null;
      try {
         // JavaFX Image takes a URL string, so the path is given as a file URL; any exception it
         // throws ends the program.
         image = new Image(new File(path).toURI().toString());
      } catch (Exception e) {
         System.out.println(e);
         System.out.println(path + " not found");
         System.exit(-1);
      }
      view = new ImageView();
      view.setImage(image);
   }

   public showImage(BufferedImage img0, String name) {
      img = img0;
      title = name;
      // Converts the AWT image into a new JavaFX image, while img keeps the BufferedImage for
      // writeImage.
      WritableImage image = SwingFXUtils.toFXImage(img0, null);
      view = new ImageView();
      view.setImage(image);
   }

   public void setStage(Stage st) {
      Group root = new Group();
      Scene  sc  = new Scene(root);
      root.getChildren().add(view);
      st.setTitle(title);
      st.setScene(sc);
      // The group holds only the view, so the stage takes the image's size.
      st.sizeToScene();
      st.show();
   }

   public static BufferedImage readImage(String path) {
      BufferedImage bufImage = null;
      try {
         bufImage = ImageIO.read(new File(path));
         if (bufImage == null) throw new IOException("no reader for " + path);
      } catch (IOException e) {
         System.out.println(path + " not found");
         System.exit(-1);
      }
      return bufImage;
   }

   public void writeImage(String name) {
       // With no type given, the image is saved as jpg, and the type is appended to name as its
       // extension.
       writeImage(img,name,"jpg");
   }

   public void writeImage(String name, String type) {
       writeImage(img,name,type);
   }

   public static void writeImage(BufferedImage img, String pathname, String type) {
      File out = new File(pathname+"."+type);
      try {
         // ImageIO.write returns false when it has no writer for the type; raising an exception
         // makes that case exit like an I/O error.
         if (!ImageIO.write(img,type,out)) throw new IOException("no " + type + " writer for this image");
      } catch (IOException e) {
         System.out.println("image write failed");
         System.out.println(e);
         System.exit(-1);
      }
   }
}
