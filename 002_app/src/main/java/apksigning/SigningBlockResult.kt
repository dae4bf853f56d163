package apksigning

import java.nio.ByteBuffer

/**
 * An APK signing block as read from the file: its id-value pairs section and the file offset
 * where the block starts.
 */
class SigningBlockResult(val buffer: ByteBuffer, val offset: Long)
