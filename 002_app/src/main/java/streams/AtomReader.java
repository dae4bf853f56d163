/*
 * Parses the top-level boxes of a fragmented MP4 stream into its brand list, its tracks and each
 * track's sample locations. Only box headers and the ftyp, moov and moof payloads are read into
 * memory, and everything else is skipped. parse keeps position as the file offset while it walks
 * the boxes. moov fills tracks and their trex defaults, and each later moof appends samples to the
 * track its track ID names. BoxWriter then reads the sample bytes back from the same source at the
 * recorded offsets.
 */
package streams;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.ByteStream;

/**
 * Reads a fragmented (DASH) MP4 file: its brands (ftyp), its tracks (moov: tkhd, mdhd, hdlr, stsd,
 * and the trex defaults of mvex) and where each of their samples lies (moof: tfhd, trun), the sample
 * data staying in the source.
 */
public class AtomReader {

    /**
     * Each box type is the big-endian int of its four ASCII characters, which is how it is
     * compared with a box header's type field.
     */
    static final int FTYP = type("ftyp"), MOOV = type("moov"), MOOF = type("moof"), TRAK = type("trak"),
            TKHD = type("tkhd"), MDIA = type("mdia"), MDHD = type("mdhd"), HDLR = type("hdlr"),
            MINF = type("minf"), STBL = type("stbl"), STSD = type("stsd"), MVEX = type("mvex"),
            TREX = type("trex"), TRAF = type("traf"), TFHD = type("tfhd"), TRUN = type("trun");

    /** One sample: where it lies in the source, its size, duration, composition offset and whether it is a sync sample. */
    public static final class Sample {
        public final long offset;
        public final int size;
        public final int duration;
        public final int compositionOffset;
        public final boolean sync;

        Sample(long offset, int size, int duration, int compositionOffset, boolean sync) {
            this.offset = offset;
            this.size = size;
            this.duration = duration;
            this.compositionOffset = compositionOffset;
            this.sync = sync;
        }
    }

    public static final class Track {
        /**
         * The track_ID that trex and tfhd boxes refer to.
         */
        public int id;
        /** The handler type ("vide", "soun"). */
        public int handler;
        public int timescale;
        /** Width and height as tkhd holds them (16.16 fixed point). */
        public int width;
        public int height;
        /** The payload of the stsd box (the sample descriptions). */
        public byte[] sampleDescriptions;
        /**
         * Defaults from trex, used for any duration, size or flags that neither tfhd nor trun
         * gives; they stay zero when moov has no trex for the track.
         */
        int defaultDuration;
        int defaultSize;
        int defaultFlags;
        public final List<Sample> samples = new ArrayList<>();
    }

    /** The major brand, then the compatible ones; null until parsed. */
    public int[] brands;
    public final List<Track> tracks = new ArrayList<>();

    private final ByteStream source;
    /**
     * File offset of the next byte to read; box starts and moof bases come from it, so every read
     * and skip must advance it.
     */
    private long position;

    public AtomReader(ByteStream source) {
        this.source = source;
    }

    /** Reads the source from its start. */
    public void parse() throws IOException {
        source.rewind();
        position = 0;
        tracks.clear();
        brands = new int[0];
        byte[] header = new byte[16];
        ByteBuffer h = ByteBuffer.wrap(header);
        // A header shorter than eight bytes, including a clean end of file, ends the scan without
        // error.
        while (read(header, 0, 8) == 8) {
            long start = position - 8;
            long size = h.getInt(0) & 0xFFFFFFFFL;
            int type = h.getInt(4);
            if (size == 1) {
                readFully(header, 8, 8);
                size = h.getLong(8);
            } else if (size == 0) {
                // the last box, running to the end of the file (an mdat)
                break;
            }
            // The payload is the box size minus the 8 or 16 header bytes already read; a size such
            // as 4 gives a negative payload and is rejected.
            long payload = size - (position - start);
            if (payload < 0) {
                throw new IOException("bad box size " + size + " at " + start);
            }
            if (type == FTYP) {
                ByteBuffer ftyp = payload(payload);
                // The ftyp payload holds the major brand, the minor version, then the compatible
                // brands; the minor version is left out, so a 24-byte payload gives five brands,
                // read from offsets 0, 8, 12, 16 and 20.
                brands = new int[(ftyp.limit() - 4) / 4];
                brands[0] = ftyp.getInt(0);
                for (int i = 1; i < brands.length; i++) {
                    brands[i] = ftyp.getInt(4 + i * 4);
                }
            } else if (type == MOOV) {
                parseMoov(payload(payload));
            } else if (type == MOOF) {
                parseMoof(payload(payload), start);
            } else {
                // Other boxes are skipped, mdat among them, so the sample data is never held in
                // memory.
                skip(payload);
            }
        }
    }

