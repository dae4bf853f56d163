package updateinfo

/**
 * One update check: asked by the user or not, forced or not, and what started it.
 */
class UpdateRequest {
    var isForceCheck = false
    var isUserCheck = false
    var trigger = ""
}
