package app.actions2

/**
 * Action Dispatcher
 */
interface ActionDispatcher {

    /**
     * Dispatch action
     * @param action the specific action to dispatch
     * @param param the param of action as string
     */
    fun dispatch(action: String, param: String)

    /**
     * Empty companion object, kept as a target for extension functions.
     */
    companion object
}
