/*
 * Drives the real start-up path through TestApp against a live DealerServer. It then lays out the
 * window's decor view at a fixed 720 by 1280 size and walks the view tree to print what a user
 * would read. Finally it renders the same view into a bitmap and saves it as a PNG. Nothing is
 * asserted, so the test only fails if a step throws. The server is stopped in a finally block, so
 * a crash part-way still frees its port for the next run.
 */
package com.calnotro.regesterchevrolet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import dealerserver.DealerServer;

/**
 * The app's start under Robolectric, as a phone would run it (README: not part of the test run):
 * starts the replacement server, launches the launcher activity, lets the splash pass, grants the
 * permissions, allows notifications, then prints Home's visible texts and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        DealerServer server = TestServer.start();
        try {
            MainActivity main = TestApp.startToHome(true);
            View screen = main.getWindow().getDecorView();
            // The decor view is measured and laid out by hand at exactly the bitmap's size, so the
            // drawing fills the picture with nothing cut off or scaled.
            screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 720, 1280);
            System.out.println("Home screen shows:");
            print(screen);
            Bitmap picture = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            // The class's NATIVE graphics mode makes this draw produce real pixels rather than an
            // empty bitmap.
            screen.draw(new Canvas(picture));
            File file = new File("target/home.png");
            // FileOutputStream throws if the target directory does not exist; try-with-resources
            // closes the file even when compression fails.
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture of the screen: " + file.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Depth-first walk in child order. A view that is not shown is skipped along with its whole
     * subtree. A text view with non-empty text prints that text; any other view with a content
     * description prints it in brackets, which is how image buttons show up.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println("  [" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
