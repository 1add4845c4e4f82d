/*
 * Runs the app once with native graphics, so the drawn screen has real pixels. It also holds the
 * check helper that MainActivityTest uses to run a query through to its result.
 */
package com.prineria.domainchecker;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app, checks -Ddomain, prints the result and writes target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Without the system property the domain is empty, so the run shows the invalid-name
        // result.
        System.out.println(check(activity, System.getProperty("domain", "")));
        View screen = activity.getWindow().getDecorView();
        // setupActivity has already laid out the decor view, so its size is known here.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws.
        try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    /** Types the domain, clicks the button and waits until the result line shows. */
    static String check(MainActivity activity, String domain) throws InterruptedException {
        activity.domainNameTV.setText(domain);
        activity.domainQueryButton.performClick();
        // The loop allows up to 500 rounds of 20 ms, about 10 seconds. Each round runs the tasks
        // queued on the main looper so that posted results reach the views. If the line never
        // shows, its current text is returned.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (activity.resultTV.getVisibility() == View.VISIBLE) {
                break;
            }
            Thread.sleep(20);
        }
        return activity.resultTV.getText().toString();
    }
}
