/*
 * A text watcher that reacts only after each change and leaves the other two callbacks as no-ops.
 */
package comment.edit

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.databinding4.InputDialogBinding

/**
 * Controls send button visibility: visible only when input field is not empty.
 */
internal class SendButtonVisibilityWatcher(private val binding: InputDialogBinding) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // It reads the binding's input rather than s, and uses INVISIBLE so the hidden button
        // keeps its layout space.
        binding.actionButton.visibility = if(binding.input.text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
