/*
 * Shrinks one picture in two decoding passes. The first pass reads only the size. The second
 * decodes with a power-of-two sample size, so the pixels in memory stay near MAX_SIDE. The decoded
 * bitmap is then scaled down exactly and written as JPEG to a new temporary file. An unreadable
 * picture, a failed decode or a failed write returns the original file unchanged. The Builder only
 * carries the path: build and configure both return a new compressor for it.
 */
package com.zenvetia.core.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picture before upload: at most 1280 pixels on its longer side, JPEG at quality 80, in
 * a temporary file. A picture that cannot be read is sent as it is.
 */
public class ImageCompressor {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;
    private final String path;

    ImageCompressor(String path) {
        this.path = path;
    }

    /**
     * The compressed file, or the original when it cannot be compressed.
     */
    public File compress() {
        File source = new File(path);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels; for a file
        // it cannot read, both stay at zero or below.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size only while the halved result would still be at least MAX_SIDE,
        // so the decode never drops below it: 5000 wide gives 2 (2500, then 5000/4 = 1250 < 1280
        // stops), 2000 wide stays at 1.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return source;
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > MAX_SIDE) {
            // The long product avoids int overflow, and max(1) keeps a very thin side from
            // reaching 0: a 2500x1500 decode becomes 1280x768.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, (int) ((long) bitmap.getWidth() * MAX_SIDE / longest)),
                    Math.max(1, (int) ((long) bitmap.getHeight() * MAX_SIDE / longest)), true);
            // createScaledBitmap may hand back the same bitmap; recycling it then would destroy
            // the result.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        try {
            File target = File.createTempFile("compressed_", ".jpg");
            try (FileOutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            }
            return target;
        } catch (IOException e) {
            return source;
        } finally {
            // Runs after both the written and the failed path, so the bitmap is freed once the
            // JPEG is on disk or abandoned.
            bitmap.recycle();
        }
    }

    /**
     * Names the picture to compress.
     */
    public static class Builder {
        private final String path;

        public Builder(String path) {
            this.path = path;
        }

        public ImageCompressor build() {
            return new ImageCompressor(path);
        }

        public ImageCompressor configure() {
            return build();
        }
    }
}
