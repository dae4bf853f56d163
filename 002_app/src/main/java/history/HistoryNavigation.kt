/*
 * Contract that supplies the history fragment class, alone or paired with a Bundle for a nullable
 * list of history items.
 */
package history

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ixvonex.extractor.base.ytb.model.IHistoryVideoItem

interface HistoryNavigation {
    fun getHistoryFragment(data: ArrayList<IHistoryVideoItem>?): Pair<Class<out Fragment>, Bundle>
    fun getFragmentClass():  Class<out Fragment>

    companion object
}
