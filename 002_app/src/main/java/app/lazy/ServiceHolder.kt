/*
 * Defers creating FeedbackPlatforms until service.value is first read.
 */
package app.lazy

import feedback2.FeedbackPlatforms

class ServiceHolder {
    val service: Lazy<FeedbackPlatforms> = lazy {
        FeedbackPlatforms()
    }
}
