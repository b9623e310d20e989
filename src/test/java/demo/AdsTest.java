/*
 * Checks the ad calls that the game's script makes through JSBridge, each on an app brought up
 * fresh by StartedApp.start. The ad loader reports an error for an empty code id, so the empty-id
 * calls take the failure path. A failed video must send no script, which leaves exactly the two
 * JavaCall.JC_video calls, in order.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Job 10, the reward video, and job 11, the banner. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Before
    public void start() {
        StartedApp.start();
    }

    @org.junit.Test
    public void rewardVideoPaysOutOnCloseWithItsCodeId() {
        JSBridge.watch_video("945001");
        JSBridge.watch_video("");
        JSBridge.watch_video("945002");
        assertEquals(Arrays.asList("JavaCall.JC_video('945001')", "JavaCall.JC_video('945002')"), StartedApp.scripts());
    }

    @org.junit.Test
    public void bannerStandsAtTheBottomUntilClosed() {
        JSBridge.show_banner("945003");
        assertEquals(1, MainActivity.bannerContainer.getChildCount());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) MainActivity.bannerContainer.getChildAt(0).getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);

        JSBridge.closeView();
        assertFalse(JSBridge.isshowbanner);
        assertEquals(0, MainActivity.bannerContainer.getChildCount());
        assertEquals(0, MainActivity.ViewContainer.getChildCount());

        // After a close, a show with a real id and then a show with an empty id must leave the
        // flag on but no banner in the container.
        JSBridge.show_banner("945004");
        JSBridge.show_banner("");
        assertTrue(JSBridge.isshowbanner);
        assertEquals(0, MainActivity.bannerContainer.getChildCount());
    }
}
