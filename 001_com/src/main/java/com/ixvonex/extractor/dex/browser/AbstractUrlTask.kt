/*
 * Collects the outcome of loading one URL in a VideoBrowser for a thread that waits on a
 * CountDownLatch. Browser callbacks are matched to this task by comparing their URL with url.
 * onResult stores the data, and onEvent stores an empty result plus an error code and detail. Both
 * count the latch down so the waiting thread can read the outcome through the protected getters.
 * The lateinit fields url and latch must be set before any callback arrives.
 */
package com.ixvonex.extractor.dex.browser

import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixGetter
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixHttpRequest
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixLog
import com.ixvonex.extractor.dex.cursor.Requester
import java.util.concurrent.CountDownLatch

abstract class AbstractUrlTask<K, V>(
  log: IHotFixLog,
  val getter: IHotFixGetter,
  request: IHotFixHttpRequest
) : Requester<K, V>,
  ErrorCallback {

  protected lateinit var url: String
  protected lateinit var videoBrowser: VideoBrowser
  protected lateinit var latch: CountDownLatch
  private var result: String? = null


  private var error: String? = ""
  private var errorDetail: String? = ""

  protected fun getError(): String? {
    return error
  }

  protected fun getErrorDetail(): String? {
    return errorDetail
  }

  protected fun getResult(): String? {
    return result
  }

  private fun isCurrentUrl(str: String): Boolean {
    return url == str
  }

  override fun onLoad(url: String) {
    if (!isCurrentUrl(url)) {
      return
    }
  }

  override fun onError(
    url: String,
    code: Int,
    subCode: Int,
    s3: String?
  ) {
    if (!isCurrentUrl(url)) {
      return
    }
  }

  override fun onResult(
    url: String,
    data: String?
  ) {
    if (isCurrentUrl(url)) {
      result = data
      latch.countDown()
    }
  }

  override fun onEvent(
    url: String,
    error: String,
    detail: String?
  ) {
    if (isCurrentUrl(url)) {
      // An error event leaves result as an empty string rather than null, so a waiting thread
      // should check getError to tell a failure from empty data.
      result = ""
      this.error = error
      errorDetail = detail
      latch.countDown()
    }
  }
}
