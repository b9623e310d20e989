// Stand-in for the LayaAir engine's bridge into the game's script (not served): there is no script
// engine, so each script handed to the game is written to the log under the tag ConchJNI, where a run
// reads what the game received.
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    public static final String TAG = "ConchJNI";

    public static void RunJS(String script) {
        Log.i(TAG, script);
    }
}
