package app.container

import app.back.BackInterceptors
import app.base.MvvmFragment
import app.binder.ScreenLifecycle
import app.layout.LayoutConfig
import app.page.BackInterceptor
import com.welsabex.ixvonex.main.container.MainContainerViewModel
import free.pure.youtube.advanced.tuber.R

class MainContainerFragment : MvvmFragment(), BackInterceptor {

    val realClass by lazy {
        arguments?.getSerializable("realClass") as? Class<*>
    }

    override fun createViewModel(): ScreenLifecycle {
        return getCurrentPageViewModel(MainContainerViewModel::class.java).also {
            realClass?.also { cls ->
                it.fragmentClassLive.emit(cls)
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPostCreate() {
    }

    override fun shouldInterceptBack(): Boolean = BackInterceptors.shouldIntercept(this)

    override fun createBindingConfig(): LayoutConfig = LayoutConfig(R.layout.c2, 33).apply {
        addVariable(10, bindingSource())
    }
}
