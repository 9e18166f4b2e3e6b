/*
 * Starts the app through Launcher, optionally clicks Generate when the generate system property is
 * true, then lays out the window's decor view at its own size, draws it into a bitmap and saves it
 * as a PNG.
 */
package com.mivivan.passwordgenerator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Not a test: the README's start command. Starts the app from its manifest and writes a picture
 * of the home screen to target/home.png (after a click on Generate with -Dgenerate=true).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class HomeScreenshot {

    @Test
    public void start() throws Exception {
        android.app.Activity activity = Launcher.start();
        if (Boolean.getBoolean("generate")) {
            activity.findViewById(R.id.activity_home__btn__generate_password).performClick();
        }
        View root = activity.getWindow().getDecorView();
        // Re-measures and lays out at the window's current size so any rows added by the click are
        // in place before drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create folders, so target must already exist or this throws.
        try (OutputStream out = new FileOutputStream("target/home.png")) {
            // The quality of 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
