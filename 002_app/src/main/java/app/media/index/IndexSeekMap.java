/*
 * Seek map for fixed-size blocks stored back to back after a data start offset. The constructor
 * derives the block count from the byte span and the duration from that count. getSeekPoints turns
 * a time into a clamped block index, then into that block's byte offset and exact start time. It
 * adds the next block as a second point when the target falls after the chosen block's start.
 */
package app.media.index;

import app.media2.MediaUtil;

import app.extractor.SeekMap;
import app.extractor.SeekPoint;

public final class IndexSeekMap implements SeekMap {

    public final long blockCount;
    public final long dataStart;
    public final long durationUs;
    public final IndexInfo index;
    public final int sampleRate;

    public IndexSeekMap(IndexInfo info, int sampling, long start, long size) {
        this.index = info;
        this.sampleRate = sampling;
        this.dataStart = start;
        // Integer division drops any trailing partial block; e.g. start 44, size 1044 and
        // sampleSize 100 give 10 blocks.
        this.blockCount = (size - start) / info.sampleSize;
        this.durationUs = blockLocationToTimesPosUs(this.blockCount);
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        IndexInfo header = this.index;
        // Inverse of blockLocationToTimesPosUs, rounded down and clamped so a time past the end
        // maps to the last block.
        long block = MediaUtil.clamp((header.timestamp * timeUs) / (this.sampleRate * 1000000L), 0L, this.blockCount - 1L);
        long position = (header.sampleSize * block) + this.dataStart;
        long blockTimeUs = blockLocationToTimesPosUs(block);
        SeekPoint seekPoint = new SeekPoint(blockTimeUs, position);
        // One point is enough when the block starts at or after the target, or when there is no
        // later block to bracket it.
        if (blockTimeUs >= timeUs || block == this.blockCount - 1L) {
            return new SeekMap.SeekPoints(seekPoint);
        }
        long nextBlock = 1L + block;
        long nextPosition = (header.sampleSize * nextBlock) + this.dataStart;
        return new SeekMap.SeekPoints(seekPoint, new SeekPoint(blockLocationToTimesPosUs(nextBlock), nextPosition));
    }

    /**
     * Block index times sampleRate, scaled from units of index.timestamp per second into
     * microseconds.
     */
    public final long blockLocationToTimesPosUs(long blockLocation) {
        return MediaUtil.scaleTimestamp(blockLocation * ((long) this.sampleRate), 1000000L, this.index.timestamp);
    }
}
