/*
 * Combines one chosen track from each fragmented MP4 source into a single non-fragmented file.
 * parseSources runs an AtomReader over each source, selectTracks then picks one track per source
 * by index, and build writes ftyp, then moov, then mdat. moov's sample tables describe each track
 * as one chunk. The sample bytes for mdat are copied from the sources at the offsets the readers
 * recorded. The three calls must come in that order, and selected[i] is read back from sources[i].
 */
package streams;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

import io.ByteStream;

import static streams.AtomReader.type;

/**
 * Writes one plain (not fragmented) MP4 file from tracks of fragmented (DASH) sources: ftyp, then
 * moov with each track's sample tables, then mdat holding each track's samples one track after the
 * other (one chunk per track).
 */
public class BoxWriter {

    private static final int ISOM = type("isom"), VIDE = type("vide"), SOUN = type("soun");

    /** The major brand of the written file; 0 for "isom". */
    public int brand;

    /**
     * Source i, readers[i] and selected[i] belong together by index.
     */
    private final ByteStream[] sources;
    private AtomReader[] readers;
    private AtomReader.Track[] selected;

    public BoxWriter(ByteStream... sources) {
        this.sources = sources;
    }

    public void parseSources() throws IOException {
        readers = new AtomReader[sources.length];
        for (int i = 0; i < sources.length; i++) {
            readers[i] = new AtomReader(sources[i]);
            readers[i].parse();
        }
    }

    /** For each source, the index of its track that goes into the file. */
    public void selectTracks(int[] trackIndexes) {
        if (readers == null) {
            throw new IllegalStateException("sources not parsed");
        }
        selected = new AtomReader.Track[trackIndexes.length];
        for (int i = 0; i < trackIndexes.length; i++) {
            selected[i] = readers[i].tracks.get(trackIndexes[i]);
        }
    }

    public void build(ByteStream output) throws IOException {
        // Each track's total data size decides both its chunk offset and whether the 64-bit forms
        // are needed.
        long[] sizes = new long[selected.length];
        long total = 0;
        for (int i = 0; i < selected.length; i++) {
            for (AtomReader.Sample sample : selected[i].samples) sizes[i] += sample.size;
            total += sizes[i];
        }
        // Data past Integer.MAX_VALUE switches the offset table from stco to co64, and data that
        // passes 32 bits once its 8-byte header is added gives mdat the 16-byte largesize header.
        boolean wide = total > Integer.MAX_VALUE;
        int mdatHeader = total + 8 > 0xFFFFFFFFL ? 16 : 8;
        byte[] ftyp = box("ftyp", ints(brand != 0 ? brand : ISOM, 0x200, brand != 0 ? brand : ISOM, ISOM, type("iso2"), type("mp41")));
        // the chunk offsets follow from moov's size, which they do not change
        long[] chunks = new long[selected.length];
        // moov is first built with zeroed offsets only to measure it, since the offset entries are
        // fixed width: with a 32-byte ftyp, a 1500-byte moov and an 8-byte mdat header, track 0
        // starts at 1540 and track 1 at 1540 plus track 0's size.
        long at = ftyp.length + moov(chunks, wide).length + mdatHeader;
        for (int i = 0; i < selected.length; i++) {
            chunks[i] = at;
            at += sizes[i];
        }
        output.write(ftyp);
        output.write(moov(chunks, wide));
        ByteBuffer header = ByteBuffer.allocate(mdatHeader);
        if (mdatHeader == 16) {
            header.putInt(1).putInt(type("mdat")).putLong(total + 16);
        } else {
            header.putInt((int) (total + 8)).putInt(type("mdat"));
        }
        output.write(header.array());
        byte[] buffer = new byte[64 * 1024];
        for (int i = 0; i < selected.length; i++) {
            for (AtomReader.Sample sample : selected[i].samples) {
                // Samples are copied in the order stsz lists them, so each track's data forms one
                // contiguous chunk at its offset.
                sources[i].seek(sample.offset);
                int left = sample.size;
                while (left > 0) {
                    int n = sources[i].read(buffer, 0, Math.min(left, buffer.length));
                    if (n <= 0) throw new EOFException("a sample runs past the end of its source");
                    output.write(buffer, 0, n);
                    left -= n;
                }
            }
        }
    }

