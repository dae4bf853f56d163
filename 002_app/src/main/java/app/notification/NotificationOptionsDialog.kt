/*
 * Shows a notification item's options in a ListPopupWindow anchored to a view and runs the option
 * the user picks. OptionsAdapter renders each option's title and also serves as the popup's item
 * click listener. A click passes through OptionClickHandler, which dismisses the popup held in
 * optionsDialog before calling the caller's callback. The popup lives in an AutoClearedValue bound
 * to the fragment, so its lifetime follows that fragment.
 */
package app.notification

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.fragment.app.Fragment
import com.ixvonex.extractor.base.ytb.model.notification.INotificationItemOption
import com.ixvonex.util.lifecycle.AutoClearedValue
import free.pure.youtube.advanced.tuber.R

class NotificationOptionsDialog(
    private val fragment: Fragment
) {
    /**
     * OptionClickHandler reads this value to close the open popup.
     */
    val optionsDialog = AutoClearedValue<ListPopupWindow>(ListPopupWindow::class, fragment, true) { dismiss() }

    /**
     * Delegates to optionsDialog, so each new popup replaces the stored reference.
     */
    var lastOptionsPopupWindow: ListPopupWindow by optionsDialog

    /**
     * Shows the row's options in a popup under its anchor; a click closes it and runs the option.
     */
    fun bindFromAdapter(
        options: List<INotificationItemOption>,
        anchor: View,
        onOptionClick: (INotificationItemOption) -> Unit
    ) {
        // The handler gets this dialog so a click can reach the currently stored popup.
        val adapter = OptionsAdapter(anchor.context, OptionClickHandler(this, onOptionClick))
        adapter.addAll(options)
        lastOptionsPopupWindow = ListPopupWindow(anchor.context).apply {
            anchorView = anchor
            setAdapter(adapter)
            setOnItemClickListener(adapter)
            show()
        }
    }

    class OptionsAdapter(
        context: Context,
        private val onItemClick: (INotificationItemOption) -> Unit
    ): ArrayAdapter<INotificationItemOption>(context, 0), AdapterView.OnItemClickListener {

        private val inflater = LayoutInflater.from(context)

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            // Reuses convertView when given; otherwise R.layout.gu is inflated.
            val view = convertView ?: inflater.inflate(R.layout.gu, parent, false)

            // The layout must contain a TextView with id android.R.id.text1, or the !! throws.
            view.findViewById<TextView>(android.R.id.text1)!!
                .text = getItem(position)?.title

            return view
        }

        /**
         * Positions with no item are ignored; otherwise the option goes to the click lambda, which
         * is the OptionClickHandler.
         */
        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            getItem(position)?.let {
                onItemClick.invoke(it)
            }
        }
    }
}
