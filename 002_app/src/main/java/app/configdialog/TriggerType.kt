/*
 * Two trigger scenes; Filter.triggerTypes matches scene text to these ignoring case.
 */
package app.configdialog

enum class TriggerType {
    Launch,     // 冷启动
    Update;     // 覆盖安装

    companion object
}
