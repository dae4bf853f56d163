/*
 * Serves each config id as a new MmkvStore over the MMKV instance with that id.
 */
package app.mmkv.wrap

import app.config3.ConfigSource
import app.config3.KeyValueStore

class MmkvStoreFactory : ConfigSource {

    override fun getConfig(id: String): KeyValueStore = MmkvStore(id)
}
