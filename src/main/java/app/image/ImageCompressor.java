/*
 * Measures an image file when constructed and later writes a smaller JPEG copy of it, turned
 * upright, to a given file. The constructor stores the decoded bounds in width and height and
 * opens EXIF data when FileTypes.isImage accepts the path. compressToFile asks computeSampleSize
 * for a decode factor, decodes at that factor, passes the bitmap through rotateBitmap and writes
 * the bytes. computeSampleSize writes rounded sizes back into the fields, so a second call starts
 * from the adjusted values.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class ImageCompressor {
    private String sourcePath;
    private int width;
    private int height;
    private File outputFile;
    private ExifInterface exif;

    ImageCompressor(String sourcePath, File outputFile) throws IOException {
        if (FileTypes.isImage(sourcePath)) {
            exif = new ExifInterface(sourcePath);
        }
        this.outputFile = outputFile;
        this.sourcePath = sourcePath;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels, so
        // measuring a large photo costs no bitmap memory.
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(sourcePath, options);
        this.width = options.outWidth;
        this.height = options.outHeight;
    }

    /**
     * 旋转压缩后的图片
     */
    private Bitmap rotateBitmap(Bitmap source) {
        if (exif == null) {
            return source;
        }
        Matrix matrix = new Matrix();
        final int ort = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        final int rotation;
        switch (ort) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotation = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotation = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotation = 270;
                break;
            // Normal, undefined and mirrored orientations all land here and get neither rotation
            // nor flip.
            default:
                rotation = 0;
                break;
        }
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
                source.getHeight(), matrix, true);
    }

    /**
     * 计算sampleSize
     */
    private int computeSampleSize() {
        // Odd sizes are raised to the next even number and stored back in the fields, e.g. 3001 x
        // 2000 becomes 3002 x 2000.
        this.width = this.width % 2 == 1 ? this.width + 1 : this.width;
        this.height = this.height % 2 == 1 ? this.height + 1 : this.height;
        int scale = 1;
        final int longSide = Math.max(this.width, this.height);
        // A float short side keeps the division fractional; with two ints the ratio would be 0 for
        // any non-square image.
        final float shortSide = Math.min(this.width, this.height);
        float scaleRto = shortSide / longSide;
        // Ratios above 0.5625 (9:16) up to 1 pick the factor by long side: 4000 x 3000 gives a
        // ratio of 0.75, and 4000 lies in [1664, 4990), so the factor is 2.
        if (scaleRto <= 1 && scaleRto > 0.5625) {
            if (longSide < 1664) {
                scale = 1;
            } else if (longSide >= 1664 && longSide < 4990) {
                scale = 2;
            } else if (longSide > 4990 && longSide < 10240) {
                scale = 4;
            } else {
                final int result = longSide / 1280;
                scale = result == 0 ? 1 : result;
            }
        } else if (scaleRto <= 0.5625 && scaleRto > 0.5) {
            final int result = longSide / 1280;
            scale = result == 0 ? 1 : result;
        } else {
            //noinspection UnnecessaryLocalVariable
            final double ratio = 1280.0 / scaleRto;
            scale = (int) Math.ceil(longSide / ratio);
        }
        return scale;
    }

    /**
     * 保存压缩图片到指定文件夹
     */
    File compressToFile() throws IOException {
        // start compress
        final BitmapFactory.Options options = new BitmapFactory.Options();
        final int sampleSize = this.computeSampleSize();
        options.inSampleSize = sampleSize;
        // The decoder rounds inSampleSize down to a power of two, so a computed 3 decodes at half
        // size.
        final Bitmap tagBitmap = BitmapFactory.decodeFile(sourcePath, options);
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // rotate bitmap
        Bitmap resultBitmap = rotateBitmap(tagBitmap);
        resultBitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        resultBitmap.recycle();
        final FileOutputStream fos = new FileOutputStream(this.outputFile);
        try {
            fos.write(stream.toByteArray());
            fos.flush();
        } finally {
            fos.close();
        }
        stream.close();
        return outputFile;
    }

}
