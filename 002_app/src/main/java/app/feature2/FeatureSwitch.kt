/*
 * Looks up the implementation through AppJoint once; if none is registered, isEnabled returns
 * true.
 */
package app.feature2

interface FeatureSwitch{
    fun isEnabled():Boolean

    companion object Holder {
        private val provider by lazy {
            io.github.prototypez.appjoint.AppJoint.service(FeatureSwitch::class.java) as FeatureSwitch?
        }

        fun isEnabled():Boolean= provider?.isEnabled()?:true

    }
}
