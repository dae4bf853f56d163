/*
 * Declares activation, deactivation and listener binding. The companion gets the implementation
 * from AppJoint's service lookup instead of building one.
 */
package app.activation2

import activation.ActivationConfig
import io.github.prototypez.appjoint.AppJoint

/**
 * 激活类
 */
interface IActivation {

    /**
     * 回调接口
     */
    fun bindListener(config: ActivationConfig?)

    /**
     * 去激活
     */
    fun deactivate()

    /**
     * 激活
     */
    fun activate()

    companion object {
        fun getActivation(): IActivation {
            return AppJoint.service(IActivation::class.java)
        }
    }
}
