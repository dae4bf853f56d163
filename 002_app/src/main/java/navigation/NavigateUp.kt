package navigation

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Wires the view (a page's back arrow) to leave the page it sits in: a dialog page is dismissed,
 * any other page is popped from its back stack.
 */
fun navigateUp(view: View) {
    view.setOnClickListener {
        val page = FragmentManager.findFragment<Fragment>(it)
        if (page is DialogFragment) page.dismiss() else page.parentFragmentManager.popBackStack()
    }
}
