/*
 * Accepts or rejects a config task by its action type. A deep link passes only if some activity
 * can handle a VIEW intent for its URL, and a plain URL passes only for users who are not premium.
 */
package app.configdialog4

import android.content.Intent
import android.net.Uri
import app.lifecycle.App2
import app.browser.IntentUtils
import app.configdialog.ActionType
import app.configdialog.Task as ConfigTask
import app.configdialog.TriggerType
import app.core2.IAppVariant as AppVariant

class ActionCondition : PayloadFilter {

    /**
     * Actions other than DeepLink and Url, and a missing action, are always accepted.
     */
    override fun accept(name: String, data: ConfigTask, scene: TriggerType): Boolean {
        when (data.content?.action?.getActionType()) {
            ActionType.DeepLink -> {
                return IntentUtils.canResolveIntent(App2.getApplication(), Intent().apply {
                    action = Intent.ACTION_VIEW
                    // The !! asserts rest on the when having matched a non-null action type.
                    this.data = Uri.parse(data.content!!.action!!.url)
                    this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
            }
            ActionType.Url -> {
                return !AppVariant.getInstance().isPremium()
            }
            else -> {
                return true
            }
        }
    }

}
