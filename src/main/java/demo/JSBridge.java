/*
 * Static entry points for the game's JavaScript side: most forward their arguments to
 * MainActivity, and replies are built as JavaScript calls on the JavaCall object and passed to
 * ConchJNI.RunJS. Free-text arguments go through escapeJs so they stay inside a single-quoted
 * literal. Shared static state holds the clipboard manager copied from MainActivity, the last
 * clipboard text read on the UI thread, and a banner flag that show_banner sets and closeView
 * clears.
 */
package demo;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import layaair.game.browser.ConchJNI;

import org.json.JSONArray;

public class JSBridge {
    public static ClipboardManager cm;
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    public static String content;

    public static void share(double msg,double uid){
        Log.e("", "收到JS消息！！！！！ "+msg);
        MainActivity.share(msg,uid);

    }
    public  static  void SendToJs(final String msg){
        ConchJNI.RunJS("JavaCall.JavaCall('"+escapeJs(msg)+"')");
    }
    public static void SendToJsNew(final  String endpoint,final  String msg){
        // The endpoint name is inserted unescaped as a property name, so it must be a plain
        // identifier; only msg is escaped.
        ConchJNI.RunJS("JavaCall."+endpoint+"('"+escapeJs(msg)+"')");
    }

    public static void getOnlyId(){
        String OnlyId=MainActivity.getOnlyId();
        ConchJNI.RunJS("JavaCall.Login('"+escapeJs(OnlyId)+"')");

    }

    private static String escapeJs(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                default:
                    if (c < 0x20 || c == 0x2028 || c == 0x2029 || c == '<' || c == '>') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }
    public static void loading(double progress) {
    }
    public static void setTips(JSONArray tips) {
    }
    public static void hideSplash() {
    }
    public static void bgColor(String color) {
    }
    public static void setFontColor(String color) {
    }
    public static void showTextInfo(boolean b) {
    }
    public static boolean isshowbanner=false;
    public static void watch_video(String msg){
        Log.e("laya","看视频:"+msg);
        MainActivity.loadAd(msg);


    }
    public static void show_banner(String msg) {
        Log.e("laya","bannar:"+msg);
        isshowbanner=true;
        MainActivity.loadExpressAd(msg);
    }
    public  static  void showView(String msg,double picture){
        // Math.floor before the cast rounds toward negative infinity, so 3.7 gives 3 and -1.2
        // gives -2, where a bare cast would give -1.
        int viewid=(int)Math.floor(picture);
        Log.e("", "打开兑换页面"+msg+"Uid:"+viewid);
        MainActivity.showView(msg,viewid);
    }
    public  static  void showTaskView(String msg,double uid){
        int UserUid=(int)Math.floor(uid);
        Log.e("", "打开任务页面"+msg+"Uid:"+UserUid);
        MainActivity.showhtmlView(msg,UserUid);
    }

    public static Activity mMainActivity;

    public static void copy(String msg) {
        cm = MainActivity.cm;

        // Any exception, including one from a null cm, is caught and ignored, and CopySuc is then
        // not sent.
        try {
            ClipData mClipData = ClipData.newPlainText("Label", msg);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            ConchJNI.RunJS("JavaCall.CopySuc()");

        } catch (Exception e) {

        }
    }

    // 剪贴板在 UI 线程上读取，这里返回的是上一次读到的内容
    public static String getStrbycm( ) {
        // runOnUiThread runs the Runnable at once only when already on the UI thread; from any
        // other thread it is queued, so the return below sees the previous read, or null before
        // any read has finished.
        MainActivity.man.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSBridge.cm = MainActivity.cm;
                // An empty clipboard or a non-text item reads as "".
                ClipData clip = JSBridge.cm.getPrimaryClip();
                CharSequence text = clip == null ? null : clip.getItemAt(0).getText();
                JSBridge.content = text == null ? "" : text.toString();
            }
        });

        return JSBridge.content;

    }

    public static void shareView(double msg){
        int viewid=(int)Math.floor(msg);
        MainActivity.shareView(viewid);

    }
    public static void closeView(){
        Log.e("laya", "关闭bannar");
        MainActivity.closeView();
        isshowbanner=false;
    }

}
