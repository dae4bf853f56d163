package util

import io.reactivex.Single
import org.schabi.newpipe.extractor.InfoItem
import org.schabi.newpipe.extractor.stream.StreamInfo

/**
 * Loads infos through the extractor and keeps the last one per service, kind and url.
 */
object ExtractorHelper {
    private val cache = HashMap<String, Any>()

    @JvmStatic
    fun checkServiceId(serviceId: Int) {
        if (serviceId == -1) throw IllegalArgumentException("serviceId is NO_SERVICE_ID")
    }

    /**
     * The cached info unless forceLoad; otherwise loadFromNetwork, whose result is cached.
     */
    @JvmStatic
    fun <I : Any> checkCache(forceLoad: Boolean, serviceId: Int, url: String, infoType: InfoItem.InfoType, loadFromNetwork: Single<I>): Single<I> {
        val key = "$serviceId:$infoType:$url"
        val network = loadFromNetwork.doOnSuccess { synchronized(cache) { cache[key] = it } }
        if (forceLoad) return network
        @Suppress("UNCHECKED_CAST")
        return Single.defer { synchronized(cache) { cache[key] as I? }?.let { Single.just(it) } ?: network }
    }

    @JvmStatic
    fun fetchStreamInfo(serviceId: Int, url: String): StreamInfo {
        checkServiceId(serviceId)
        return StreamInfo.getInfo(serviceId, url)
    }
}
