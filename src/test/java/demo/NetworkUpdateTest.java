/*
 * Runs the app with no network and checks the dialog that the update check then shows. It also
 * checks the update path in which the app handles updates itself. Every test starts offline: the
 * before step saves the active network info and then clears it on the shadowed connectivity
 * manager.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import layaair.game.config.config;

/** Job 2, no network at the update check, and job 3, the update handled by the app. */
@RunWith(RobolectricTestRunner.class)
public class NetworkUpdateTest {
    private ShadowConnectivityManager network;
    private NetworkInfo online;

    @Before
    public void networkOff() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        network = shadowOf(manager);
        // Saved so that a test can bring the network back later.
        online = manager.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
    }

    /**
     * The engine must not have started yet; the dialog returned is the last alert shown.
     */
    private AlertDialog settingsDialogAfterTheSplashAd() {
        assertTrue(StartedApp.logs("GameEngine").isEmpty());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @org.junit.Test
    public void settingsDialogOpensTheWirelessSettingsAndChecksAgainOnReturn() {
        ActivityController<MainActivity> main = StartedApp.start();
        settingsDialogAfterTheSplashAd().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets anything the click queued on the main looper run before the started activity is
        // looked for.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());

        network.setActiveNetworkInfo(online);
        // Once back online, a canceled return from settings is enough for the check to run again
        // and start the engine.
        shadowOf(main.get()).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(Collections.singletonList("init http://stand.alone.version/index.js"), StartedApp.logs("GameEngine"));
    }

    @org.junit.Test
    public void settingsDialogNoClosesTheApp() {
        ActivityController<MainActivity> main = StartedApp.start();
        settingsDialogAfterTheSplashAd().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.get().isFinishing());
    }

    @org.junit.Test
    public void updateHandledByTheAppGoesOnWithAutoUpdateApksAnswer() {
        // Uses launch, not start, so the splash is still up and its own checkApkUpdate has not
        // run; this call's log is therefore the first under tag 0.
        MainActivity main = StartedApp.launch().get();
        // Turns the network check off and has the app handle the update; answers collects each
        // value the callback gets, here a single 1.
        config.GetInstance().init(new ByteArrayInputStream("CheckNetwork=0\nIsHandleUpdateAPK=1\n".getBytes()));
        List<Integer> answers = new ArrayList<>();
        main.checkApkUpdate(main, answers::add);
        assertEquals(Collections.singletonList(1), answers);
        assertEquals("==============Java流程 checkApkUpdate", StartedApp.logs("0").get(0));
    }
}
