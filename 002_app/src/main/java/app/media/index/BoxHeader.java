/*
 * Fills the reader's buffer with bytes from the stream, rewinds it, then decodes an int id
 * followed by a long timestamp into a header.
 */
package app.media.index;

import app.media2.ByteReader;

import app.extractor.StreamReader;

public final class BoxHeader {
    public final int id;
    public final long timestamp;

    public BoxHeader(int id, long timestamp) {
        this.id = id;
        this.timestamp = timestamp;
    }

    public static BoxHeader parse(StreamReader sessionInfo, ByteReader atom) {
        sessionInfo.readFully(atom.data, 0, 8, false);
        // Rewind so decoding starts at the bytes just copied, not where the reader was last left.
        atom.setPosition(0);
        return new BoxHeader(atom.readInt(), atom.readLong());
    }

}
