// Stand-in for the LayaAir game engine (not served): it takes the proxy, options, init and lifecycle
// calls and gives a plain view where the game would run. It runs no game.
package layaair.game.Market;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;

public class GameEngine implements IPlugin {
    private static final String TAG = "GameEngine";
    private final Map<String, String> mOptions = new HashMap<>();
    private IPluginRuntimeProxy mProxy;
    private View mView;

    /** The stand-in keeps nothing of the context: its view is built on the proxy's activity. */
    public GameEngine(Context context) {
    }

    @Override
    public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
        mProxy = proxy;
    }

    @Override
    public void game_plugin_set_option(String key, String value) {
        mOptions.put(key, value);
    }

    @Override
    public void game_plugin_init(int flags) {
        // The flags are ignored and nothing is loaded from gameUrl; only a blank view is built.
        mView = new View(mProxy.getActivity());
        mView.setBackgroundColor(Color.rgb(24, 40, 72));
        log("init " + mOptions.get("gameUrl"));
    }

    @Override
    public View game_plugin_get_view() {
        return mView;
    }

    /**
     * Pause, resume and destroy only log here, while the real engine pauses, resumes and tears
     * down its running game.
     */
    @Override
    public void game_plugin_onPause() {
        log("pause");
    }

    @Override
    public void game_plugin_onResume() {
        log("resume");
    }

    @Override
    public void game_plugin_onDestory() {
        log("destroy");
    }

    private void log(String what) {
        Log.i(TAG, what);
    }
}
