/*
 * Cancels its HTTP call on every invocation; the cause is never read.
 */
package app.network.await

internal class AwaitCallCanceller(
  private val call: HttpCall
) : (Throwable?) -> Unit {
  override fun invoke(cause: Throwable?) {
    call.cancel()
  }
}
