/*
 * Turns text into bitmaps with ZXing. createCode hands any format and size to the journeyapps
 * BarcodeEncoder. createQRCode draws a code at the default size with a scaled logo copied into its
 * centre. createQRImage draws a plain black-on-white QR code of a requested size. The methods
 * share only the two size constants, and each catches its own errors and returns null when
 * encoding fails.
 */
package net.galrilor.www.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.util.Hashtable;

public class QRCodeUtils {
    /**
     * Used as both the requested width and height of the matrix in createQRCode.
     */
    private static final int IMG_WIDTH = 600;//设定二维码默认尺寸
    /**
     * The logo is scaled to twice this value and pasted centred on the code, so this sets the
     * square hole the logo fills.
     */
    private static final int IMAGE_HALF_WIDTH = 50;//logo尺寸的一半

    /**
     * 创建一二维码
     *
     * @param contents  创建二维码的内容
     * @param barcode   条码类型
     * @param imgWidth  图片宽
     * @param imgHeight 图片高
     * @return bitmap 二维码的位图
     */
    public static Bitmap createCode(String contents, BarcodeFormat barcode, int imgWidth, int imgHeight) {
        BarcodeEncoder barCodeEncoder;
        // Stays null if encoding throws, for example on content the chosen format cannot hold, so
        // callers must check for null.
        Bitmap bitmap = null;
        try {
            barCodeEncoder = new BarcodeEncoder();
            bitmap = barCodeEncoder.encodeBitmap(contents, barcode, imgWidth, imgHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 创建一二维码
     *
     * @param contents 创建二维码的内容
     * @param logo     图标
     * @param format   条码类型
     * @return bitmap 二维码的位图
     * @throws WriterException
     */
    public static Bitmap createQRCode(String contents, Bitmap logo, BarcodeFormat format)
            throws WriterException {
        Bitmap bitmap = null;
        try {
            Matrix m = new Matrix();
            // The two factors map the logo onto a 2*IMAGE_HALF_WIDTH square whatever its aspect
            // ratio. For example, a 200 by 400 logo gets sx 0.5 and sy 0.25.
            float sx = (float) 2 * IMAGE_HALF_WIDTH / logo.getWidth();
            float sy = (float) 2 * IMAGE_HALF_WIDTH / logo.getHeight();
            m.setScale(sx, sy);
            //重新构造一个100*100的图片
            logo = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(),
                    logo.getHeight(), m, false);
            MultiFormatWriter writer = new MultiFormatWriter();
            Hashtable hst = new Hashtable();
            hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");//字符编码
            BitMatrix matrix = writer.encode(contents, format, //生成二维码
                    IMG_WIDTH//默认尺寸
                    , IMG_WIDTH//默认尺寸
                    , hst);//设置参数
            // The pixel array follows the size the writer actually returned rather than IMG_WIDTH.
            int width = matrix.getWidth();
            int height = matrix.getHeight();

            int halfW = width / 2;
            int halfH = height / 2;
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {//行扫描
                for (int x = 0; x < width; x++) {//逐点扫描
                    // The bounds are strict: with a 600 wide matrix halfW is 300, so x runs 251 to
                    // 349. That samples the logo at 1 to 99, inside its 0 to 99 range.
                    if (x > halfW - IMAGE_HALF_WIDTH && x < halfW + IMAGE_HALF_WIDTH
                            && y > halfH - IMAGE_HALF_WIDTH && y < halfH + IMAGE_HALF_WIDTH) {
                        pixels[y * width + x] = logo.getPixel(x - halfW + IMAGE_HALF_WIDTH, y - halfH + IMAGE_HALF_WIDTH);
                    } else {
                        // Light modules are never written and keep the int array's default 0,
                        // which is fully transparent in ARGB_8888. The result therefore has no
                        // white background outside the logo.
                        if (matrix.get(x, y)) {//如果有黑块点，记录信息
                            pixels[y * width + x] = 0xff000000;//记录黑块信息
                        }
                    }

                }
            }
            bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (Exception e) {
            // Every exception inside the try, such as one from a null logo or from encode, is
            // caught here. The declared WriterException therefore never leaves the method, and the
            // result is null on failure.
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * 生成二维码位图 不带图片
     *
     * @param str           二维码字符串
     * @param widthAndHeiht 位图宽（单位：px）
     * @param heightSize    位图高（单位：px）
     * @return 生成二维码位图
     */
    public static Bitmap createQRImage(String str, int widthAndHeiht, int heightSize) {
        // A null or empty string returns null without calling the encoder.
        if (str == null || "".equals(str) || str.length() < 1) {
            return null;
        }

        try {
            Hashtable hst = new Hashtable();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix matrix = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, //生成二维码
                    widthAndHeiht
                    , heightSize
                    , hst);//设置参数

            // Only the requested widthAndHeiht by heightSize area of the matrix is read. Every
            // pixel is set explicitly, with light modules opaque white, so unlike createQRCode the
            // result has no transparent areas.
            int[] pixels = new int[widthAndHeiht * heightSize];
            for (int y = 0; y < heightSize; y++) {
                for (int x = 0; x < widthAndHeiht; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * widthAndHeiht + x] = 0xFF000000;
                    } else {
                        pixels[y * widthAndHeiht + x] = 0xFFFFFFFF;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(widthAndHeiht, heightSize, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthAndHeiht, 0, 0, widthAndHeiht, heightSize);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }


}
