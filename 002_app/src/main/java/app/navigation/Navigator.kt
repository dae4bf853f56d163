package app.navigation

import attribution.ParamRule

/**
 * Supplies the host's extra decoding rules for channel/referrer values.
 */
interface Navigator {

    fun get(): List<ParamRule>?
}
