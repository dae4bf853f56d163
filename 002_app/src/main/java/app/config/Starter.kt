/*
 * Declares a single start() entry point with an empty companion object.
 */
package app.config

interface Starter {

    fun start()

    companion object
}