    private void parseMoov(ByteBuffer moov) {
        for (ByteBuffer trak : children(moov, TRAK)) {
            Track track = new Track();
            ByteBuffer tkhd = child(trak, TKHD);
            // Version 1 of tkhd and mdhd stores the creation and modification times as 64-bit
            // values, which moves the next field from offset 12 to 20.
            track.id = tkhd.getInt(tkhd.get(0) == 1 ? 20 : 12);
            track.width = tkhd.getInt(tkhd.limit() - 8);
            track.height = tkhd.getInt(tkhd.limit() - 4);
            ByteBuffer mdia = child(trak, MDIA);
            ByteBuffer mdhd = child(mdia, MDHD);
            track.timescale = mdhd.getInt(mdhd.get(0) == 1 ? 20 : 12);
            track.handler = child(mdia, HDLR).getInt(8);
            ByteBuffer stsd = child(child(child(mdia, MINF), STBL), STSD);
            track.sampleDescriptions = new byte[stsd.remaining()];
            // Copying through a duplicate leaves the slice's position alone; the copy keeps stsd's
            // version, flags and entry count, so it can be written back unchanged.
            stsd.duplicate().get(track.sampleDescriptions);
            tracks.add(track);
        }
        ByteBuffer mvex = child(moov, MVEX);
        for (ByteBuffer trex : mvex == null ? new ArrayList<ByteBuffer>() : children(mvex, TREX)) {
            Track track = track(trex.getInt(4));
            if (track != null) {
                track.defaultDuration = trex.getInt(12);
                track.defaultSize = trex.getInt(16);
                track.defaultFlags = trex.getInt(20);
            }
        }
    }

    /** A fragment: each traf's runs of samples, their data placed from the moof's start or the given base. */
    private void parseMoof(ByteBuffer moof, long moofStart) {
        // End of the previous traf's data; a traf with neither an explicit base nor
        // default-base-is-moof starts there, and the first traf starts at the moof itself.
        long dataEnd = moofStart;
        for (ByteBuffer traf : children(moof, TRAF)) {
            ByteBuffer tfhd = child(traf, TFHD);
            int flags = tfhd.getInt(0) & 0xFFFFFF;
            Track track = track(tfhd.getInt(4));
            if (track == null) {
                continue;
            }
            int p = 8;
            long base = dataEnd;
            if ((flags & 0x1) != 0) {
                base = tfhd.getLong(p);
                p += 8;
            } else if ((flags & 0x20000) != 0) {
                base = moofStart;
            }
            // The sample description index (flag 0x2) is only stepped over; the remaining optional
            // fields follow in flag order.
            if ((flags & 0x2) != 0) p += 4;
            int duration = track.defaultDuration, size = track.defaultSize, sampleFlags = track.defaultFlags;
            if ((flags & 0x8) != 0) { duration = tfhd.getInt(p); p += 4; }
            if ((flags & 0x10) != 0) { size = tfhd.getInt(p); p += 4; }
            if ((flags & 0x20) != 0) sampleFlags = tfhd.getInt(p);
            long offset = base;
            for (ByteBuffer trun : children(traf, TRUN)) {
                int runFlags = trun.getInt(0) & 0xFFFFFF;
                int count = trun.getInt(4);
                int q = 8;
                // A trun data offset is relative to the base; without one, the run goes on right
                // after the previous run's last sample.
                if ((runFlags & 0x1) != 0) { offset = base + trun.getInt(q); q += 4; }
                int firstFlags = sampleFlags;
                // The first-sample flags replace the default only for sample 0 of this run, and
                // per-sample flags still override them.
                if ((runFlags & 0x4) != 0) { firstFlags = trun.getInt(q); q += 4; }
                for (int i = 0; i < count; i++) {
                    int d = duration, s = size, f = i == 0 ? firstFlags : sampleFlags, c = 0;
                    if ((runFlags & 0x100) != 0) { d = trun.getInt(q); q += 4; }
                    if ((runFlags & 0x200) != 0) { s = trun.getInt(q); q += 4; }
                    if ((runFlags & 0x400) != 0) { f = trun.getInt(q); q += 4; }
                    if ((runFlags & 0x800) != 0) { c = trun.getInt(q); q += 4; }
                    // sample_is_non_sync_sample
                    track.samples.add(new Sample(offset, s, d, c, (f & 0x10000) == 0));
                    // Example: with default-base-is-moof, a moof at offset 1000 and a data offset
                    // of 200, sizes 10, 20 and 30 put the samples at 1200, 1210 and 1230, and
                    // dataEnd becomes 1260.
                    offset += s;
                }
            }
            dataEnd = offset;
        }
    }

