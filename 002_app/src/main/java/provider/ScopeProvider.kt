package provider

import androidx.lifecycle.ViewModelProvider

/**
 * The two providers a screen's view models come from: the activity's, shared by its fragments, and
 * the screen's own.
 */
interface ScopeProvider {
    val activityViewModelProvider: ViewModelProvider

    val currentPageViewModelProvider: ViewModelProvider
}
