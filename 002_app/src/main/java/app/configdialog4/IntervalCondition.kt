/*
 * Lets a config task through when its new-user wait is 0 or the app was installed longer ago than
 * that wait; a task with no filter is rejected.
 */
package app.configdialog4

import app.activation2.ISpActivationDataReader
import app.configdialog.Task as ConfigTask
import app.configdialog.TriggerType

class IntervalCondition: PayloadFilter {

    override fun accept(name: String, data: ConfigTask, scene: TriggerType): Boolean {
        data.filter?.apply {
            if (newUser == 0) {
                return true
            }
            val installTime = ISpActivationDataReader.getReader().getInstallTime()
            // Requires installation older than newUser days, e.g. 3 days = 259,200,000 ms. The
            // product is Long math.
            if ((System.currentTimeMillis() - installTime) > newUser * (24L * 60 * 60 * 1000)) {
                return true
            }
        }
        // Also reached when a filter exists but the install is still too recent.
        return false
    }

}
