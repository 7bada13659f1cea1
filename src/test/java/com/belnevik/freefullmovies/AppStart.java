/*
 * Launches the manifest's launcher activity under Robolectric with native graphics, waits for the
 * splash to start another activity, then builds that activity too. Each screen's visible texts and
 * labels are printed, and each is drawn to a PNG. StandInServer runs for the whole run and is
 * stopped in finally, even when the splash never moves on. Nothing is asserted, so the run passes
 * whether or not a second screen appears.
 */
package com.belnevik.freefullmovies;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevik.freefullmovies.dbhelper.DatabaseHandler;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/**
 * The start: `mvn -B test -Dtest=AppStart` launches the app as Android would, under Robolectric,
 * against the stand-in server, follows the splash to the first screen, prints what each screen
 * shows and saves a PNG of it in target/. It drives nothing past the first screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        try {
            // Resolving the launch intent from the package manager makes the run start where
            // Android would, and the class is then loaded by name.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class), launch).setup().get();
            show(splash);
            Intent next = null;
            // Each pass sleeps 50 ms so background work can progress, then runs the main looper's
            // posted callbacks. The loop stops at the first started intent or after 20000 ms.
            for (long end = System.currentTimeMillis() + 20000; next == null && System.currentTimeMillis() < end; ) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(splash).getNextStartedActivity();
            }
            if (next == null) {
                System.out.println("The splash started no screen.");
                return;
            }
            // Counting the rows in DatabaseHandler shows whether the splash stored the
            // configuration before it moved on.
            System.out.println("Configuration rows stored: " + new DatabaseHandler(splash).getAllCategories().size());
            Activity first = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            // Posts queued during setup run before the screen is drawn.
            shadowOf(Looper.getMainLooper()).idle();
            show(first);
        } finally {
            StandInServer.stop();
        }
    }

    private static void show(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println("Showing: " + name);
        printTexts(activity.getWindow().getDecorView());
        View decor = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's size. A width or height of zero makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The file is named by the activity's simple name, and the target directory must already
        // exist or FileOutputStream fails.
        File png = new File("target/screen-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png);
    }

    private static void printTexts(View view) {
        // A view that is not visible is skipped along with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView with empty text falls through to its content description, as any other view
        // does.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println("  label: " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
