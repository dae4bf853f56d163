/*
 * Opens screens for the IMeComponent contract. open records a flag in the "me_state" config and
 * then starts the policy screen with a URL read from PolicyConfig. openWithArgs starts MeActivity
 * with the caller's bundle.
 */
package app.databinding3

import android.content.Context
import android.content.Intent
import android.os.Bundle

import app.config3.ConfigSource
import app.me.PolicyConfig

import com.ixvonex.module.me_impl.me.MeActivity
import com.ixvonex.module.me_impl.policy.PolicyActivity

import me.IMeComponent

internal class MeNavigator : IMeComponent {
    override fun open(context: Context) {
        if (context != null) {
            // The flag is written before the activity starts, whether or not the launch succeeds.
            ConfigSource.getConfig("me_state")
                    .putBoolean("key_view_security", true)
            val intent = Intent(context, PolicyActivity::class.java)
            // If no URL is stored, the policy screen receives an empty string.
            intent.putExtra("key_url", PolicyConfig().function.getString("url", ""))
            context.startActivity(intent)
        }
    }

    override fun openWithArgs(context: Context, bundle: Bundle) {
        if (context != null) {
            val intent = Intent(context, MeActivity::class.java)
            // Every extra in the bundle is copied onto the intent unchanged.
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
