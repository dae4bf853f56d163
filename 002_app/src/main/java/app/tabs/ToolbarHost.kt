/*
 * Toolbar owner interface that marks onToolbarCreate for the lifecycle ON_CREATE event, while the
 * actual work stays in ToolbarOwner's default implementation.
 */
package app.tabs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import toolbarmodel.ToolbarViewModel as ToolbarViewModelHost
import toolbar3.ToolbarOwner

/**
 * 顶部工具栏宿主容器
 */
interface ToolbarHost<T: ToolbarViewModelHost> : ToolbarOwner<T> {
    /**
     * 默认lifecycle绑定
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onToolbarCreate() {
        super.onToolbarCreate()
    }
}
