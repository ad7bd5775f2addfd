/*
 * Launches the app's launcher activity under Robolectric with native graphics, advances virtual
 * time past the splash, and builds the activity the splash starts. It then prints that screen's
 * class and texts and renders its window into a 1080x1920 PNG. Nothing is asserted, so it fails
 * only if a step throws.
 */
package com.belnodex.merchant.cyberplate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.belnodex.merchant.cyberplate.activities.ActivitySplash;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not part of the test run): starts the backend stand-in, launches the
 * launcher activity, lets the splash hand on, prints the screen that shows and its texts, and saves
 * a screenshot to target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in at " + backend.baseUrl());
        ActivityController<ActivitySplash> splash = Robolectric.buildActivity(ActivitySplash.class).setup();
        System.out.println("Launcher: " + splash.get().getClass().getSimpleName());
        // Advances the main looper by three seconds of virtual time, so work the splash posted
        // with a delay has run and its started intent is recorded.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        // The target class is loaded by name from the recorded intent and built as an Activity
        // with that same intent.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        shadowOf(getMainLooper()).idle();
        System.out.println("After the splash: " + screen.getClass().getSimpleName());
        System.out.println("Visible texts:\n" + texts(screen));
        View root = screen.getWindow().getDecorView();
        // No real window lays the decor view out here, so it is measured and laid out at exactly
        // 1080x1920 by hand. NATIVE graphics mode makes draw produce real pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
