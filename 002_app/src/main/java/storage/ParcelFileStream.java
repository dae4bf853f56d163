/*
 * Exposes a content URI, opened read-write through a ContentResolver, as a seekable ByteStream.
 * One ParcelFileDescriptor backs an input stream, an output stream and the output's FileChannel,
 * so all three share one file position. Reads and writes go through the streams, while seeking,
 * sizing and truncation go through the channel.
 */
package storage;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import io.ByteStream;

import unnamed.AntiLog;

import strings.StringHelpers;

public class ParcelFileStream extends ByteStream {
    public final ParcelFileDescriptor descriptor;
    public final FileOutputStream output;
    public final FileInputStream input;
    public final FileChannel channel;
    public boolean closed;

    public ParcelFileStream(ContentResolver contentResolver, Uri file) throws IOException{
        // If the resolver returns a null descriptor, it becomes an IOException naming the URI, so
        // a constructed instance always holds its streams.
        descriptor=contentResolver.openFileDescriptor(file,"rw");
        if (descriptor == null) {
            throw new IOException(StringHelpers.newBuilderWithString("Cannot get the ParcelFileDescriptor for ").append(file.toString()).toString());
        }
        input= new FileInputStream(descriptor.getFileDescriptor());
        output=new FileOutputStream(descriptor.getFileDescriptor());
        // The channel comes from the output stream, and both streams use the same descriptor.
        // Moving the channel's position therefore also moves where the input stream next reads.
        channel=output.getChannel();
    }

    @Override
    public boolean canRead() {
        return true;
    }

    @Override
    public long available() {
        // FileInputStream.available is only an estimate of the bytes readable without blocking;
        // any IOException is reported as 0.
        try{return input.available();}
        catch (IOException e){return 0;}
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
        try{
            // The flag is set first so that isClosed returns true even when a close call below
            // throws, which skips the close calls after it.
            closed=true;
            descriptor.close();
            input.close();
            output.close();
            channel.close();
        }catch (IOException e){AntiLog.KillLog();}
    }

    @Override
    public void seek(long target) throws IOException {
        channel.position(target);
    }

    @Override
    public boolean canSetLength() {
        return true;
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    @Override
    public long length() throws IOException {
        return channel.size();
    }

    @Override
    public void setLength(long size) throws IOException {
        channel.truncate(size);
    }

    @Override
    public void rewind() throws IOException {
        channel.position(0);
    }

    @Override
    public int read(byte[] b) {
        try{return input.read(b);}
        catch (Throwable e){
            // This read declares no checked exceptions, so an IOException is rethrown unchanged
            // through sneakyThrow. The throw keyword is there only to satisfy the compiler.
            throw sneakyThrow(e);
        }
    }

    @Override
    public int read(byte[] b, int start, int length) {
        try{return input.read(b,start,length);}
        catch (Throwable e){
            throw sneakyThrow(e);
        }
    }

    @Override
    public long skip(long bytes) throws IOException {
        return input.skip(bytes);
    }

    @Override
    public void write(byte[] b) throws IOException {
        output.write(b);
    }

    @Override
    public void write(byte[] b, int start, int length) throws IOException {
        output.write(b,start,length);
    }

    // Rethrows any exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
