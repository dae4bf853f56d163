package app.binder

import android.content.Context
import app.lifecycle2.j0_2
import app.lifecycle2.u0_2

class BackPressObserver<T>(
    val host: FragmentContract,
    val context: Context?
) : j0_2<Any> {

    override fun c(t: Any?) {
        // Null or false is ignored; only true triggers the back press.
        if (t as Boolean? == true) {
            context?.let {
                u0_2.a(it)?.onBackPressed()
            }
            // Refreshing is cleared even when context is null and no back press happened.
            host.getPageViewModel().refreshing.b(false)
        }
    }

}
