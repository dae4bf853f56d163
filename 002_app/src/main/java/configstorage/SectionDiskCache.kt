package configstorage

import app.cache.KeyValueCache
import app.config5.ConfigSectionDao
import app.config5.SectionEntity
import com.ixvonex.config_impl.db.ConfigDatabase

/**
 * The config sections on disk: one row of Config.db per section, with its update time.
 */
class SectionDiskCache : KeyValueCache<ConfigSectionDao, SectionEntity> {
    private val dao: ConfigSectionDao get() = ConfigDatabase.instanceHolder.value.configDao

    override fun get(str: String): String? = dao.getSection(str)?.sectionContent

    override fun put(str: String, str2: String, j: Long) {
        dao.insert(SectionEntity(str, str2, j))
    }

    override fun clear() {
        dao.deleteAll()
    }
}
