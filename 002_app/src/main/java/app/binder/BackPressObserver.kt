/*
 * On a true value, presses back on the context's activity if one resolves, then sets the host view
 * model's refreshing flag to false.
 */
package app.binder

import android.content.Context
import androidx.lifecycle.Observer
import app.lifecycle2.getActivity

class BackPressObserver(
    val host: FragmentContract<*>,
    val context: Context?
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        if (t as Boolean? == true) {
            context?.let {
                it.getActivity()?.onBackPressed()
            }
            host.getViewModel().getRefreshing().setValue(false)
        }
    }

}
