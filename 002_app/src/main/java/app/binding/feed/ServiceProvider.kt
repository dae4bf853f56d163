/*
 * Contract for objects that hand out a Service through provide().
 */
package app.binding.feed

interface ServiceProvider {
    fun provide(): Service

    companion object
}
