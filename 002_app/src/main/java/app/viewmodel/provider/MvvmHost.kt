package app.viewmodel.provider

/**
 * A fragment or activity that hands its child pages the component whose view model providers they
 * share.
 */
interface MvvmHost {
    fun getHostComponent(): MvvmActivity?
}
