package featured

/**
 * Ids of the home feed's videos shown so far in this process; later loads put them last.
 */
object ShownVideos {
    val ids: MutableSet<String> = mutableSetOf()
}
