package apksigning

import java.nio.ByteBuffer

/** One id-value pair of an APK signing block. */
class SignerEntry(val id: Int, val value: ByteBuffer)