    /**
     * Linear lookup by track_ID, returning null when no track matches; trex and traf boxes for
     * such IDs are skipped, including every traf read before moov filled the list.
     */
    private Track track(int id) {
        for (Track track : tracks) {
            if (track.id == id) return track;
        }
        return null;
    }

    /** The payloads of the boxes of that type in the parent's payload. */
    static List<ByteBuffer> children(ByteBuffer parent, int type) {
        List<ByteBuffer> list = new ArrayList<>();
        // Scans a duplicate so the parent's position is unchanged; each returned slice shares the
        // parent's bytes and has index 0 at its payload.
        ByteBuffer b = parent.duplicate();
        while (b.remaining() >= 8) {
            int start = b.position();
            long size = b.getInt() & 0xFFFFFFFFL;
            int t = b.getInt();
            if (size == 1) {
                size = b.getLong();
            } else if (size == 0) {
                size = b.limit() - start;
            }
            int header = b.position() - start;
            // A size smaller than its own header, or one reaching past the parent, stops the scan
            // and returns the boxes found so far.
            if (size < header || size > b.limit() - start) {
                break;
            }
            if (t == type) {
                ByteBuffer payload = b.slice();
                payload.limit((int) size - header);
                list.add(payload);
            }
            b.position(start + (int) size);
        }
        return list;
    }

    static ByteBuffer child(ByteBuffer parent, int type) {
        List<ByteBuffer> list = children(parent, type);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Packs the first four ASCII bytes into a big-endian int; a name shorter than four characters
     * throws.
     */
    static int type(String name) {
        return ByteBuffer.wrap(name.getBytes(StandardCharsets.US_ASCII)).getInt();
    }

    private ByteBuffer payload(long length) throws IOException {
        if (length > Integer.MAX_VALUE) {
            throw new IOException("box too large: " + length);
        }
        byte[] b = new byte[(int) length];
        readFully(b, 0, b.length);
        return ByteBuffer.wrap(b);
    }

    /**
     * Repeats reads until the length is met or the source returns nothing, and returns the count
     * actually read, which may be short.
     */
    private int read(byte[] b, int start, int length) {
        int done = 0;
        while (done < length) {
            int n = source.read(b, start + done, length - done);
            if (n <= 0) break;
            done += n;
        }
        position += done;
        return done;
    }

    private void readFully(byte[] b, int start, int length) throws IOException {
        if (read(b, start, length) < length) {
            throw new EOFException("the file ends inside a box");
        }
    }

    /**
     * A seekable source jumps straight to the new position; otherwise skip is repeated, and a skip
     * that makes no progress ends the loop, with position counting only the bytes passed.
     */
    private void skip(long bytes) throws IOException {
        if (source.canSeek()) {
            position += bytes;
            source.seek(position);
            return;
        }
        while (bytes > 0) {
            long n = source.skip(bytes);
            if (n <= 0) break;
            bytes -= n;
            position += n;
        }
    }
}
