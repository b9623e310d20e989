/*
 * Builds QR code bitmaps with ZXing and combines bitmaps. createQRImage encodes text to a
 * BitMatrix, trims the white margin with deleteWhite, paints set modules opaque black and the rest
 * opaque white, and scales the result to 160×160 with getNewBitmap, whatever size was requested.
 * mergeBitmap draws one bitmap over another at a fixed offset and rescales the result the same
 * way.
 */
package demo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class ZXingUtils {

    /**
     * 生成二维码图片（去白边后缩放到 160x160）
     * @param content 二维码信息
     * @param qr_code_width 二维码宽度
     * @param qr_code_height 二维码高度
     * @return 二维码位图，内容为空时返回 null
     */
    public static Bitmap createQRImage(String content, int qr_code_width,
                                       int qr_code_height) {
        try {
            // Null or empty content returns null before any encoding.
            if (content == null || "".equals(content)) {
                return null;
            }
            // 配置参数
            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            // 创建位置矩阵变量
            BitMatrix matrix =null;
            QRCodeWriter writer = new QRCodeWriter();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // QRCodeWriter pads the code with a white quiet zone and fills at least the requested
            // size, which is why the matrix is trimmed next.
            matrix = writer.encode(content, BarcodeFormat.QR_CODE, qr_code_width,
                    qr_code_height, hst);
            // 把白边去掉
            matrix =deleteWhite(matrix);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] intMap = new int[width*height];
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    // BitMatrix.get takes (x, y), so j is the column and i the row; pixels are
                    // stored row by row, so x=3, y=2 in a 100-wide matrix lands at index 203.
                    if (matrix.get(j, i)) {
                        intMap[i * width + j]= 0xff000000;

                    } else {
                        intMap[i * width + j]= 0xffffffff;

                    }
                }
            }
            // 创建位图
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // 往位图中设置像素信息（width,height量大小）
            bmp.setPixels(intMap, 0, width, 0, 0,  width, height);
            return getNewBitmap(bmp, 160, 160);

        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 图片缩放
     * @param bm
     * @param newWidth
     * @param newHeight
     * @return
     */
    public static Bitmap getNewBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        // Separate x and y factors let the aspect ratio change: a 200×100 bitmap scaled to 160×160
        // uses 0.8 and 1.6.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);

    }

    /**
     * 去掉二维码上下左右的空白
     * @param matrix
     * @return
     */
    private static BitMatrix deleteWhite(BitMatrix matrix) {
        // getEnclosingRectangle gives left, top, width and height of the set bits; each set bit is
        // copied shifted back by (left, top), so the result starts at the first dark module.
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2];
        int resHeight = rec[3];
        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(i + rec[0], j + rec[1]))
                    resMatrix.set(i, j);
            }
        }

        return resMatrix;
    }

    /*
* 將兩個bitmap合成一張圖
* */
    public static Bitmap mergeBitmap(Bitmap firstBitmap, Bitmap secondBitmap) {

        Bitmap newBitmap = Bitmap.createBitmap( firstBitmap.getWidth(), firstBitmap.getHeight(), firstBitmap.getConfig());
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(firstBitmap, new Matrix(), null);
        // The second bitmap's top-left corner goes at (500, 890) on a canvas with the first
        // bitmap's size and config; anything past the edges is clipped.
        canvas.drawBitmap(secondBitmap,500,890, null);


        Log.e("","Bw:"+newBitmap.getWidth()+"Bh:"+newBitmap.getHeight());
        return getNewBitmap(newBitmap, 1050, 1657);
    }
}
