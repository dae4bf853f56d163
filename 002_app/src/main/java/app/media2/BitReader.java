package app.media2;

import app.lifecycle2.AppHelper;

/**
 * Reads bits from a byte array, skipping NAL unit emulation prevention bytes.
 */
public final class BitReader {

    /** The data being read. */
    public byte[] data;

    /** The end of the valid data. */
    public int limit;

    /**
     * The current byte offset, optionally including any previous emulation prevention bytes (which
     * should be ignored to avoid writing them to the resultant integers).
     */
    public int byteOffset;
    /**
     * The current offset within the current byte, in bits.
     */
    public int bitOffset;

    /**
     * Initializes the instance to read {@code data} from {@code offset} (inclusive) to {@code limit}
     * (exclusive).
     *
     * @param data The array to read data from.
     * @param offset The (inclusive) index at which to start reading.
     * @param limit The (exclusive) index at which to stop reading.
     */
    public BitReader(byte[] data, int offset, int limit) {
        // The invariant check throws if offset is negative or past limit; offset equal to limit is
        // allowed and means nothing is left to read.
        this.data = data;
        byteOffset = offset;
        this.limit = limit;
        bitOffset = 0;
        checkInvariant();
    }

    /**
     * Returns whether there are enough bits left to be read, while taking into account emulation
     * prevention bytes (which should be skipped because they don't contain any actual data).
     *
     * @param numBits The number of bits to be read.
     * @return Whether {@code numBits} can be read.
     */
    public boolean canReadBits(int numBits) {
        // Computes the end position without moving. Example: byteOffset 0, bitOffset 3, numBits 12
        // gives limitBound 1 and bitOffsetLimit 7, so the read ends inside byte 1.
        int bytesRead = numBits / 8;
        int limitBound = byteOffset + bytesRead;
        int bitOffsetLimit = bitOffset + numBits - (bytesRead * 8);
        if (bitOffsetLimit > 7) {
            limitBound++;
            bitOffsetLimit -= 8;
        }
        // Starts after the current byte, whose prevention byte was already skipped on arrival.
        // After a 0x03 at i, bytes i+1 and i+2 cannot follow two zeros, so the scan resumes at
        // i+3.
        for (int i = byteOffset + 1; i <= limitBound && limitBound < limit; i++) {
            if (isEmulationPreventionByte(i)) {
                // Not decoded data.
                limitBound++;
                i += 2;
            }
        }
        // Check remaining bits after skipping bytes.
        boolean success = limitBound < limit || (limitBound == limit && bitOffsetLimit == 0);
        return success;
    }

    /**
     * Skips {@code numBits} bits, while taking into account emulation prevention bytes (which should
     * be skipped during reading).
     *
     * @param numBits The number of bits to skip.
     */
    public void skipBits(int numBits) {
        int oldByteOffset = byteOffset;
        int bytesRead = numBits / 8;
        byteOffset += bytesRead;
        bitOffset += numBits - (bytesRead * 8);
        if (bitOffset > 7) {
            ++byteOffset;
            bitOffset -= 8;
        }
        // byteOffset grows as prevention bytes are found, which stretches the scan over the extra
        // bytes.
        for (int i = oldByteOffset + 1; i <= byteOffset; i++) {
            if (isEmulationPreventionByte(i)) {
                // Not decoded data.
                ++byteOffset;
                i += 2;
            }
        }
        // Skipping past limit fails this check and throws.
        checkInvariant();
    }

    /**
     * Skips a single bit, while taking into account emulation prevention bytes (which should be
     * skipped during reading).
     */
    public void skipBit() {
        if (++bitOffset == 8) {
            bitOffset = 0;
            // Crossing a byte boundary steps over a following emulation prevention byte.
            byteOffset += isEmulationPreventionByte(byteOffset + 1) ? 2 : 1;
        }
        checkInvariant();
    }

    /**
     * Reads the next {@code numBits} bits into the least significant bits of the result, while
     * taking into account emulation prevention bytes (which should be skipped during reading).
     *
     * @param numBits The number of bits to read.
     * @return An integer whose bits equal the next {@code numBits} bits in the array.
     */
    public int readBits(int numBits) {
        // numBits must be from 1 to 32. Example: bitOffset 6, numBits 5 takes the low 2 bits of
        // the current byte shifted up by 3, then the top 3 bits of the next byte, masked to 0x1F.
        int out = 0;
        bitOffset += numBits;
        // Strictly greater than 8: a read ending exactly on a byte boundary leaves bitOffset 8,
        // and that byte is consumed below.
        while (bitOffset > 8) {
            bitOffset -= 8;
            int currentByte = (data[byteOffset]) & 0xFF;
            out |= (currentByte << bitOffset);
            byteOffset += isEmulationPreventionByte(byteOffset + 1) ? 2 : 1;
        }
        int currentByte = (data[byteOffset]) & 0xFF;
        out |= (currentByte >> (8 - bitOffset));
        int mask = -1  >>> (32 - numBits);
        out &= mask;
        if (bitOffset == 8) {
            bitOffset = 0;
            byteOffset += isEmulationPreventionByte(byteOffset + 1) ? 2 : 1;
        }
        checkInvariant();
        return out;
    }

    /** Returns whether a complete Exp-Golomb coded number can be read. The position is not changed. */
    public boolean canReadUe() {
        // Reads ahead, then restores both offsets.
        int oldByteOffset = byteOffset;
        int oldBitOffset = bitOffset;
        int leadingZeros = 0;
        while (byteOffset < limit) {
            if (readBit()) {
                break;
            }
            leadingZeros++;
        }
        // Reaching limit without a 1 bit means the prefix itself is incomplete.
        boolean truncatedRead = byteOffset == limit;
        byteOffset = oldByteOffset;
        bitOffset = oldBitOffset;
        // A code with n leading zeros spans 2n + 1 bits: the zeros, the 1 and n suffix bits.
        return !truncatedRead && canReadBits(leadingZeros * 2 + 1);
    }

    public boolean readBit() {
        // No bounds check; callers must ensure a bit remains.
        boolean returnValue = (data[byteOffset] & (0x80 >> bitOffset)) != 0;
        skipBit();
        return returnValue;
    }

    /**
     * Returns whether the byte at index {@code offset} in {@code data} is an emulation prevention
     * byte.
     *
     * @param offset The byte offset in the data to check.
     * @return Whether this byte is an emulation prevention byte.
     */
    public final boolean isEmulationPreventionByte(int offset) {
        // The first two offsets can never qualify, as they lack two preceding bytes.
        return 2 <= offset && offset < limit && data[offset] == (byte) 0x03
                && data[offset - 2] == 0 && data[offset - 1] == 0;
    }

    public final void checkInvariant() {
        // The position may equal limit only on a byte boundary.
        AppHelper.checkState(byteOffset >= 0 && (byteOffset < limit
                || (byteOffset == limit && bitOffset == 0)));
    }

    public final int readUnsignedExpGolomb() {
        // Example: bits 00101 give two leading zeros, so (1 << 2) - 1 = 3 plus suffix 01, giving
        // 4.
        int leadingZeros = 0;
        while (!readBit()) {
            leadingZeros++;
        }
        int result = (1 << leadingZeros) - 1;
        if (leadingZeros > 0) {
            result += readBits(leadingZeros);
        }
        return result;
    }

    public int readSignedExpGolomb() {
        int result = readUnsignedExpGolomb();
        // Maps codes 0, 1, 2, 3, 4 to 0, 1, -1, 2, -2.
        return (result % 2 == 0 ? -1 : 1) * ((result + 1) / 2);
    }
}
