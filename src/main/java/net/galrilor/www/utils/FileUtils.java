package net.galrilor.www.utils;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import net.galrilor.www.MainApp;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 扩展名 after the last dot, without the dot; "" when there is none.
     */
    public static String getFileExtension(String path) {
        int dot = path.lastIndexOf('.');
        return dot < 0 || dot < path.lastIndexOf('/') ? "" : path.substring(dot + 1);
    }

    /**
     * 文件内容转 Base64 (one line, no wrapping).
     */
    public static String encodeBase64File(String path) throws IOException {
        File file = new File(path);
        byte[] buffer = new byte[(int) file.length()];
        FileInputStream in = new FileInputStream(file);
        try {
            int read = 0;
            while (read < buffer.length) {
                int n = in.read(buffer, read, buffer.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } finally {
            in.close();
        }
        return Base64.encodeToString(buffer, Base64.NO_WRAP);
    }

    /**
     * 图片缓存目录 (created if missing): the app cache dir's "image" folder.
     */
    public static String getImageCache() {
        File dir = new File(MainApp.getInstance().getCacheDir(), "image");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * 保存图片: writes the bitmap as a PNG into the app's pictures folder on external storage (the
     * internal files dir when there is none) and returns the file's path.
     */
    public static String saveBitmapToSD(Bitmap bitmap) throws IOException {
        File dir = MainApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir = dir != null ? dir : MainApp.getInstance().getFilesDir();
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }
}
