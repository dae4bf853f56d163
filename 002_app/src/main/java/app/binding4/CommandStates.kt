package app.binding4

import app.state.RequestResult
import app.state.SendStatus

/**
 * A failed request as the state a page shows: ERROR, carrying the cause.
 */
fun Throwable.asErrorCommandState(): RequestResult = RequestResult(SendStatus.ERROR, this)
