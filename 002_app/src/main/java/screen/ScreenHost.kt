package screen

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import app.layout.LayoutConfig

/**
 * What a screen hands the page functions: the layout it inflates, the owner its view models are
 * kept by and the fragment manager its dialogs are shown with.
 */
interface ScreenHost {
    fun getLayoutConfig(): LayoutConfig

    fun getLifecycleOwner(): ViewModelStoreOwner

    fun getSupportFragmentManager(): FragmentManager
}
