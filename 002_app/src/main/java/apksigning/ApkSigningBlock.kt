package apksigning

import apkutil.ApkSigningUtils
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * An APK signing block to write: size, id-value pairs, size again, magic.
 */
class ApkSigningBlock {

    val entries: MutableList<SignerEntry> = ArrayList()

    /**
     * Writes the block at the file's position and returns its size field (the block's length
     * without that leading field).
     */
    fun write(file: RandomAccessFile): Long {
        var pairsSize = 0L
        for (entry in entries) pairsSize += 8 + 4 + entry.value.remaining()
        val blockSize = pairsSize + 8 + 16
        val out = ByteBuffer.allocate((blockSize + 8).toInt()).order(ByteOrder.LITTLE_ENDIAN)
        out.putLong(blockSize)
        for (entry in entries) {
            val value = entry.value.duplicate()
            out.putLong(4L + value.remaining())
            out.putInt(entry.id)
            out.put(value)
        }
        out.putLong(blockSize)
        out.put(ApkSigningUtils.MAGIC)
        file.write(out.array())
        return blockSize
    }
}
