package io;

import java.io.Closeable;
import java.io.IOException;

/**
 * A stream of bytes that may be read, written, sought and resized, as its implementation allows
 * (storage/RandomAccessFileStream over a file, storage/ParcelFileStream over a content Uri). The
 * muxers (app/media) read their sources and write their output through it.
 */
public abstract class ByteStream implements Closeable {

    public abstract int read(byte[] b, int start, int length);

    public int read(byte[] b) {
        return read(b, 0, b.length);
    }

    public abstract long skip(long bytes) throws IOException;

    public abstract long available();

    public abstract void rewind() throws IOException;

    public abstract boolean isClosed();

    @Override
    public abstract void close();

    public abstract boolean canRead();

    public abstract boolean canWrite();

    public boolean canSetLength() {
        return false;
    }

    public boolean canSeek() {
        return false;
    }

    public abstract void write(byte[] b, int start, int length) throws IOException;

    public void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    public void seek(long target) throws IOException {
        throw new IOException("not seekable");
    }

    public long length() throws IOException {
        throw new IOException("length unknown");
    }

    public void setLength(long size) throws IOException {
        throw new IOException("not resizable");
    }
}
