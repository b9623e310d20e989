/*
 * Meets the engine's plugin runtime proxy interface with one final field, so getActivity always
 * returns the activity given to the constructor, null included.
 */
package demo;

import android.app.Activity;

import layaair.game.IMarket.IPluginRuntimeProxy;

/**
 * Handed to the game engine: it keeps the activity that hosts the game and gives it to the engine.
 */
public class RuntimeProxy implements IPluginRuntimeProxy {
    private final Activity mActivity;

    public RuntimeProxy(Activity activity) {
        mActivity = activity;
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }
}
