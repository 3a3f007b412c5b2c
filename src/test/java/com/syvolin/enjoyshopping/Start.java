/*
 * Boots program A or B in Robolectric, chosen by the program system property, after starting
 * Host.server(). It lets the Host run for a while, then draws whichever activity is on top into a
 * bitmap and saves it as a PNG.
 */
package com.syvolin.enjoyshopping;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts a program as the device would, against the server stand-in:
 * mvn -q test -Dtest=Start -Dprogram=A (or B); prints what is on screen and writes target/start-A.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // Any value other than "B", the default included, launches SplashActivity.
        String program = System.getProperty("program", "A");
        Host.server();
        Host host = new Host();
        host.launch(Class.forName("B".equals(program) ? "com.syvolin.enjoyshopping.activities.WelcomeActivity"
                : "com.syvolin.enjoyshopping.activity.SplashActivity").asSubclass(Activity.class));
        // Runs for the millis system property, or 6000 ms by default, and returns the activity on
        // top at the end.
        Activity shown = host.run(Long.getLong("millis", 6000));
        System.out.println("on screen: " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and NATIVE graphics mode is what makes
        // draw() produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-" + program + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
