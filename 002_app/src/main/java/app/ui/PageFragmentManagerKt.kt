package app.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * The fragment manager a fragment page shows its dialogs with: its activity's.
 */
fun Fragment.getPageFragmentManager(): FragmentManager = requireActivity().supportFragmentManager
