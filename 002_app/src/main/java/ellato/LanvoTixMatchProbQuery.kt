package ellato

/**
 * Where the match probabilities of the buried-point events are configured: the own server's
 * buried_point config group (its match_prob entry tells of changes).
 */
class LanvoTixMatchProbQuery {
    val function: String = "buried_point"
}
