package app.anr

import app.function.SingleFunctionSource

class StartForeAnrConfig : SingleFunctionSource(
   id = "start_fore",
    tag = "anr_compat"
){
    /**
     * Defaults to enabled when the config has no "switch" value.
     */
    val switchEnabled by lazy { getFunction().getBoolean("switch", true) }
}
