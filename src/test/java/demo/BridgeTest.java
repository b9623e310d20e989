/*
 * Drives the JSBridge and Test entry points that the game's script calls, on an app that
 * StartedApp.start brings up before each test. Their effects are read through MainActivity's
 * statics, the clipboard, the shadowed system services and the scripts logged under ConchJNI.TAG.
 * Where both bridges are called, the same behaviour is asserted for each.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipData;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** Jobs 4, 5, 6, 7 and 12: what the game's script asks of the bridge on the started app. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    @Before
    public void start() {
        StartedApp.start();
    }

    @org.junit.Test
    public void loginSendsTheInviteUidFromTheClipboardAndTheSameDeviceId() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        JSBridge.getOnlyId();
        // With no invite on the clipboard yet, the call sends Login but adds no view.
        assertEquals(0, MainActivity.ViewContainer.getChildCount());
        // With an invite link on the clipboard, the next call sends saveInivteId with the uid's
        // value, 42, ahead of a Login that carries the same id as before.
        MainActivity.cm.setPrimaryClip(ClipData.newPlainText("Label", "http://invite.example/down.html?uid=42&pf=az"));
        JSBridge.getOnlyId();

        String login = StartedApp.scripts().get(0);
        // The id is 36 characters of hex digits and dashes, the length of a UUID string.
        assertTrue(login.matches("JavaCall\\.Login\\('[0-9a-f-]{36}'\\)"));
        assertEquals(Arrays.asList(login, "JavaCall.saveInivteId('42')", login), StartedApp.scripts());
    }

    @org.junit.Test
    public void loginBeforeThePhonePermissionIsGrantedAsksForItAndStillSendsAnId() {
        // the phone, like the app, has not been given the permission
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        JSBridge.getOnlyId();
        assertTrue(StartedApp.scripts().get(0).matches("JavaCall\\.Login\\('[0-9a-f-]{36}'\\)"));
        // Without the permission the id still goes out, and MainActivity.man has asked for
        // READ_PHONE_STATE alone.
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE),
                Arrays.asList(shadowOf(MainActivity.man).getLastRequestedPermission().requestedPermissions));
    }

    @org.junit.Test
    public void anEmptyClipboardOrOneWithoutTextReadsAsEmptyForBothBridges() {
        MainActivity.cm.clearPrimaryClip();
        assertEquals("", JSBridge.getStrbycm());
        assertEquals("", Test.getStrbycm());
        // A clip that holds only a URI counts as no text.
        MainActivity.cm.setPrimaryClip(ClipData.newRawUri("Label", Uri.parse("content://media/1")));
        assertEquals("", JSBridge.getStrbycm());
        assertEquals("", Test.getStrbycm());
    }

    @org.junit.Test
    public void copyPutsTheTextOnTheClipboardForBothBridges() {
        JSBridge.copy("code A-1");
        assertEquals("code A-1", JSBridge.getStrbycm());
        Test.copy("code B-2");
        assertEquals("code B-2", Test.getStrbycm());
        // Each successful copy, from either bridge, sends CopySuc once.
        assertEquals(Collections.nCopies(2, "JavaCall.CopySuc()"), StartedApp.scripts());
    }

    @org.junit.Test
    public void exchangePageLoadsTheSignedUrlAndItsBackButtonClosesIt() {
        JSBridge.showView("?uid=7&t=1", 5.8);
        WebView page = MainActivity.webv;
        // The sign is the MD5 of the amount with its fraction dropped, not rounded, plus the key.
        // For example, 5.8 is signed as "5.0", and 2 and 3 are signed as "2.0" and "3.0".
        String sign = MD5Utils.encode("5.0" + MainActivity.key);
        assertEquals("https://portal.example/app?uid=7&t=1" + sign, shadowOf(page).getLastLoadedUrl());
        // There are two children: the page at 0 and its back button at 1.
        assertEquals(2, MainActivity.ViewContainer.getChildCount());
        assertSame(page, MainActivity.ViewContainer.getChildAt(0));

        MainActivity.ViewContainer.getChildAt(1).performClick();
        assertNull(MainActivity.webv);
        assertEquals(0, MainActivity.ViewContainer.getChildCount());

        Test.showView("?uid=8", 2);
        assertNotSame(page, MainActivity.webv);
        assertEquals("https://portal.example/app?uid=8" + MD5Utils.encode("2.0" + MainActivity.key),
                shadowOf(MainActivity.webv).getLastLoadedUrl());

        WebView closed = MainActivity.webv;
        JSBridge.closeView();
        JSBridge.showView("?uid=9", 3);
        // By the time the next page is up, the page closed through closeView has been destroyed.
        assertTrue(shadowOf(closed).wasDestroyCalled());
        assertEquals(2, MainActivity.ViewContainer.getChildCount());
        assertEquals("https://portal.example/app?uid=9" + MD5Utils.encode("3.0" + MainActivity.key),
                shadowOf(MainActivity.webv).getLastLoadedUrl());
    }

    @org.junit.Test
    public void taskPageLoadsUnderTheHeaderAndItsBackButtonClosesBoth() {
        JSBridge.showTaskView("https://tasks.example/list?uid=9", 9);
        // Task pages load the URL exactly as given, with no sign appended.
        assertEquals("https://tasks.example/list?uid=9", shadowOf(MainActivity.webv).getLastLoadedUrl());
        assertEquals(3, MainActivity.ViewContainer.getChildCount());
        // There are three children: the page, then back_bg at 1, then the back button at 2.
        assertSame(MainActivity.back_bg, MainActivity.ViewContainer.getChildAt(1));

        ((ImageView) MainActivity.ViewContainer.getChildAt(2)).performClick();
        assertEquals(0, MainActivity.ViewContainer.getChildCount());
        assertNull(MainActivity.back_bg);
    }

    @org.junit.Test
    public void messagesReachTheGameEscaped() {
        JSBridge.SendToJs("it's \"x\"\n<b>");
        JSBridge.SendToJsNew("onGold", "a\\b");
        Test.SendToJs("ok");
        assertEquals(Arrays.asList("JavaCall.JavaCall('it\\'s \\\"x\\\"\\n\\u003cb\\u003e')",
                "JavaCall.onGold('a\\\\b')", "JavaCall.JavaCall('ok')"), StartedApp.scripts());
    }
}
