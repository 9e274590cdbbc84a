package com.sollefen.fifaworldcuprussia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sollefen.fifaworldcuprussia.Entity.Static.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start of the app in its host (see README): the launcher activity, and what it starts, as
 * Android starts them. Prints the screen's texts and writes a PNG of it. Settings (system
 * properties): worldcup.domain points Config.DOMAIN at a scores API on this machine;
 * worldcup.screenshot names the PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Config.DOMAIN = System.getProperty("worldcup.domain", Config.DOMAIN);
        Activity activity = Screens.launch();
        for (Intent next = Screens.nextIntent(activity); next != null; next = Screens.nextIntent(activity)) {
            activity = Screens.open(next);
        }
        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
        for (String text : Screens.texts(screen)) {
            System.out.println("  " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        String file = System.getProperty("worldcup.screenshot", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }
}
