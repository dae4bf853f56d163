package app.configdialog4

import android.content.Intent
import android.net.Uri
import app.App2
import app.browser.IntentUtils
import app.configdialog.ActionType
import app.configdialog.ConfigTask
import app.configdialog.TriggerType
import app.core2.AppVariant

class ActionCondition : PayloadFilter {

    /**
     * Actions other than GO_ORIGIN_APP and GO_WEB, and a missing action, are always accepted.
     */
    override fun accept(name: String, data: ConfigTask, scene: TriggerType): Boolean {
        when (data.content?.action?.actionType) {
            ActionType.GO_ORIGIN_APP -> {
                // Shown only if some installed app can open the action url; NEW_TASK because the
                // intent is launched from an application context.
                return IntentUtils.canResolveIntent(App2.getApplication(), Intent().apply {
                    action = Intent.ACTION_VIEW
                    this.data = Uri.parse(data.content!!.action!!.url)
                    this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
            }
            ActionType.GO_WEB -> {
                // Web actions are hidden in the premium variant.
                return !AppVariant.variantName.isPremium()
            }
            else -> {
                return true
            }
        }
    }

}
