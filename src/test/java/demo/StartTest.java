/*
 * Checks how the start goes for each way the splash ad can end. It also checks that MainActivity
 * passes lifecycle calls to the engine only once the engine exists. Tests may change the static
 * SplashDialog.mCodeId, so the after step puts the loading id back for the next test.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

/** Job 1, the start, with each way the splash ad ends; job 13, the engine's lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void restoreCodeId() {
        SplashDialog.mCodeId = "887382967";
    }

    @org.junit.Test
    public void splashAdShownAndEndedLeadsToTheGameScreenWithTheLogo() {
        ActivityController<MainActivity> main = StartedApp.launch();
        // At 2.9 s, just short of the ad's end, the splash is still up and the engine has not
        // started; 0.1 s more makes the ad time over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(StartedApp.splash.get().isFinishing());
        assertTrue(StartedApp.logs("GameEngine").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        StartedApp.back(main);

        assertTrue(StartedApp.splash.get().isFinishing());
        assertSame(main.get(), MainActivity.man);
        ViewGroup content = main.get().findViewById(android.R.id.content);
        // The content holds three views, with the banner container at 1 and ViewContainer at 2
        // drawn above whatever is at 0.
        assertEquals(3, content.getChildCount());
        assertSame(MainActivity.bannerContainer, content.getChildAt(1));
        assertSame(MainActivity.ViewContainer, content.getChildAt(2));
        ImageView logo = (ImageView) MainActivity.ViewContainer.getChildAt(0);
        assertSame(MainActivity.logoImg, ((BitmapDrawable) logo.getDrawable()).getBitmap());
        // The logo fills ViewContainer's first slot at the height MainActivity.ViewHeight.
        assertEquals(MainActivity.ViewHeight, logo.getLayoutParams().height);
        assertEquals(1050, MainActivity.inviteBg.getWidth());
        assertEquals(1657, MainActivity.inviteBg.getHeight());
    }

    @org.junit.Test
    public void splashAdThatFailsToLoadOrIsSkippedHandsOn() {
        // An empty id makes the ad loader report an error inside onCreate, so the splash finishes
        // and the engine starts during launch itself.
        SplashDialog.mCodeId = "";
        StartedApp.launch();
        assertTrue(StartedApp.splash.get().isFinishing());
        assertTrue(StartedApp.logs("GameEngine").contains("init http://stand.alone.version/index.js"));

        SplashDialog.mCodeId = "887382967";
        StartedApp.launch();
        assertFalse(StartedApp.splash.get().isFinishing());
        ((ViewGroup) StartedApp.splash.get().findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(StartedApp.splash.get().isFinishing());
    }

    @org.junit.Test
    public void lifecycleReachesTheEngineOnceItIsLoaded() {
        ActivityController<MainActivity> main = StartedApp.start();
        // launch paused MainActivity before the engine was there; that pause reached nothing
        assertEquals(Arrays.asList("init http://stand.alone.version/index.js", "resume"), StartedApp.logs("GameEngine"));
        main.pause().resume().pause().stop().destroy();
        // stop leaves no trace in the engine log, while pause, resume and destroy each log once
        // per call.
        assertEquals(Arrays.asList("init http://stand.alone.version/index.js", "resume", "pause", "resume", "pause", "destroy"),
                StartedApp.logs("GameEngine"));
    }
}
