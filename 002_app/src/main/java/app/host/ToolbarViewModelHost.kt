package app.host

import androidx.lifecycle.ViewModel

/**
 * A fragment shown in a toolbar slot that takes its view model from the page hosting it.
 */
interface ToolbarViewModelHost {
    var viewModel: ViewModel
}
