package app.binding.content

import app.config2.ConfigProvider
import app.config2.NameResolver
import app.crypto2.DefaultCrypto

class LazyServiceProvider : ConfigProvider {
    /**
     * DefaultCrypto is read only on the first provide() call and reused afterwards.
     */
    private val serviceLazy: Lazy<NameResolver> = lazy {
        DefaultCrypto
    }

    override fun provide(): NameResolver = serviceLazy.value
}
