/*
 * Response of a picture upload, with defaults for any missing status, message or upload data.
 */
package pic.upload

import com.ixvonex.network_interface.IModel

import feedback.model.UploadUrlEntity

data class PicUploadResponse(
  override val status: Int = 0,
  override val msg: String = "",
  val data: UploadUrlEntity? = null
) : IModel<UploadUrlEntity>