    private byte[] moov(long[] chunks, boolean wide) throws IOException {
        ByteArrayOutputStream traks = new ByteArrayOutputStream();
        long movieDuration = 0;
        for (int i = 0; i < selected.length; i++) {
            AtomReader.Track track = selected[i];
            List<AtomReader.Sample> samples = track.samples;
            int n = samples.size();
            long duration = 0;
            boolean allSync = true, shifted = false, negative = false;
            for (AtomReader.Sample sample : samples) {
                duration += sample.duration;
                allSync &= sample.sync;
                shifted |= sample.compositionOffset != 0;
                negative |= sample.compositionOffset < 0;
            }
            // Converted to milliseconds to match mvhd's timescale of 1000: for example, 900000
            // units at 90000 per second give 10000, and a zero timescale counts as 1.
            long trackDuration = duration * 1000 / Math.max(1, track.timescale);
            movieDuration = Math.max(movieDuration, trackDuration);
            boolean sound = track.handler == SOUN;

            Data stts = new Data(), ctts = new Data(), stss = new Data(), stsz = new Data();
            int runs = 0, shifts = 0, syncs = 0;
            for (int s = 0; s < n; s++) {
                AtomReader.Sample sample = samples.get(s);
                if (sample.sync) {
                    stss.i(s + 1);
                    syncs++;
                }
                stsz.i(sample.size);
            }
            // runs of equal durations, and of equal composition offsets
            for (int s = 0, e; s < n; s = e, runs++) {
                // Consecutive equal durations become one stts entry, so durations 1001, 1001, 1001
                // and 2002 give (3, 1001) and (1, 2002) with runs 2; ctts is built the same way
                // from composition offsets.
                for (e = s; e < n && samples.get(e).duration == samples.get(s).duration; ) e++;
                stts.i(e - s).i(samples.get(s).duration);
            }
            for (int s = 0, e; s < n; s = e, shifts++) {
                for (e = s; e < n && samples.get(e).compositionOffset == samples.get(s).compositionOffset; ) e++;
                ctts.i(e - s).i(samples.get(s).compositionOffset);
            }
            // ctts is written only when some offset is nonzero, as version 1 when any is negative.
            // stss, which numbers samples from 1, is written only when not every sample is sync.
            // stsc puts all n samples in chunk 1, and the offset table holds that one chunk's
            // offset; both tables are empty when there are no samples.
            Data stbl = new Data()
                    .b(box("stsd", track.sampleDescriptions))
                    .b(box("stts", ints(0, runs), stts.bytes()))
                    .b(shifted ? box("ctts", ints(negative ? 0x01000000 : 0, shifts), ctts.bytes()) : new byte[0])
                    .b(allSync ? new byte[0] : box("stss", ints(0, syncs), stss.bytes()))
                    .b(n == 0 ? box("stsc", ints(0, 0)) : box("stsc", ints(0, 1, 1, n, 1)))
                    .b(box("stsz", ints(0, 0, n), stsz.bytes()))
                    .b(n == 0 ? box(wide ? "co64" : "stco", ints(0, 0))
                            : wide ? box("co64", ints(0, 1), new Data().l(chunks[i]).bytes())
                            : box("stco", ints(0, 1, (int) chunks[i])));
            // Any handler other than soun gets a video media header.
            byte[] mediaHeader = sound ? box("smhd", ints(0, 0)) : box("vmhd", ints(1, 0, 0));
            // dref holds one url entry with flag 1, marking the media data as inside this file.
            byte[] minf = box("minf", mediaHeader,
                    box("dinf", box("dref", ints(0, 1), box("url ", ints(1)))),
                    box("stbl", stbl.bytes()));
            byte[] mdia = box("mdia",
                    box("mdhd", ints(0, 0, 0, track.timescale, (int) duration, 0x55C40000)),
                    box("hdlr", ints(0, 0, track.handler, 0, 0, 0), new byte[1]),
                    minf);
            // Track IDs are 1-based in selection order, and flags 3 mark the track as enabled and
            // in the movie; width and height are written only for vide tracks, as the 16.16 values
            // read from the source.
            byte[] tkhd = box("tkhd", ints(3, 0, 0, i + 1, 0, (int) trackDuration, 0, 0, 0, sound ? 0x01000000 : 0),
                    matrix(), ints(track.handler == VIDE ? track.width : 0, track.handler == VIDE ? track.height : 0));
            traks.write(box("trak", tkhd, mdia));
        }
        // next_track_ID, the last field, is one past the highest track ID used.
        byte[] mvhd = box("mvhd", ints(0, 0, 0, 1000, (int) movieDuration, 0x00010000, 0x01000000, 0, 0), matrix(),
                ints(0, 0, 0, 0, 0, 0, selected.length + 1));
        return box("moov", mvhd, traks.toByteArray());
    }

    private static byte[] matrix() {
        return ints(0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000);
    }

    private static byte[] ints(int... values) {
        ByteBuffer b = ByteBuffer.allocate(values.length * 4);
        for (int value : values) b.putInt(value);
        return b.array();
    }

    /**
     * Always writes the 8-byte header form, with the 32-bit size counting the header and every
     * part.
     */
    private static byte[] box(String type, byte[]... parts) {
        int size = 8;
        for (byte[] part : parts) size += part.length;
        ByteBuffer b = ByteBuffer.allocate(size).putInt(size).putInt(type(type));
        for (byte[] part : parts) b.put(part);
        return b.array();
    }

    /** Big-endian bytes, as MP4 holds its numbers. */
    private static final class Data {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private final DataOutputStream out = new DataOutputStream(bytes);

        Data i(int value) throws IOException {
            out.writeInt(value);
            return this;
        }

        Data l(long value) throws IOException {
            out.writeLong(value);
            return this;
        }

        Data b(byte[] value) throws IOException {
            out.write(value);
            return this;
        }

        byte[] bytes() {
            return bytes.toByteArray();
        }
    }
}
