/*
 * Builds whichever activity the manifest's launch intent names and idles the main looper until a
 * category cover has a drawable or the wait runs out. It then draws the window's decor view into a
 * bitmap and writes that to target/screen.png.
 */
package com.selnetra.bestmotivationalthoughts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start, not a test: Robolectric plays Android's part, starting the manifest's launcher
 * activity, letting it run until its data and covers are shown, and saving the screen as a PNG.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Returns null when the package has no launcher activity; the next line then throws
        // NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        View screen = activity.getWindow().getDecorView();
        // Up to 100 rounds of 100 ms; if no cover appears in that time, the screen is saved
        // anyway.
        for (int i = 0; i < 100 && !coversShown(screen); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // The qualifiers give 360 by 640 dp at xhdpi, two pixels per dp, so about 720 by 1280
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        String path = "target/screen.png";
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + path);
    }

    private static boolean coversShown(View screen) {
        // findViewById returns the first cat_image in the tree, so only that one cover is checked.
        View cover = screen.findViewById(R.id.cat_image);
        return cover != null && ((ImageView) cover).getDrawable() != null;
    }
}
