/*
 * Launches the launcher activity, follows it to whatever screen it starts when it finishes itself,
 * and saves that screen as a 720×1280 PNG before printing its texts. An optional phone number from
 * a system property logs in first.
 */
package com.dorrivik.mapmark;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dorrivik.mapmark.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/*The start command (README): launches the launcher activity against the backend stand-in, writes target/start.png
  and prints the texts of the screen that comes up. Not a test: its name is outside surefire's default includes.*/
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        // An empty default means no login, so the app starts as a user with no saved session.
        String phone = System.getProperty("mapmark.phone", "");
        if (!phone.isEmpty()) {
            login(phone);
        }
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = nextStarted();
        // MainActivity finishing itself and starting another screen means that screen is the real
        // first page, so it is built from the same intent.
        if (screen.isFinishing() && next != null) {
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // An always-true wait, a one-second pause and another wait leave time for asynchronous
        // loads to land before drawing.
        waitFor(() -> true);
        Thread.sleep(1000);
        waitFor(() -> true);
        View decor = screen.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly the bitmap's size, so drawing fills
        // the whole 720×1280 image.
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] " + screen.getClass().getSimpleName() + " -> target/start.png");
        for (String text : texts(screen)) {
            System.out.println("[start] " + text);
        }
    }
}
