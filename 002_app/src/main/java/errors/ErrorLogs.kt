package errors

import java.io.IOException

/**
 * Network failures are expected while offline and are not worth a warning; anything else is.
 */
fun Throwable.shouldRecordWarnLog(): Boolean = this !is IOException
