/*
 * Bindable list item holding a feedback picture's URI string and file name, both empty by default.
 */
package feedback.model

import app.demo.binding.BindableItem

data class FeedbackPicEntity(
    var uri: String = "",
    var fileName: String = ""
) : BindableItem
