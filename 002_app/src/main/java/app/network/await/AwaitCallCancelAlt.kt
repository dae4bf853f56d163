/*
 * Cancels the wrapped HTTP call whenever invoked, and ignores the given cause.
 */
package app.network.await

internal class AwaitCallCancelAlt(
  private val call: HttpCall
) : (Throwable?) -> Unit {
  override fun invoke(cause: Throwable?) {
    call.cancel()
  }
}
