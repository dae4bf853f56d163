package app.viewmodel.provider

import androidx.lifecycle.ViewModel

/**
 * The page-scoped view model of type T, named by its type only.
 */
inline fun <reified T : ViewModel> MvvmActivity.getCurrentPageViewModel(): T =
    getCurrentPageViewModel(T::class.java)
