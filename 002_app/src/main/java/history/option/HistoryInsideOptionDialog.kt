/*
 * Presents two history options in a full-screen dialog. createViewModel reads the clear and
 * outlined options from the fragment arguments into the view model and fills its option list. The
 * overridden getters give the base dialog its layout ids, binding params, tab count and flexbox
 * sizing. onStart strips the window's padding and background and stretches it to match its parent,
 * and cancelDialog and dismissDialog give callers two ways to close it.
 */
package history.option

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import app.binder.ScreenLifecycle
import app.binding4.toTrackingEvent
import app.dialog.HelpSection
import app.dialog2.BaseDialogFragment
import androidx.lifecycle.ViewModelProvider
import app.ui.findHostComponent
import com.google.android.flexbox.FlexboxLayout
import com.ixvonex.module.history_impl.page.history_inside.option.HistoryInsideOptionViewModel
import androidx.fragment.app.FragmentManager
import app.demo.binding.OptionDialogHost
import resources.ResourceProvider
import app.layout.LayoutConfig

class HistoryInsideOptionDialog : BaseDialogFragment(),
    OptionDialogHost,
    HistoryDialogContract {
    override fun getViewModelProvider2(): ViewModelProvider {
        // Uses the host component's provider when one is found, and otherwise this dialog's own
        // provider.
        return (findHostComponent() ?: this).getActivityViewModelProvider2()
    }

    override fun getDialogType(): HelpSection = HelpSection.Manual

    override val defaultDialogName: String = "historyInsideOption"

    override fun getLayoutConfig(): LayoutConfig =
        toTrackingEvent().apply {
            addBindingParam(10, childFragmentManager)
            addBindingParam(5, this@HistoryInsideOptionDialog)
            addBindingParam(2, com.ixvonex.extractor.host.nongp.R.attr.colorBackgroundIxvonex)
            addBindingParam(1, ResourceProvider())
        }

    override fun createViewModel(): ScreenLifecycle {
        return getCurrentPageViewModel(HistoryInsideOptionViewModel::class.java).apply {
            // The safe cast yields null when an argument is absent or of another type. The
            // outlined argument is stored as pauseOption.
            clearOption = arguments?.getSerializable(bundleClearOption) as? HistoryOption2
            pauseOption = arguments?.getSerializable(bundleOutlinedOption) as? HistoryOption2
            optionList.setValue(
                arrayListOf<HistoryInsideOptionBean>().apply {
                    add(
                        HistoryInsideOptionBean(
                            free.pure.youtube.advanced.tuber.R.string.history_option_clear,
                            HistoryInsideOptionBean.OptionType.Clear
                        )
                    )
                    add(
                        HistoryInsideOptionBean(
                            if (pauseOption?.type == "PAUSE_OUTLINED") free.pure.youtube.advanced.tuber.R.string.history_option_pause_outlined
                            else free.pure.youtube.advanced.tuber.R.string.history_option_outlined,
                            HistoryInsideOptionBean.OptionType.Outlined
                        )
                    )
                }
            )
        }
    }

    override fun getTabCount(): Int = 4

    override fun getTabGravity(): Int = Gravity.CENTER

    override fun getSpanCount(): Int = 10

    override fun getLayoutId() = free.pure.youtube.advanced.tuber.R.layout.dialog_history_inside_option

    override fun getTabLayoutId() = free.pure.youtube.advanced.tuber.R.layout.item_history_inside_option

    override fun getBrVariable() = 33

    override fun getTabFragmentManager(): FragmentManager? {
        return null
    }

    override fun onDestroyed() = Unit

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Returns early if the dialog or its window does not exist yet.
        val window = dialog?.window ?: return
        val decorView = window.decorView ?: return
        decorView.setPadding(0, 0, 0, 0)
        decorView.setBackgroundColor(Color.TRANSPARENT)
        with(window.attributes) {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            horizontalMargin = 0f
            // Assigning the attributes back to the window is what makes it apply the changed size.
            window.attributes = this
        }
    }

    override fun getLayoutParamsInitializer(): (FlexboxLayout.LayoutParams) -> Unit {
        return FlexLayoutParamsSetter.instance
    }

    override fun cancelDialog() {
        // Cancel goes through the dialog and does nothing when there is none, while dismiss closes
        // through the fragment.
        dialog?.cancel()
    }

    override fun dismissDialog() {
        dismiss()
    }

    companion object {
        private const val bundleClearOption = "ClearOption"
        private const val bundleOutlinedOption = "OutlinedOption"

        /**
         * A single stateless instance sits behind a private constructor. It gives each flex child
         * full width and a height that fits its content.
         */
        class FlexLayoutParamsSetter private constructor() : ((FlexboxLayout.LayoutParams) -> Unit) {
            override fun invoke(p: FlexboxLayout.LayoutParams) = p.run {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }

            companion object {
                val instance = FlexLayoutParamsSetter()
            }
        }
    }
}
