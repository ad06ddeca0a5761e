/*
 * Starts MainActivity with a launcher intent, prints the action bar title and each chapter row
 * numbered from 1, and then renders the window to a PNG. The test asserts nothing. It serves as a
 * printed and visual check of the start screen.
 */
package nordemex.AtomicHabits;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

// The app's start on this machine: MainActivity as the launcher intent opens it, with Robolectric as the host.
// Prints the title and the chapter list, and writes target/screen.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        // The intent has the same action and category that a home screen uses to open the app.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        ListView chapters = activity.findViewById(R.id.chapterList);
        for (int i = 0; i < chapters.getCount(); i++) {
            System.out.println((i + 1) + ". " + chapters.getItemAtPosition(i));
        }

        View screen = activity.getWindow().getDecorView();
        // Fixing the measure and layout to 1080×1920 gives the view tree a known size to draw into
        // the bitmap. Native graphics mode makes the canvas produce real pixels.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist.
        // For PNG the quality value is ignored, because the format is lossless.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }
}
