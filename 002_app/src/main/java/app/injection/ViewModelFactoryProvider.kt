package app.injection

import app.lifecycle.App2 as ApplicationHolder
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

class ViewModelFactoryProvider : ViewModelProviderHost{
    override val viewModelProvider: ViewModelProvider
        get() = viewModelFactory

    /**
     * The lazy builder runs once per provider, on the first read of viewModelProvider.
     */
    private val viewModelFactory: ViewModelProvider by lazy(object : () -> ViewModelProvider {
        override fun invoke(): ViewModelProvider {
            val store = ViewModelStore()
            val application = ApplicationHolder.getApplication()
            // One shared application factory for the whole process
            // Each provider gets its own ViewModelStore but the shared factory.
            return ViewModelProvider(
                store,
                ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            )
        }

    })
}
