/*
 * Wraps a response body source so each chunk a caller reads is also copied into a cache editor's
 * sink. End of stream closes that sink to finish the copy, while a read failure, or a close that
 * Util.discard does not resolve, aborts the editor. The closed flag lets only the first of these
 * act.
 */
package app.network.cache;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import internal.Util;
import stream.Buffer;
import stream.BufferedSink;
import stream.BufferedSource;
import stream.Source;
import stream.Timeout;

/** Reads from a source while copying every byte read into the cache editor's sink. */
public class TeeSource implements Source{

	public final BufferedSource source;
	public final Editor editor;
	public final BufferedSink sink;
	public boolean closed;
	
	public TeeSource(CacheInterceptor cache, BufferedSource source, Editor editor, BufferedSink sink){
		this.source = source;
		this.editor = editor;
		this.sink = sink;
	}
	
	@Override public long read(Buffer sink, long byteCount) throws IOException{
		long bytesRead;
		
		try{
			bytesRead = source.read(sink, byteCount);
		}catch(IOException e){
			if(!closed){
				closed = true;
				editor.abort();
			}
			throw e;
		}
		
		if(bytesRead == -1){
			if(!closed){
				closed = true;
				this.sink.close();
			}
			
			return -1;
		}
		
		// The new bytes sit at the tail of the caller's buffer: if size is 120 after reading 20,
		// offsets 100 to 119 are copied.
		sink.copyTo(this.sink.buffer(), sink.size - bytesRead, bytesRead);
		this.sink.emitCompleteSegments();
		
		return bytesRead;
	}
	
	@Override public void close() throws IOException{
		if(!closed && !Util.discard(this, 100, TimeUnit.MILLISECONDS)){
			closed = true;
			editor.abort();
		}
		
		source.close();
	}
	
	@Override public Timeout timeout(){
		return source.timeout();
	}
	
}
