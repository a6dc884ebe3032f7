/*
 * Collects file paths and options through chained setters. launch() then queues one task per path
 * on AsyncTask's serial executor, so files are handled one at a time, in load order, off the main
 * thread. Each task posts onStart, then onSuccess or onError, through a main-looper Handler. A
 * file over the size limit is compressed by ImageCompressor into a new file in the target
 * directory. Any other file is reported back unchanged.
 */
package app.image;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片压缩: with(context).load(path).ignoreBy(kb).setTargetDir(dir).setCompressListener(l).launch()
 * compresses each loaded file with {@link ImageCompressor} into the target dir, one after another
 * off the main thread. Files of at most ignoreBy KB are handed back as they are.
 */
public class ImageCompressBuilder {

    private final Context context;
    private final List<String> paths = new ArrayList<>();
    private int ignoreSizeKb = 100;
    private String targetDir;
    private OnCompressListener listener;
    /**
     * Bound to the main looper, so every listener callback runs on the UI thread whatever thread
     * the task uses.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ImageCompressBuilder(Context context) {
        this.context = context;
    }

    public static ImageCompressBuilder with(Context context) {
        return new ImageCompressBuilder(context);
    }

    public ImageCompressBuilder load(String path) {
        paths.add(path);
        return this;
    }

    public ImageCompressBuilder ignoreBy(int sizeKb) {
        this.ignoreSizeKb = sizeKb;
        return this;
    }

    public ImageCompressBuilder setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public ImageCompressBuilder setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        // With no target dir set, output goes to the app's cache directory.
        final File dir = new File(targetDir != null ? targetDir : context.getCacheDir().getPath());
        for (final String path : paths) {
            AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                handler.post(() -> listener.onStart());
                try {
                    File source = new File(path);
                    File result = source;
                    // The 1024L keeps the product in long. With the default 100 the limit is
                    // 102400 bytes: a 102400-byte file is handed back as it is, and a 102401-byte
                    // file is compressed. A missing file has length 0, so it is also handed back.
                    if (source.length() > ignoreSizeKb * 1024L) {
                        dir.mkdirs();
                        // Each name is the current millis followed by a random number from 0 to
                        // 999, with a .jpg suffix.
                        File target = new File(dir, System.currentTimeMillis() + "" + (int) (Math.random() * 1000) + ".jpg");
                        result = new ImageCompressor(path, target).compressToFile();
                    }
                    final File file = result;
                    handler.post(() -> listener.onSuccess(file));
                } catch (Exception e) {
                    handler.post(() -> listener.onError(e));
                }
            });
        }
    }
}
