/*
 * Builds the list of feedback channels shown on the feedback page and opens whichever one is
 * clicked. When the bundle is ready, a background coroutine parses the platforms JSON from
 * repository.service and keeps only the entries marked isOpen. It turns each kept entry into a
 * PlatformEntity that holds an icon, a label and an intent. Email entries use bundled resources
 * and a mailto intent, while every other entry needs its named package to be installed. The result
 * reaches the UI through items and emptyState.
 */
package com.ixvonex.module.feedback_impl.page

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import com.ixvonex.base_impl.mvvm.PageViewModel
import feedback.model.PlatformEntity
import androidx.core.content.res.ResourcesCompat
import feedback.BaseApplication as FeedbackApp
import free.pure.youtube.advanced.tuber.R
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import app.demo.binding.ClickCallback
import app.lazy.ServiceHolder
import app.ui.navigateBack
import app.ui.view.ViewCallbacks
import logging.Logger

class FeedbackViewModel : PageViewModel<ServiceHolder>(), ClickCallback<PlatformEntity>, ViewCallbacks{

    override fun getCallbackVariableId() = 16

    override fun getItemVariableId() = 6

    val repository: ServiceHolder = ServiceHolder()
    override fun getFragmentManagerVariableId() = 10
    override fun getLayoutRes() = com.ixvonex.extractor.host.nongp.R.attr.ic_arrow_back

    override fun getTitle() = com.ixvonex.extractor.host.nongp.R.string.feed_back

    override fun getMenuRes() = 0

    override fun isScrollable() = false
    override fun getSelectedVariableId() = 23

    val emptyState = MutableLiveData<Boolean>(false)

    /**
     * Starts the intent stored in the item's other field, and does nothing for a null item or a
     * null intent. A failure is logged, not thrown, whether it is a missing handling activity or a
     * value that is not an Intent.
     */
    override fun onItemClick(view: View, item: PlatformEntity?) {
       val entity = item as PlatformEntity?
       try {
           val intent = entity?.other
           if (intent != null) {
               FeedbackApp.app.startActivity(intent as Intent)
           }
       } catch (e: Throwable) {
           Logger.w(e, "openFeedback")
       }
    }

    val items = MutableLiveData<List<PlatformEntity>?>()

    override fun onBundleReady() {
        viewModelScope.launch(Dispatchers.Default) {
            val entities = mutableListOf<PlatformEntity>()
            // A malformed platforms string makes JSONArray throw, and that ends the coroutine
            // before anything is posted.
            JSONArray(repository.service.value.platforms).let {
               for (i in 0 until it.length()) {
                   val itemObject = it.getJSONObject(i)
                   // An entry with no isOpen key counts as closed and is skipped.
                   val isOpened = itemObject.optBoolean("isOpen", false)
                   if (!isOpened) {
                       continue
                   }
                   val packageName = itemObject.optString("package")

                   // The package value email marks a mail entry, and its link becomes the address:
                   // a link x gives mailto:x.
                   if (packageName == "email") {
                       val icon = ResourcesCompat.getDrawable(
                           FeedbackApp.app.resources,
                           R.drawable.dh, null) as Drawable
                       val title = FeedbackApp.app.resources.getString(
                           R.string.km)
                       val intent = Intent(Intent.ACTION_SENDTO).apply {
                           data = Uri.parse("mailto:${itemObject.optString("link")}")
                           // NEW_TASK is needed because the intent is started from the application
                           // context, not from an activity.
                           addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                       }
                       entities.add(PlatformEntity(icon, title, intent))

                   } else {
                       // getPackageInfo throws for a package that is not installed. runCatching
                       // turns that failure into null, so such platforms are left out.
                       val applicationInfo = runCatching {
                           FeedbackApp.app.packageManager.getPackageInfo(packageName, 0)
                       }.getOrNull()?.applicationInfo
                       if (applicationInfo != null) {
                           val icon = applicationInfo.loadIcon(FeedbackApp.app.packageManager)
                           val title = applicationInfo.loadLabel(FeedbackApp.app.packageManager)
                           val intent = Intent(Intent.ACTION_VIEW).apply {
                               // Limits the view intent to that one app, so the link opens there.
                               setPackage(packageName)
                               data = Uri.parse(itemObject.optString("link"))
                               addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                           }
                           entities.add(PlatformEntity(icon, title, intent))
                       }

                   }
               }
            }
            // Posts true once at least one entry was built.
            emptyState.postValue(entities.isNotEmpty())
            // postValue is used because this runs on Dispatchers.Default, and setValue would throw
            // off the main thread.
            items.postValue(entities)
        }
    }

    override fun onViewAttached(view: View) {
        navigateBack(view)
    }

    override fun onViewDetached(view: View) {}
}
