package app.injection

import app.lifecycle.App2 as ApplicationHolder
import androidx.lifecycle.ViewModelProvider as DataSource
import androidx.lifecycle.ViewModelStore

class ViewModelFactoryProvider : ViewModelProviderHost{
    override val viewModelProvider: DataSource
        get() = viewModelFactory

    /**
     * The lazy builder runs once per provider, on the first read of viewModelProvider.
     */
    private val viewModelFactory: DataSource by lazy(object : () -> DataSource {
        override fun invoke(): DataSource {
            val store = ViewModelStore()
            val application = ApplicationHolder.getApplication()
            // One shared application factory for the whole process
            // Each provider gets its own ViewModelStore but the shared factory.
            return DataSource(
                store,
                DataSource.AndroidViewModelFactory.getInstance(application)
            )
        }

    })
}
