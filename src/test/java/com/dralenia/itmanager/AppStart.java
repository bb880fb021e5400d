/*
 * Launches SplashActivity against the in-process StubServer and follows it to the first real
 * screen, either LoginActivity or MainActivity. With the system property start.login set to true,
 * it fills in and submits the login form and follows the login to MainActivity. It then lets the
 * screen settle, draws its decor view into a bitmap and writes screen.png and screen.txt under
 * target/start.
 */
package com.dralenia.itmanager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dralenia.itmanager.ui.activity.MainActivity;
import com.dralenia.itmanager.ui.activity.login.LoginActivity;
import com.dralenia.itmanager.ui.activity.login.SplashActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/**
 * The app's start (README): launches SplashActivity against the server stand-in and leaves a
 * screenshot and the visible text of the screen it reaches in target/start/. Not part of the test
 * run; -Dstart.login=true logs in with the stand-in's account first.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        // SplashActivity only records the activity it starts; nextStarted() reads that intent, and
        // the chosen screen is then launched afresh from a new intent.
        launch(SplashActivity.class);
        Activity screen;
        if (nextStarted().getComponent().getClassName().equals(LoginActivity.class.getName())) {
            screen = launch(LoginActivity.class);
            // Boolean.getBoolean reads a system property and is false when it is absent, so by
            // default the run stops on the login screen.
            if (Boolean.getBoolean("start.login")) {
                type(screen, R.id.edt_account, PHONE);
                type(screen, R.id.edt_pwd, PWD);
                click(screen, R.id.txt_login);
                final Activity login = screen;
                // The login screen finishing marks the hand-off; follow() then takes the intent it
                // started and asserts that it is MainActivity.
                waitUntil("the main screen", new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        return login.isFinishing();
                    }
                });
                screen = follow(MainActivity.class);
            }
        } else {
            screen = launch(MainActivity.class);
        }
        // Two settles give about 800 ms of main-looper idling, so requests and posts started by
        // the new screen land before the capture.
        settle();
        settle();
        View root = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; the NATIVE graphics mode makes draw()
        // render real pixels rather than an empty image.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The first line of screen.txt is the activity's local class name, followed by each
        // visible TextView's text on its own line.
        Files.write(new File(dir, "screen.txt").toPath(),
                (screen.getLocalClassName() + "\n" + text(screen)).getBytes(StandardCharsets.UTF_8));
        System.out.println("Screen: " + screen.getLocalClassName() + " -> " + dir.getAbsolutePath());
    }
}
