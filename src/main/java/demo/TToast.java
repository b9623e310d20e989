package demo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

public final class TToast {
    private static Toast sToast;

    /**
     * 获取缓存的 Toast 对象
     */
    @SuppressLint("ShowToast")
    private static Toast getToast(Context context) {
        // The cached instance, which is null until set; reset clears it.
        return sToast;
    }

    /**
     * 反注册 Toast 对象
     */
    public static void reset() {
        sToast = null;
    }

    public static void show(final Context context, final String text) {

    }

    public static void show(final Context context, String text, final int duration) {

    }

}
