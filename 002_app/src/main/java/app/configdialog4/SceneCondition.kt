/*
 * Accepts only when the task's filter lists the current trigger type; a missing filter or list
 * rejects.
 */
package app.configdialog4

import app.configdialog.Task as ConfigTask
import app.configdialog.TriggerType

class SceneCondition: PayloadFilter {

    override fun accept(name: String, data: ConfigTask, scene: TriggerType): Boolean {
        return data.filter?.triggerTypes?.contains(scene) == true
    }

}
