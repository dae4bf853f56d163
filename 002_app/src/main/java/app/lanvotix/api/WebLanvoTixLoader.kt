/*
 * Declares a service that loads a URL with an index and a transmit object. The companion forwards
 * each call to the implementation that AppJoint returns at the time of that call.
 */
package app.lanvotix.api

import android.content.Context
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import io.github.prototypez.appjoint.AppJoint

interface WebLanvoTixLoader {


    fun loadUrl(context: Context, url: String, index: Int, tranMit: ILanvoTixTransmit)


    companion object WebLanvoTixLoaderHolder {

        fun loadUrl(context: Context, url: String, index: Int, lanvoTixTransmit: ILanvoTixTransmit) {
            AppJoint.service(WebLanvoTixLoader::class.java).loadUrl(context, url, index, lanvoTixTransmit)
        }
    }
}
