/*
 * Opens the download-analysis screen by adding an AnalyseDownloadFragment to the given container
 * of the activity behind the context. The url and tracking params go in under the argument keys
 * the fragment reads.
 */
package analyse

import android.content.Context
import android.os.Bundle

import app.lanvotix.api.WebLanvoTixLoader
import app.lifecycle2.getAppCompatActivity
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit

class AnalyseLauncher : WebLanvoTixLoader {

    override fun loadUrl(
            context: Context,
            url: String,
            containerId: Int,
            lanvoTixTransmit: ILanvoTixTransmit
    ) {
        val activity = context.getAppCompatActivity()
        // When no AppCompatActivity can be found, nothing is added.
        if (activity != null) {
            // The class's toString, such as "class analyse.AnalyseDownloadFragment", serves as
            // both the fragment tag and the back-stack name.
            val stringFragment = AnalyseDownloadFragment::class.java.toString()
            val trans = activity.supportFragmentManager.beginTransaction()
            val fragment = AnalyseDownloadFragment()
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putSerializable("data_buried_point_params", lanvoTixTransmit)
            fragment.arguments = bundle
            trans.add(containerId, fragment, stringFragment)
            // This back-stack entry is what the fragment's own popBackStack later removes.
            trans.addToBackStack(stringFragment)
            trans.commit()
        }
    }

}
