package viewmodel

import androidx.fragment.app.Fragment
import app.demo.binding.OptionDialogHost
import app.layout.LayoutConfig

/**
 * The page config of a flexbox item host: its layout with the view model under getBrVariable, the
 * fragment manager and the item layout params under the host's ids, and the item layout (id 17).
 */
fun <T> T.buildDataBindingConfig(): LayoutConfig where T : Fragment, T : OptionDialogHost =
    LayoutConfig(getLayoutId(), getBrVariable())
        .addBindingParam(getSpanCount(), getTabFragmentManager() ?: childFragmentManager)
        .addBindingParam(getTabCount(), getLayoutParamsInitializer())
        .addBindingParam(17, getTabLayoutId())
