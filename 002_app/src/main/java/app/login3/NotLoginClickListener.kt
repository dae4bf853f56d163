/*
 * Routes a click on the not-logged-in page to one of two actions picked by the action code. The
 * host is cast to NotLoginPage, and nothing happens unless that page has a view model or the code
 * matches a branch.
 */
package app.login3

import android.view.View
import lanvotix.LanvoTixTransmitManager
import app.lifecycle2.AppHelper
import app.login2.LoginService
import me.IMeComponent
import userassets.NotLoginPage

class NotLoginClickListener(private val host: Host, private val action:Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val page = host as NotLoginPage
        // 1: start login, 2: open the "me" page
        when (action) {
            // The login flow starts with a bundle built for the library tab.
            1 -> page.viewModel?.let { LoginService.start(v!!.context, LanvoTixTransmitManager.helper.createBundle("library_tab")) }
            2 -> page.viewModel?.let {IMeComponent.open(AppHelper.getAppCompatActivity(v!!.context))}
        }
    }

    interface Host {}
}
