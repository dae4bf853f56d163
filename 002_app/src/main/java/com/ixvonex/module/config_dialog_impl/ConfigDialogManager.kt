package com.ixvonex.module.config_dialog_impl

import android.app.Activity
import android.os.Bundle
import app.activation3.ActivationStore
import app.config.dialog.ConfigDialogFragment
import app.configdialog.MutexConfig
import app.configdialog.TasksConfig
import app.configdialog.TriggerType
import app.configdialog4.ActionCondition
import app.configdialog4.IntervalCondition
import app.configdialog4.SceneCondition
import app.configdialog4.ShowLimitCondition

/**
 * Picks the config popup of a start from the own server's tasks: on a cold start (Launch) and on
 * the first start after an update (Update), the tasks by priority (highest first), the first that
 * every condition accepts for one of the start's triggers.
 */
object ConfigDialogManager {
    private val conditions = listOf(SceneCondition(), IntervalCondition(), ShowLimitCondition(), ActionCondition())

    fun showOnStart(activity: Activity?) {
        // The first start after an update is a cold start too; with the mutex on, only the update's
        // tasks may show then.
        val triggers = when {
            !ActivationStore.getInstance().versionChanged -> listOf(TriggerType.Launch)
            MutexConfig().isMutexEnabled() -> listOf(TriggerType.Update)
            else -> listOf(TriggerType.Update, TriggerType.Launch)
        }
        val (name, task) = TasksConfig().getTaskMap().entries
            .sortedByDescending { it.value.priority }
            .firstOrNull { (name, task) -> triggers.any { trigger -> conditions.all { it.accept(name, task, trigger) } } }
            ?: return
        val dialog = ConfigDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("config_dialog_content", task.content)
                putString("dialogName", name)
            }
        }
        ConfigDialogFragment.show(dialog, task.coverTypes, activity)
    }
}
