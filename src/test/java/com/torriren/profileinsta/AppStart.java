/*
 * Runs the app from its launch intent under Robolectric with native graphics and saves a PNG of
 * each screen it reaches in target/screens. start builds the activity named by the current intent,
 * lets it settle and calls shot. It then follows the next activity that screen started, for at
 * most two screens. shot lays the window out at a fixed 1080 by 1920 pixels, so all images share
 * one size.
 */
package com.torriren.profileinsta;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** The app's start (README): launches the LAUNCHER activity in Robolectric and follows it, a PNG per screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    static final File SCREENS = new File("target/screens");

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SCREENS.mkdirs();
        // Stops after two screens, or as soon as a screen starts nothing.
        for (int step = 0; intent != null && step < 2; step++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Thirty rounds of 100 ms real sleep plus 100 ms of looper time give about three
            // seconds on both clocks, so delayed posts and background work can finish before the
            // shot.
            for (int i = 0; i < 30; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); }
            System.out.println("Showing: " + activity.getClass().getName());
            shot(activity, new File(SCREENS, step + "-" + activity.getClass().getSimpleName() + ".png"));
            // Takes the intent the activity started and removes it from the record; null ends the
            // loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("Screens written to " + SCREENS.getAbsolutePath());
    }

    static void shot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }
}
