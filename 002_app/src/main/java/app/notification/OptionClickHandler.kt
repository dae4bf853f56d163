/*
 * Serves as the option click function for NotificationOptionsDialog. It dismisses the owner's
 * current popup, if one is held, and then passes the option to the caller's callback.
 */
package app.notification

import com.ixvonex.extractor.base.ytb.model.notification.INotificationItemOption

internal class OptionClickHandler(
    private val owner: NotificationOptionsDialog,
    private val onOptionClick: (INotificationItemOption) -> Unit
) : (INotificationItemOption) -> Unit {

    override fun invoke(opt: INotificationItemOption) {

        (owner.optionsDialog.value).also { dialog ->
            if (dialog != null) {
                dialog.dismiss()
            }
        }

        onOptionClick.invoke(opt)
    }
}
