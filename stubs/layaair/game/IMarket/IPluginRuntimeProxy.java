// Stand-in for the LayaAir engine's runtime proxy interface (not served): what the engine asks of the
// app that hosts it.
package layaair.game.IMarket;

import android.app.Activity;

public interface IPluginRuntimeProxy {
    Activity getActivity();
}
