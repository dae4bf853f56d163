/*
 * Image header parser that never identifies an image type and answers orientation queries from a
 * stream's EXIF Orientation tag.
 */
package app.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.ImageHeaderParser;

import exif.ExifReader;

import pool.BufferPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ExifOrientationParser implements ImageHeaderParser {
    @Override
    @NonNull
    public ImageType a(@Nullable ByteBuffer byteBuffer) {
        // No bytes are read: both type lookups return UNKNOWN for any input, including null.
        return ImageType.UNKNOWN;
    }

    @Override
    @NonNull
    public ImageType a(@Nullable InputStream inputStream) {
        return ImageType.UNKNOWN;
    }

    @Override
    public int a(@Nullable InputStream stream, @Nullable BufferPool pool) throws IOException {
        // A missing tag defaults to 1, and the pool argument is not used.
        return toOrientation(new ExifReader(stream)
                .getAttributeInt("Orientation", 1));
    }

    // An orientation of 0 is reported as -1 (unknown).
    private int toOrientation(int value) {
        if (value == 0) {
            return -1;
        }
        return value;
    }
}
