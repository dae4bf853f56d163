/*
 * Cancels the held HTTP call when invoked, with or without a cause.
 */
package app.network.await

internal class AwaitResponseCanceller(
  private val call: HttpCall
) : (Throwable?) -> Unit {
  override fun invoke(cause: Throwable?) {
    call.cancel()
  }
}
