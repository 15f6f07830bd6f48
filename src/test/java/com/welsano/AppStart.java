/*
 * The loop follows the chain of started activities. Each one is built and taken through setup, and
 * the first intent it started becomes the next one, until an activity starts nothing. The decor
 * view of that last activity is then walked for visible texts and drawn into a bitmap. Native
 * graphics mode is what makes Canvas drawing produce real pixels rather than empty ones.
 */
package com.welsano;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric. Not a test (surefire's name patterns skip it): run it
 * with {@code mvn -q test -Dtest=AppStart}. It launches the launcher activity as Android would,
 * starts in turn each activity that the app starts, prints the texts of the screen then shown and
 * writes it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Resolved from the manifest's main launcher entry, as a home screen would resolve it.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null) {
            System.out.println("Starting " + intent.getComponent().getClassName());
            // asSubclass throws ClassCastException if the named component is not an Activity.
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start, postCreate, resume and visible, so anything the activity
            // starts during those steps is already recorded when the next line reads it.
            activity = Robolectric.buildActivity(type, intent).setup().get();
            // Takes the oldest recorded intent; with Splash opening Welcome, Welcome is built
            // next, and since Welcome starts nothing until its button is tapped, the loop ends
            // there.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        // Uses the size left by the layout pass that setup ran on the decor view.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality argument is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown also skips views under a hidden parent; Buttons are TextViews, so their labels
        // print too.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
