/*
 * Service interface whose companion holds one mutable enabled switch, which defaults to true.
 */
package app.main

import app.service.base.BaseService

interface FeatureFlags : BaseService {

    companion object Flags {
        var enabled = true
    }
}
