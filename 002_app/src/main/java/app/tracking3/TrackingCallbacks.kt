package app.tracking3

import android.app.Activity
import android.os.Bundle
import analytics.upload.DataUploader
import app.lifecycle3.ActivityCallbacks

/**
 * The tracking module's activity callbacks: each activity opened counts towards an upload pass,
 * one every fifth (the uploader's counting trigger).
 */
object TrackingCallbacks {
    val callbacks: ActivityCallbacks = object : ActivityCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            DataUploader.countingConsumer.value.onTrigger()
        }
    }
}
