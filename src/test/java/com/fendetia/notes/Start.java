package com.fendetia.notes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.fendetia.notes.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: runs the app in Robolectric as its host. App is created from the manifest,
 * AuthActivity opens, its Google button is clicked and the account (system property "account")
 * comes back as the sign-in result; MainActivity then shows its notes list, drawn to a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void run() throws Exception {
        AppDriver.newProcess();
        String email = System.getProperty("account", AppDriver.EMAIL);
        MainActivity main = AppDriver.next(AppDriver.signIn(email), MainActivity.class);
        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Signed in as " + email + "; MainActivity drawn to " + png);
    }
}
