package toolbar3

import app.binder.ViewModelHolder

/**
 * A page whose view model takes the host's toolbar.
 */
interface ToolbarHolder<VM>

/**
 * The page's view model, which owns its toolbar.
 */
@Suppress("UNCHECKED_CAST")
fun <VM> ToolbarHolder<VM>.getViewModel(): VM = (this as ViewModelHolder<*>).getViewModel() as VM
