/*
 * Wraps a java.io.RandomAccessFile opened read-write as a seekable ByteStream and forwards each
 * operation to it. The file reference also records whether the stream is open: close sets it to
 * null, and isClosed checks for null.
 */
package storage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

import io.ByteStream;

public class RandomAccessFileStream extends ByteStream {
    public RandomAccessFile file;

    public RandomAccessFileStream(File file) throws FileNotFoundException {
        this.file=new RandomAccessFile(file,"rw");
    }

    @Override
    public boolean canRead() {
        return true;
    }

    @Override
    public long available() {
        try {
            // The remaining bytes are the length minus the current pointer, so a 100-byte file at
            // pointer 30 gives 70; an IOException gives 0.
            return file.length() - file.getFilePointer();
        }catch (IOException e){
            return 0;
        }
    }

    @Override
    public boolean canWrite() {
        return true;
    }

    @Override
    public boolean canSeek() {
        return true;
    }

    @Override
    public void close() {
        // A second close returns here. Errors from closing are ignored, and the reference is
        // cleared either way.
        if(file==null)return;
        try{
            file.close();
        }catch (IOException e){}
        file=null;
    }

    @Override
    public void seek(long target) throws IOException {
        file.seek(target);
    }

    @Override
    public boolean canSetLength() {
        return true;
    }

    @Override
    public boolean isClosed() {
        return file==null;
    }

    @Override
    public long length() throws IOException {
        return file.length();
    }

    @Override
    public void setLength(long size) throws IOException{
        file.setLength(size);
    }

    @Override
    public void rewind() throws IOException {
        file.seek(0);
    }

    @Override
    public int read(byte[] b) {
        try{
            return file.read(b);
        }catch (Throwable e){
            // Checked IOExceptions leave this method, which does not declare them, unchanged
            // through sneakyThrow.
            throw sneakyThrow(e);
        }
    }

    @Override
    public int read(byte[] b, int start, int length) {
        try{
            return file.read(b,start,length);
        }catch (Throwable e){
            throw sneakyThrow(e);
        }
    }

    @Override
    public long skip(long bytes) throws IOException {
        // skipBytes takes an int and stops at the end of the file. It returns the number of bytes
        // actually skipped, which can be less than requested.
        return file.skipBytes((int) bytes);
    }

    @Override
    public void write(byte[] b) throws IOException {
        file.write(b);
    }

    @Override
    public void write(byte[] b, int start, int length) throws IOException {
        file.write(b,start,length);
    }

    // Rethrows any exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
