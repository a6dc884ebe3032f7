package app.image;

import java.io.File;

/**
 * Told on the main thread about each file that {@link ImageCompressBuilder#launch()} compresses.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
