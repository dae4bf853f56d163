/*
 * Declares a store of tracking transmit objects kept under string keys, with a companion of static
 * helpers around it. The helpers look up the implementation through AppJoint on each call, so a
 * new transmit always comes from the registered service. Transmits travel between screens inside a
 * Bundle or an Intent extra under one fixed key. toBundle writes that key, and fromBundle and
 * fromIntent read it back.
 */
package lanvotix

import android.content.Intent
import android.os.Bundle
import io.github.prototypez.appjoint.AppJoint
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import java.util.LinkedHashMap

interface LanvoTixTransmitManager {

    /**
     * 新建实体信息
     * @param params 初始参数
     */
    fun createTransmit(params: LinkedHashMap<String, String>): ILanvoTixTransmit

    /**
     * 保存实体信息
     * @param key 键
     * @param transmit 埋点实体信息
     */
    fun saveTransmit(key: String, transmit: ILanvoTixTransmit)

    /**
     * 获取实体信息
     * @param key 键
     */
    fun getTransmit(key: String): ILanvoTixTransmit

    /**
     * 删除实体信息
     * @param key 键
     */
    fun delete(key: String)

    companion object TransmitManagerHelper {
        val helper: TransmitManagerHelper get() = this

        fun getManager(): LanvoTixTransmitManager {
            return AppJoint.service(LanvoTixTransmitManager::class.java)
        }

        fun toBundle(transmit: ILanvoTixTransmit): Bundle {
            val bundle = Bundle()
            bundle.putSerializable("data_buried_point_params", transmit)
            return bundle
        }

        fun fromBundle(bundle: Bundle?): ILanvoTixTransmit? {
            // Yields null when the bundle is null, the key is absent or the stored value is not an
            // ILanvoTixTransmit, because as? casts without throwing.
            return bundle?.getSerializable("data_buried_point_params") as? ILanvoTixTransmit
        }

        fun fromIntent(intent: Intent?): ILanvoTixTransmit? {
            return intent?.getSerializableExtra("data_buried_point_params") as? ILanvoTixTransmit
        }

        @JvmOverloads
        fun createTransmit(refer: String? = null, from: String? = null): ILanvoTixTransmit {
            // Starts from an empty parameter map, then sets refer and from on the new transmit
            // before returning it; omitted arguments are passed on as null.
            return getManager().createTransmit(linkedMapOf()).apply {
                setRefer(refer)
                setFrom(from)
            }
        }

        @JvmOverloads
        fun createBundle(refer: String? = null, from: String? = null): Bundle {
            return createTransmit(refer, from).run {
                toBundle(this)
            }
        }
    }
}
