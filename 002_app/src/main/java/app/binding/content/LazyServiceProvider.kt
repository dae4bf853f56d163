package app.binding.content

import app.config2.ConfigProvider
import app.config2.NameResolver
import app.crypto2.DefaultCrypto

class LazyServiceProvider : ConfigProvider<NameResolver> {
    /**
     * DefaultCrypto.instance is read only on the first provide() call and reused afterwards.
     */
    private val serviceLazy: Lazy<NameResolver> = lazy {
        DefaultCrypto.instance
    }

    override fun provide(): NameResolver = serviceLazy.value
}
