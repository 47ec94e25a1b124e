package com.mellavan.rosarioalavirgendeguadalupeimagenes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start, run by the README's start command and not by the tests: Robolectric, the host
 * here, launches MainActivity with the stand-in server up, and the screen is saved to
 * target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer();
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        // Idles so the first layout and any posted work finish before drawing.
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(activity, "target/screenshot.png");
        server.stop();
    }

    static void screenshot(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already have a size; a width or height of 0 makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
