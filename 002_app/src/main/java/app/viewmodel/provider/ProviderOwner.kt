package app.viewmodel.provider

import androidx.lifecycle.ViewModelProvider

/**
 * The view model providers a page model reaches: its activity's, its own page's and the
 * application's.
 */
interface ProviderOwner {

    fun getCurrentPageViewModelProvider(): ViewModelProvider

    fun setCurrentPageViewModelProvider(viewModelProvider: ViewModelProvider)

    fun getActivityViewModelProvider(): ViewModelProvider

    fun setActivityViewModelProvider(viewModelProvider: ViewModelProvider)

    fun setViewModelProviders(activityViewModelProvider: ViewModelProvider, currentPageViewModelProvider: ViewModelProvider)

    fun getAppViewModelProvider(): ViewModelProvider
}
