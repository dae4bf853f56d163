/*
 * Resumes a suspended coroutine from an HTTP callback. A successful response resumes it with the
 * body, and an unsuccessful status or a transport failure resumes it with an exception.
 */
package app.network.await

import kotlinx.coroutines.CancellableContinuation

internal class CallContinuationCallback(private val continuation: CancellableContinuation<Any?>) :
    HttpCallback {
    override fun onResponse(call: HttpCall, response: HttpResponse) {
        if (response.isSuccessful()) {
            continuation.resumeWith(Result.success(response.body()))
        } else {
            continuation.resumeWith(Result.failure(HttpException(response)))
        }
    }

    override fun onFailure(call: HttpCall, t: Throwable) {
        continuation.resumeWith(Result.failure(t))
    }
}
