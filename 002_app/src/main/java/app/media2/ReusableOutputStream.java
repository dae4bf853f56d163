package app.media2;

import app.lifecycle2.AppHelper;

import java.io.BufferedOutputStream;
import java.io.OutputStream;

/**
 * A {@link BufferedOutputStream} that can be reset to write to another underlying stream once it
 * has been closed.
 */
public final class ReusableOutputStream extends BufferedOutputStream {

    public boolean closed;

    public ReusableOutputStream(OutputStream out, int size) {
        super(out, size);
    }

    public ReusableOutputStream(OutputStream out) {
        super(out);
    }

    /**
     * Resets using an underlying stream. Does not flush any unwritten data to the underlying stream.
     *
     * @param outputStream An underlying stream for writing.
     */
    public void reset(OutputStream outputStream) {
        // Only a closed stream may be reset; count = 0 drops buffered bytes that were never
        // flushed.
        AppHelper.checkState(this.closed);
        out = outputStream;
        this.count = 0;
        this.closed = false;
    }

    @Override
    public void close() {
        // Marked closed first, so reset works even when closing throws. The underlying stream is
        // closed even if flushing fails, and only the first failure is rethrown.
        closed = true;
        Throwable firstThrowable = null;
        try {
            flush();
        } catch (Throwable e) {
            firstThrowable = e;
        }
        try {
            out.close();
        } catch (Throwable e) {
            if (firstThrowable == null) {
                firstThrowable = e;
            }
        }
        if (firstThrowable != null) {
            ExceptionUtil.rethrow(firstThrowable);
            throw null;
        }
    }
}
