/*
 * Reads the switch flag of start_fore's anr_compat function once, defaulting to true.
 */
package app.anr

import app.function.SingleFunctionSource

class StartForeAnrConfig : SingleFunctionSource(
   sectionKey = "start_fore",
    functionKey = "anr_compat"
){
    val switchEnabled by lazy { function.getBoolean("switch", true) }
}
