/*
 * Checks the first two hops of the app's start: SplashActivity passes to WelcomeActivity and
 * finishes, and WelcomeActivity's enter button passes to MainActivity. Robolectric records started
 * intents rather than launching them, so each test reads the intent back from the activity's
 * shadow.
 */
package com.welsano;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensWelcomeAndFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), started.getComponent().getClassName());
        // Finishing means Back cannot return to the splash screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void welcomeButtonOpensMain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        welcome.findViewById(R.id.enter).performClick();

        Intent started = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }
}
