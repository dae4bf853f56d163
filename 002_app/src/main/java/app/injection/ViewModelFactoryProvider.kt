package app.injection

import app.application.ApplicationHolder
import app.lifecycle2.DataSource
import app.lifecycle2.ViewModelStore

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
            if (DataSource.ApplicationFactory.instance == null) {
                DataSource.ApplicationFactory.instance = DataSource.ApplicationFactory(application)
            }
            // Each provider gets its own ViewModelStore but the shared factory.
            return DataSource(
                store,
                DataSource.ApplicationFactory.instance
            )
        }

    })
}
