package com.melsanor.sdjg.lite;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): runs the app in Robolectric from its launcher, with its real
 * Application and the backend stand-in running, follows the launch to the screen it reaches and
 * prints that screen's class and its visible texts.
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppDriver.backend();
    }

    @Test
    public void start() throws Exception {
        AppDriver.resetRouter();
        Activity screen = AppDriver.launch();
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : AppDriver.texts(screen)) {
            System.out.println("  " + text);
        }
    }
}
