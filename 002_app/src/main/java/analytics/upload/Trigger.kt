/*
 * Single-method callback that DataUploader and its wrapper classes implement and chain.
 */
package analytics.upload

interface Trigger {
    fun onTrigger()

}
