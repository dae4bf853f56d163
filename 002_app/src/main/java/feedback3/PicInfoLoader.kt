/*
 * Uploads the image at a Uri and returns an entity holding that Uri and the file name only when a
 * non-empty name comes back; otherwise it returns null.
 */
package feedback3

import android.net.Uri
import feedback.model.FeedbackPicEntity
import app.feedback3.ImageUploader

class PicInfoLoader {


    suspend operator fun invoke(uri: Uri): FeedbackPicEntity? {
        val fileName = ImageUploader.uploadImage(uri, 50)?.takeIf {
            it.isNotEmpty()
        }

        return fileName?.let {
            FeedbackPicEntity().also {
                it.uri = uri.toString()
                it.fileName = fileName
            }
        }
    }

}
