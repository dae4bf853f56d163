/*
 * Writes an M4A output that holds only track 0 of the first input. It also recognises inputs whose
 * first declared brand is one of two accepted values.
 */
package app.media;

import java.io.IOException;

import streams.AtomReader;
import streams.BoxWriter;

import io.ByteStream;

public class M4aReader extends MediaHandler {

    public M4aReader() {
        super(false, true, "mp4D-m4a");
    }

    @Override
    public int extract(ByteStream output, ByteStream... inputs) throws IOException {
        BoxWriter g;
        g = new BoxWriter(inputs[0]);
        // major brand "M4A "
        g.brand = 1295270176;
        // Parsing runs before track selection and output, the same order Mp4Reader uses.
        g.parseSources();
        g.selectTracks(new int[]{0});
        g.build(output);

        return- 1;
    }

    @Override
    public boolean isM4aFile(ByteStream... sources) throws IOException {
        AtomReader r = new AtomReader(sources[0]);
        r.parse();
        int[] atoms = r.brands;
        if (atoms == null) {
            throw new IllegalStateException("Not parsed");
        }
        // Only the first brand is checked, and an empty brand list would throw
        // ArrayIndexOutOfBoundsException here.
        int first = atoms[0];
        // accepted brands: "dash" and "iso5"
        return (first == 1684108136) || (first == 1769172789);
    }
}
