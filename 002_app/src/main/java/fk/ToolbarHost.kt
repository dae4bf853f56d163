package fk

import androidx.lifecycle.ViewModel

/**
 * A toolbar page that its host hands the toolbar's view model to.
 */
interface ToolbarHost {
    fun setViewModel(viewModel2: ViewModel)
}
