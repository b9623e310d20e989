/*
 * Replays Android's activity order around the splash ad with Robolectric controllers and reads
 * back what the app logged. launch clears the statics an earlier test left, sets MainActivity up,
 * takes the intent it started and builds SplashDialog from that intent. start idles the main
 * looper until the ad times over and then calls back.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import layaair.game.browser.ConchJNI;

/** Starts the app as Android would: MainActivity, its splash ad over it, and back once the ad has ended. */
final class StartedApp {
    /** The splash activity of the last start. */
    static ActivityController<SplashDialog> splash;

    /** MainActivity and SplashDialog up to the splash ad on screen; the statics of an earlier start are cleared. */
    static ActivityController<MainActivity> launch() {
        MainActivity.showOpenVideo = false;
        MainActivity.webv = null;
        JSBridge.isshowbanner = false;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        splash = Robolectric.buildActivity(SplashDialog.class, next).create().start();
        // This is Android's order when one activity covers another: the old one pauses, the new
        // one resumes and shows, and then the old one stops.
        main.pause();
        splash.postCreate(null).resume().visible();
        main.stop();
        return main;
    }

    /** The splash ad shows until it times over; then MainActivity comes back to the front. */
    static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> main = launch();
        // Three seconds of posted work is enough for the splash ad to time over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return back(main);
    }

    static ActivityController<MainActivity> back(ActivityController<MainActivity> main) {
        splash.pause();
        // A stopped activity comes back through restart, start and resume; the splash is stopped
        // and destroyed only after that.
        main.restart().start().resume();
        splash.stop().destroy();
        // the user leaves the permission request that the second pass made unanswered
        shadowOf(main.get()).clearNextStartedActivities();
        return main;
    }

    /** What went to the log under a tag: the engine stand-in's calls under GameEngine, for one. */
    static List<String> logs(String tag) {
        // Returns the message text only, in the order it was logged.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The scripts that reached the game through ConchJNI.RunJS. */
    static List<String> scripts() {
        return logs(ConchJNI.TAG);
    }
}
