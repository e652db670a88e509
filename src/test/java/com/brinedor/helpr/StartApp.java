package com.brinedor.helpr;

import android.app.Activity;

import com.brinedor.helpr.home.HelprActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (the host's part only): starts the app from its launcher, prints what the main
 * screen shows and saves it as target/start-main.png. With -Dtool=<tile title> it then taps that
 * tile and prints and saves the screen that opens (target/start-tool.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppTestSupport.startServer();
        try {
            HelprActivity main = AppTestSupport.startApp();
            show("main screen", main, "start-main");
            String tool = System.getProperty("tool", "").trim();
            if (!tool.isEmpty()) {
                Activity screen = AppTestSupport.openTool(main, tool);
                AppTestSupport.idle(2000);
                show(tool + " (" + screen.getClass().getSimpleName() + ")", screen, "start-tool");
            }
        } finally {
            AppTestSupport.stopServer();
        }
    }

    private static void show(String what, Activity activity, String file) throws Exception {
        AppTestSupport.saveScreen(activity, file);
        System.out.println("== " + what + " (saved target/" + file + ".png)");
        for (String text : AppTestSupport.shownTexts(activity)) {
            System.out.println("  " + text);
        }
    }
}
