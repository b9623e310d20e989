/*
 * A smaller set of the same JavaScript entry points as JSBridge: forwarding to MainActivity,
 * escaped replies through ConchJNI.RunJS, and clipboard copy with a CopySuc reply. Here getStrbycm
 * reads the clipboard synchronously on the calling thread, and closeView keeps no banner flag.
 */
package demo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.util.Log;

import layaair.game.browser.ConchJNI;

public class Test {
    public static ClipboardManager cm;
    public static void share(double msg,double uid){
        Log.e("", "收到JS消息！！！！！ "+msg);
        MainActivity.share(msg,uid);

    }
    public  static  void SendToJs(final String msg){
        ConchJNI.RunJS("JavaCall.JavaCall('"+escapeJs(msg)+"')");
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
    public  static  void showView(String msg,double picture){
        int viewid=(int)Math.floor(picture);
        Log.e("", "打开兑换页面"+msg+"Uid:"+viewid);
        MainActivity.showView(msg,viewid);
    }

    public static void copy(String msg) {
        cm = MainActivity.cm;

        try {
            ClipData mClipData = ClipData.newPlainText("Label", msg);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            ConchJNI.RunJS("JavaCall.CopySuc()");

        } catch (Exception e) {

        }
    }

    /**
     * Reads and returns in one step with no cached field, so the result is the clip as it is now;
     * nothing catches an exception from a null cm.
     */
    public static String getStrbycm() {
        cm = MainActivity.cm;
        // An empty clipboard or a non-text item reads as "".
        ClipData clip = cm.getPrimaryClip();
        CharSequence text = clip == null ? null : clip.getItemAt(0).getText();
        return text == null ? "" : text.toString();
    }

    public static void shareView(double msg){
        int viewid=(int)Math.floor(msg);
        MainActivity.shareView(viewid);
    }
    public static void closeView(){
        MainActivity.closeView();

    }

}
