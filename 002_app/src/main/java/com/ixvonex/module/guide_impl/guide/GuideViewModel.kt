/*
 * Drives a three-page onboarding pager built from pageLayouts. The pager reports page changes to
 * onPageSelected, which records currentPage and logs each newly shown page. onNextOrStart either
 * pushes the next index through pageIndex or, on the last page, raises finishEvent. finishEvent
 * and skipEvent are the LiveData returned as the dialog's dismiss and cancel events.
 */
package com.ixvonex.module.guide_impl.guide

import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager

import com.ixvonex.base_impl.mvvm.PageViewModel

import free.pure.youtube.advanced.tuber.R

import app.dialog2.DialogCallbacks

import guide.GuideModel

import analytics.AnalyticsSdk

class GuideViewModel : PageViewModel<GuideModel>(), DialogCallbacks, ViewPager.OnPageChangeListener {
    val finishEvent = MutableLiveData(false)
    val skipEvent = MutableLiveData(false)
    override fun dismissEvent() = finishEvent
    override fun cancelEvent() = skipEvent
    val model = GuideModel()

    val pageLayouts = listOf(R.layout.e5, R.layout.e6, R.layout.e7)
    val pageIndex = MutableLiveData(0)

    var currentPage = 0


    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * Repeated reports for the same page are ignored, so each change is logged once; logged pages
     * are 1-based, e.g. position 2 logs "3".
     */
    override fun onPageSelected(position: Int) {
        if (currentPage == position) return
        currentPage = position
        AnalyticsSdk.log("guide_page", "type" to "show", "page" to position.plus(1).toString())
    }

    fun onNextOrStart() {
        // Pages 0 and 1 advance; the third page finishes the guide
        if (currentPage < 2) {
            // currentPage is not changed here; it changes only when onPageSelected reports the new
            // position.
            pageIndex.setValue(currentPage + 1)
            AnalyticsSdk.log("guide_page", "type" to "click", "button" to "next")
        } else {
            finishEvent.setValue(true)
            AnalyticsSdk.log("guide_page", "type" to "click", "button" to "start")
        }
    }

    /**
     * Page 1 is logged here because currentPage starts at 0, so onPageSelected(0) would return
     * early.
     */
    override fun onBundleReady() {
        AnalyticsSdk.log("guide_page", "type" to "show", "page" to 1.toString())
    }
}
