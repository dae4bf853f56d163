/*
 * Combines two inputs into one MP4 output by passing every input to BoxWriter and keeping track 0
 * from each, returning -1 once written.
 */
package app.media;

import java.io.IOException;

import streams.BoxWriter;

import io.ByteStream;

public class Mp4Reader extends MediaHandler {

    public Mp4Reader() {
        super(true, true, "mp4D-mp4");
    }

    @Override
    public int extract(ByteStream output, ByteStream ... inputs) throws IOException {
        BoxWriter g;
        g = new BoxWriter(inputs);
        g.parseSources();
        // first track of each of the two sources
        g.selectTracks(new int[]{0, 0});
        g.build(output);

        return-1;
    }
}
