package app.binding4

import java.io.IOException
import kotlinx.coroutines.CancellationException

/**
 * Whether a failure is worth a warning in the log: network failures and cancellations are routine.
 */
fun Throwable.shouldRecordWarnLog(): Boolean = this !is IOException && this !is CancellationException
