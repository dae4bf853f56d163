/*
 * Part of the video site stand-in (Site): the files of its adaptive mp4 streams, video-only and
 * audio-only, as the site serves them: fragmented MP4 (DASH) with brand "dash": ftyp, moov with the
 * one track (its sample description, empty sample tables, the trex defaults), then a fragment (moof,
 * mdat) for every ten seconds, one sample a second. The samples' bytes repeat the seed (the video's
 * id and the itag) across the stream (a video sample: one NAL unit of them); every fifth video sample
 * is a sync sample.
 */
package com.ixvonex.stubs;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

final class DashFile {

    private DashFile() {
    }

    /** A video track when width > 0, else an AAC audio track; seconds samples of one second each. */
    static byte[] write(String seed, int width, int height, int seconds) {
        boolean video = width > 0;
        int timescale = video ? 1000 : 44100;
        byte[] pattern = seed.getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(box("ftyp", ints(type("dash"), 0, type("iso6"), type("avc1"), type("mp41"))));
        byte[] entry = video
                ? box("avc1", new byte[6], shorts(1, 0, 0), new byte[12], shorts(width, height), ints(0x00480000, 0x00480000, 0),
                        shorts(1), new byte[32], shorts(0x18, 0xFFFF), box("avcC", new byte[]{1, 0x64, 0, 0x28, (byte) 0xFF, (byte) 0xE0, 0}))
                : box("mp4a", new byte[6], shorts(1), new byte[8], shorts(2, 16, 0, 0), ints(44100 << 16),
                        box("esds", ints(0), new byte[]{3, 25, 0, 0, 0, 4, 17, 0x40, 0x15, 0, 0, 0}, ints(130000, 130000),
                                new byte[]{5, 2, 0x12, 0x10, 6, 1, 2}));
        byte[] stbl = box("stbl", box("stsd", ints(0, 1), entry), box("stts", ints(0, 0)), box("stsc", ints(0, 0)),
                box("stsz", ints(0, 0, 0)), box("stco", ints(0, 0)));
        byte[] minf = box("minf", video ? box("vmhd", ints(1, 0, 0)) : box("smhd", ints(0, 0)),
                box("dinf", box("dref", ints(0, 1), box("url ", ints(1)))), stbl);
        byte[] mdia = box("mdia", box("mdhd", ints(0, 0, 0, timescale, 0, 0x55C40000)),
                box("hdlr", ints(0, 0, type(video ? "vide" : "soun"), 0, 0, 0), new byte[1]), minf);
        byte[] tkhd = box("tkhd", ints(3, 0, 0, 1, 0, 0, 0, 0, 0, video ? 0 : 0x01000000, 0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0,
                0x40000000, width << 16, height << 16));
        byte[] mvhd = box("mvhd", ints(0, 0, 0, 1000, 0, 0x00010000, 0x01000000, 0, 0, 0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0,
                0x40000000, 0, 0, 0, 0, 0, 0, 2));
        // the audio's samples take their duration and flags from trex; the video's runs list them
        out.writeBytes(box("moov", mvhd, box("trak", tkhd, mdia), box("mvex", box("trex", ints(0, 1, 1, timescale, 0, 0)))));
        int written = 0;
        for (int first = 0, fragment = 1; first < seconds; first += 10, fragment++) {
            int count = Math.min(10, seconds - first);
            ByteBuffer run = ByteBuffer.allocate(count * (video ? 12 : 4));
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            for (int s = first; s < first + count; s++) {
                int size = video ? 40 + s % 7 * 8 : 24 + s % 3 * 4;
                if (video) run.putInt(timescale).putInt(size).putInt(s % 5 == 0 ? 0x02000000 : 0x01010000);
                else run.putInt(size);
                // a video sample is one NAL unit behind its 4-byte length, as avcC says
                if (video) data.writeBytes(ints(size - 4));
                for (int i = video ? 4 : 0; i < size; i++) data.write(pattern[written++ % pattern.length]);
            }
            int runFlags = video ? 0x701 : 0x201;
            int moofSize = 8 + 16 + 8 + 16 + 20 + 20 + run.capacity();
            byte[] moof = box("moof", box("mfhd", ints(0, fragment)),
                    box("traf", box("tfhd", ints(0x20000, 1)), box("tfdt", ints(0x01000000), longs((long) first * timescale)),
                            box("trun", ints(runFlags, count, moofSize + 8), run.array())));
            out.writeBytes(moof);
            out.writeBytes(box("mdat", data.toByteArray()));
        }
        return out.toByteArray();
    }

    static int type(String name) {
        return ByteBuffer.wrap(name.getBytes(StandardCharsets.US_ASCII)).getInt();
    }

    static byte[] box(String type, byte[]... parts) {
        int size = 8;
        for (byte[] part : parts) size += part.length;
        ByteBuffer b = ByteBuffer.allocate(size).putInt(size).putInt(type(type));
        for (byte[] part : parts) b.put(part);
        return b.array();
    }

    static byte[] ints(int... values) {
        ByteBuffer b = ByteBuffer.allocate(values.length * 4);
        for (int value : values) b.putInt(value);
        return b.array();
    }

    static byte[] shorts(int... values) {
        ByteBuffer b = ByteBuffer.allocate(values.length * 2);
        for (int value : values) b.putShort((short) value);
        return b.array();
    }

    static byte[] longs(long... values) {
        ByteBuffer b = ByteBuffer.allocate(values.length * 8);
        for (long value : values) b.putLong(value);
        return b.array();
    }
}
