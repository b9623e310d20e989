/*
 * Computes the MD5 digest of a string's bytes in the platform default charset and returns it as 32
 * lowercase hex digits, logging each pair; if MD5 is unavailable it returns an empty string.
 */
package demo;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    //MD5加密，32位
    public static String encode(String string) {
        StringBuffer stringBuffer=new StringBuffer();
        try {
            //拿到一个MD5转换器（如果想要SHA1参数换成”SHA1”）
            MessageDigest digest = MessageDigest.getInstance("MD5");
            //输入的字符串转换成字节数组
            byte[] inputByteArray = string.getBytes();
            //inputByteArray是输入字符串转换得到的字节数组
            byte[] resultByteArray = digest.digest(inputByteArray);
            //字符数组转换成字符串返回

            for (byte b : resultByteArray) {
                // Masking turns the signed byte into 0..255, so byte -1 gives ff instead of
                // ffffffff.
                int value=b&0xff;
                String hex = Integer.toHexString(value);
                // Pads one-digit values, so 10 gives a and then 0a, keeping two digits per byte.
                if(hex.length()==1)
                    hex="0"+hex;
                stringBuffer.append(hex);
                Log.d("vivi","encode: "+hex);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return stringBuffer.toString();
    }
}
