package app.connectivity

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtil {

    /**
     * The active network's type name in lower case ("wifi", "mobile"), or "" with no network.
     */
    @Suppress("DEPRECATION")
    fun getNetwork(context: Context?): String {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo?.typeName?.lowercase() ?: ""
    }
}
