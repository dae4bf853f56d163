/*
 * Decides from the task's show-frequency rule and the stored show record for its name whether it
 * may be shown again. Only allows it while no record exists, Every always allows it, and Interval
 * allows it once more than the set number of days has passed since the last show.
 */
package app.configdialog4

import app.configdialog.Task as ConfigTask
import app.configdialog.ShowFrequency as Frequency
import app.configdialog.TriggerType
import com.ixvonex.module.config_dialog_impl.dao.ConfigDialogDatabase

class ShowLimitCondition : PayloadFilter {

    override fun accept(name: String, data: ConfigTask, scene: TriggerType): Boolean {
        // No filter or interval means the task is never shown.
        val interval = data.filter?.interval ?: return false
        when (interval.showFrequency) {
            Frequency.Only -> {
                return ConfigDialogDatabase
                    .getInstance()
                    .getDao()
                    .getByName(name) == null
            }
            Frequency.Interval -> {
                val record = ConfigDialogDatabase
                    .getInstance()
                    .getDao()
                    .getByName(name) ?: return true
                val lastShowTime = record.lastShowTime
                val now = System.currentTimeMillis()
                // For day = 2, now must be more than 172,800,000 ms past lastShowTime.
                return ((now - lastShowTime) > interval.day * (24L * 60 * 60 * 1000))
            }
            Frequency.Every -> {
                return true
            }
            else -> {
                return false
            }
        }
    }

}
