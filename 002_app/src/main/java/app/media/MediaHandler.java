package app.media;

import java.io.File;
import java.io.IOException;

import io.ByteStream;
import storage.RandomAccessFileStream;

/**
 * Work done on downloaded streams once they are in: joining a video-only stream with its audio
 * (Mp4Reader), turning a DASH audio file into a plain one (M4aReader), converting subtitles
 * (TtmlConverter).
 */
public abstract class MediaHandler {

    /** Whether it takes more than one source (the muxer). */
    public final boolean joinsSources;
    /** Whether its output stands in for the downloaded file under the download's name. */
    public final boolean replacesDownload;
    public final String name;
    /** The handler's options (TtmlConverter: the target type, whether to keep the prolog). */
    public String[] args;

    protected MediaHandler(boolean joinsSources, boolean replacesDownload, String name) {
        this.joinsSources = joinsSources;
        this.replacesDownload = replacesDownload;
        this.name = name;
    }

    /** Writes the result of the sources to output; -1 when done, else an error code. */
    public abstract int extract(ByteStream output, ByteStream... inputs) throws IOException;

    /** Whether the sources need this handler's work; when not, the first is taken as it is. */
    public boolean isM4aFile(ByteStream... sources) throws IOException {
        return true;
    }

    /** Runs the handler over the files into output (written anew). */
    public void process(File output, File... inputs) throws IOException {
        ByteStream[] sources = new ByteStream[inputs.length];
        ByteStream out = null;
        try {
            for (int i = 0; i < inputs.length; i++) {
                sources[i] = new RandomAccessFileStream(inputs[i]);
            }
            out = new RandomAccessFileStream(output);
            out.setLength(0);
            int result = -1;
            if (isM4aFile(sources)) {
                sources[0].rewind();
                result = extract(out, sources);
            } else {
                sources[0].rewind();
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = sources[0].read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            if (result != -1) {
                throw new IOException(name + " failed: " + result);
            }
        } finally {
            for (ByteStream source : sources) {
                if (source != null) source.close();
            }
            if (out != null) out.close();
        }
    }
}
