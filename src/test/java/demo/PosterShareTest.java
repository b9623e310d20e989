/*
 * Checks the invite poster that shareView puts on screen and the share targets that share opens,
 * on an app brought up by StartedApp.start. The poster's QR code is decoded with ZXing from its
 * ARGB pixels. Installed apps are faked through the shadowed package manager, so a target counts
 * as present once its package is installed.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** Job 8, the invite poster, and job 9, sharing it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PosterShareTest {
    private ShadowApplication app;
    private ShadowPackageManager packages;

    @Before
    public void start() {
        StartedApp.start();
        app = shadowOf(RuntimeEnvironment.getApplication());
        packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    @org.junit.Test
    public void posterCarriesTheQrOfTheInviteLinkWithTheUid() throws Exception {
        // The value 42.9 reaches the link as uid=42, because the fraction is dropped.
        JSBridge.shareView(42.9);
        assertEquals(1, MainActivity.ViewContainer.getChildCount());
        ImageView shown = (ImageView) MainActivity.ViewContainer.getChildAt(0);
        Bitmap poster = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        // The bitmap shown is the same object as MainActivity.invitePoster, at the background's
        // size of 1050 by 1657.
        assertSame(MainActivity.invitePoster, poster);
        assertEquals(1050, poster.getWidth());
        assertEquals(1657, poster.getHeight());
        // The pixel at (10, 10) is still the background's and is not covered by the QR code.
        assertEquals(MainActivity.inviteBg.getPixel(10, 10), poster.getPixel(10, 10));

        int[] pixels = new int[poster.getWidth() * poster.getHeight()];
        poster.getPixels(pixels, 0, poster.getWidth(), 0, 0, poster.getWidth(), poster.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(poster.getWidth(), poster.getHeight(), pixels);
        // Grey levels are taken from the ARGB pixels, thresholded by HybridBinarizer and given to
        // the QR reader; decode throws if it finds no code.
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        assertEquals("http://invite.example/down.html?uid=42&pf=az", link);
    }

    @org.junit.Test
    public void shareOpensTheChosenAppOrSaysItIsMissing() {
        JSBridge.shareView(42);
        // With nothing installed, targets 1 and 3 only show a toast that names the missing app,
        // and they start no activity.
        JSBridge.share(1, 42);
        assertEquals("您需要安装QQ客户端", ShadowToast.getTextOfLatestToast());
        JSBridge.share(3, 42);
        assertEquals("您需要安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(app.getNextStartedActivity());

        install("com.tencent.mm");
        // Target 3 also works through Test.share, where the send is wrapped in a chooser around an
        // ACTION_SEND of an image.
        Test.share(3, 42);
        Intent chooser = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Target 3 sends to a fixed activity class that the test never registers.
        assertEquals(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"), send.getComponent());
        assertEquals("image/*", send.getType());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The image goes as a content: URI.
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        JSBridge.share(5, 42);
        // An unknown target, 5, starts nothing.
        assertNull(app.getNextStartedActivity());
    }

    @org.junit.Test
    public void shareToWeiboFindsItsLauncherActivity() {
        JSBridge.shareView(7);
        JSBridge.share(4, 7);
        assertEquals("您需要安装sina客户端", ShadowToast.getTextOfLatestToast());

        install("com.sina.weibo");
        ComponentName weibo = new ComponentName("com.sina.weibo", "com.sina.weibo.SplashActivity");
        // Target 4 sends to the registered activity answering MAIN with LAUNCHER, so the test
        // registers one; its filter also carries DEFAULT.
        packages.addActivityIfNotPresent(weibo);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        launcher.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(weibo, launcher);
        JSBridge.share(4, 7);
        // There is no chooser here; the send intent itself is started.
        Intent send = app.getNextStartedActivity();
        assertEquals(weibo, send.getComponent());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
    }

    /**
     * A bare PackageInfo with only a name is enough for lookups by package name to succeed.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        packages.installPackage(info);
    }
}
