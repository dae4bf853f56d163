package app.search.filter

import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.MutableLiveData
import app.dialog2.DialogCallbacks

/**
 * A filter page shown in a drawer: the drawer it sits in, and the state set when it closes.
 */
interface DrawerLayoutBinder : DialogCallbacks {
    var drawerLayout: DrawerLayout?

    val activeState: MutableLiveData<Boolean>
}
