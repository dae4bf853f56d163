/*
 * Maps media titles onto a host list and back. A title's hash picks a host, resolveAlias adds a
 * localized prefix and that host in front of the title, and normalizeName removes them again. The
 * hosts come from the config, or from the defaults when the config is null or its list is empty.
 * It also turns two config durations into milliseconds.
 */
package search.dialog

import free.pure.youtube.advanced.tuber.R
import org.schabi.newpipe.App
import res.lookup.ResourceNameResolver

open class MediaSearchHelper(val config: SearchDialogEntity?) : ResourceNameResolver {

    // Falls back to the default hosts when the config has none
    val lazyHosts = lazy {
        var list = config?.hostList ?: emptyList()
        if (list.isEmpty()) {
            return@lazy defaultHosts
        }
        list
    }


    companion object {
        val defaultHosts = listOf(
            "https://zaycev.net/",
            "https://musify.club/",
            "https://muztron.com/",
            "https://muzter.net/",
            "https://z1.fm/",
            "https://5music.me/",
            "https://www.allmusic.com/",
            "https://music-lord.com/",
            "https://hotplayer.ru/",
            "https://music.xn--41a.ws/",
            "https://muzebra.me/",
            "https://drivemusic.me/",
            "https://muspanda.com/",
            "https://pop-music.ru/",
            "https://inkompmusic.ru/",
            "https://ru-music.com/",
            "https://vk.com/",
            "https://promodj.com/",
            "https://mp3-music.club/"
        )
    }

    /**
     * Masking the sign bit keeps the id non-negative, so the modulo in getNameById gives a valid
     * index; a hash of -5 becomes 2147483643.
     */
    override fun getIdByName(mediaName: String): Int {
        return mediaName.hashCode() and 0x7fffffff
    }


    /**
     * Wraps any id into the list; with the 19 default hosts, "abc" (hash 96354) gives 96354 % 19 =
     * 5, the sixth host.
     */
    override fun getNameById(i: Int): String {
        val domains = lazyHosts.value
        return domains[i % domains.size]
    }


    /**
     * The prefix and host are stripped only when the rest of the title hashes back to that same
     * host, as resolveAlias would build it; otherwise every match of the prefix plus the title's
     * own host is removed.
     */
    override fun normalizeName(mediaTitle: String): String {
        val prefix = App.getApp().resources.getString(R.string.bw)
        val host = lazyHosts.value.firstOrNull {
            mediaTitle.startsWith("$prefix$it ") &&
                trimName(mediaTitle.substring("$prefix$it ".length)) == it
        } ?: return mediaTitle.replace(prefix + trimName(mediaTitle), "")
        return mediaTitle.removePrefix("$prefix$host ")
    }


    /**
     * Missing, zero or negative values fall back to 1.5, so 1500; a value of 2.0 gives 2000.
     */
    override fun getCount(): Int {
        val displayDuration = config?.resultsDisplayDuration ?: 0.0
        return ((if (displayDuration <= 0.0) 1.5 else displayDuration) * 1000.0).toInt()
    }


    override fun trimName(mediaName: String): String {
        return getNameById(getIdByName(mediaName))
    }


    override fun resolveAlias(mediaTitle: String): String {
        return App.getApp().resources.getString(R.string.bw) + trimName(
            mediaTitle
        ) + " " + mediaTitle
    }

    /**
     * Uses the same scaling with a 2.5 fallback, so 3.25 gives 3250.
     */
    override fun getVersion(): Int {
        val durationSearch = config?.searchDuration ?: 0.0
        return ((if (durationSearch <= 0.0) 2.5 else durationSearch) * 1000.0).toInt()
    }


}
