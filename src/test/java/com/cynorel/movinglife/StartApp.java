package com.cynorel.movinglife;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (README): opens the app at its launcher, MainActivity, as a user would, against
 * the cloud replacement (or the service that -Dcloud.url names), prints the screen it lands on and
 * writes a PNG of that screen to target/start/. Not part of the test run (its name is no test's).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws IOException {
        if (System.getProperty("cloud.url") == null) {
            AppTestSupport.cloud();
        }
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent next = AppTestSupport.nextStartedActivity(20000);
        Activity screen = AppTestSupport.launch(next).get();
        String name = screen.getClass().getSimpleName();
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start/" + name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Landed on: " + screen.getClass().getName());
        System.out.println("Screen: " + png.getAbsolutePath());
    }
}
