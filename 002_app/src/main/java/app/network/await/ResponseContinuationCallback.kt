/*
 * Resumes a suspended coroutine with the whole HTTP response whatever its status, and with an
 * error only when the call itself fails.
 */
package app.network.await

import kotlinx.coroutines.CancellableContinuation

internal class ResponseContinuationCallback(
  private val continuation: CancellableContinuation<Any?>
) : HttpCallback {
  override fun onResponse(call: HttpCall, response: HttpResponse) {
    continuation.resumeWith(Result.success(response))
  }

  override fun onFailure(call: HttpCall, t: Throwable) {
    continuation.resumeWith(Result.failure(t))
  }
}
