package apkerrors

/**
 * A channel that could not be written into an APK.
 */
class ChannelWriteException(message: String? = null) : RuntimeException(message)
