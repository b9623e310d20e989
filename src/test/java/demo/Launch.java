/*
 * Asserts nothing. It runs the normal start, then uses Robolectric's native graphics to draw the
 * decor view into an ARGB bitmap of the same size.
 */
package demo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** Starts the app in Robolectric (mvn -q test -Dtest=Launch): writes target/screen.png and prints what reached the game's script. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @org.junit.Test
    public void run() throws Exception {
        MainActivity main = StartedApp.start().get();
        View screen = main.getWindow().getDecorView();
        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw.
        Bitmap png = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(png));
        // FileOutputStream creates no folders, so target must already exist under the working
        // directory.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value of 100 is ignored.
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/screen.png (" + png.getWidth() + "x" + png.getHeight() + ")");
        System.out.println("Scripts that reached ConchJNI.RunJS: " + StartedApp.scripts().size());
        for (String script : StartedApp.scripts()) {
            System.out.println("  " + script);
        }
    }
}
