// Stand-in for the LayaAir engine's APK update check (not served): it stands for the update server,
// which has no newer APK, so it answers 1 (go on, no update).
package layaair.autoupdateversion;

import android.content.Context;
import android.webkit.ValueCallback;

public class AutoUpdateAPK {
    public AutoUpdateAPK(Context context, ValueCallback<Integer> callback) {
        // The answer arrives inside the constructor, before it returns.
        callback.onReceiveValue(1);
    }
}
