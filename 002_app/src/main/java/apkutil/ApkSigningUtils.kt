/*
 * The methods feed one another: findEocdOffset's comment length lets readCentralDirOffset find the
 * central directory, readSigningBlock reads the block ending there, and parseSigningBlock maps its
 * pairs by id. Every read goes through read, which fills a little-endian buffer from an absolute
 * position and leaves the channel positioned after it.
 */
package apkutil

import apksigning.SigningBlockResult
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.FileChannel

/**
 * Reads the APK signing block that sits before the zip central directory.
 */
object ApkSigningUtils {

    @JvmField
    val MAGIC = "APK Sig Block 42".toByteArray(Charsets.US_ASCII)

    private fun read(fc: FileChannel, position: Long, size: Int): ByteBuffer {
        val buffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN)
        fc.position(position)
        // A channel read may return fewer bytes than asked, so it loops until the buffer is full.
        while (buffer.hasRemaining()) {
            if (fc.read(buffer) < 0) throw IOException("unexpected end of file")
        }
        buffer.flip()
        return buffer
    }

    /** The length of the zip comment, i.e. how far the end-of-central-directory record ends before the file's end. */
    @JvmStatic
    fun findEocdOffset(fc: FileChannel): Long {
        val size = fc.size()
        if (size < 22) throw IOException("not a zip file")
        // 22 bytes is the record without a comment, and a comment holds at most 0xffff bytes.
        val maxComment = minOf(0xffffL, size - 22)
        for (comment in 0..maxComment) {
            val start = size - 22 - comment
            val record = read(fc, start, 22)
            // The stored comment length must match the guess, so signature bytes inside a comment
            // are not taken for the record.
            if (record.getInt(0) == 0x06054b50 && (record.getShort(20).toInt() and 0xffff).toLong() == comment) {
                return comment
            }
        }
        throw IOException("no end of central directory record")
    }

    @JvmStatic
    fun readCentralDirOffset(fc: FileChannel, eocdOffset: Long): Long {
        // The offset field sits 16 bytes into the 22-byte record, i.e. 6 bytes before the record's
        // end.
        return read(fc, fc.size() - eocdOffset - 6, 4).getInt(0).toLong() and 0xffffffffL
    }

    @JvmStatic
    fun readSigningBlock(fc: FileChannel, centralDirOffset: Long): SigningBlockResult {
        if (centralDirOffset < 32) throw IOException("no APK signing block")
        val footer = read(fc, centralDirOffset - 24, 24)
        val magic = ByteArray(16)
        footer.position(8)
        footer.get(magic)
        if (!magic.contentEquals(MAGIC)) throw IOException("no APK signing block")
        val blockSize = footer.getLong(0)
        // blockSize excludes only the leading 8-byte size field; e.g. a directory at 5000 and size
        // 1000 give start 3992, and the pairs are 976 bytes from 4000.
        val start = centralDirOffset - blockSize - 8
        if (blockSize < 24 || start < 0) throw IOException("bad APK signing block size")
        val pairs = read(fc, start + 8, (blockSize - 24).toInt())
        return SigningBlockResult(pairs, start)
    }

    @JvmStatic
    fun parseSigningBlock(pairs: ByteBuffer): MutableMap<Int, ByteBuffer> {
        val result = LinkedHashMap<Int, ByteBuffer>()
        val buffer = pairs.duplicate().order(ByteOrder.LITTLE_ENDIAN)
        // Each pair is an 8-byte length counting the 4-byte id plus the value; fewer than 12
        // trailing bytes are ignored, and a repeated id keeps the later value.
        while (buffer.remaining() >= 12) {
            val length = buffer.long
            if (length < 4 || length > buffer.remaining()) throw IOException("bad APK signing block entry")
            val id = buffer.int
            val value = ByteArray((length - 4).toInt())
            buffer.get(value)
            result[id] = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN)
        }
        return result
    }
}
