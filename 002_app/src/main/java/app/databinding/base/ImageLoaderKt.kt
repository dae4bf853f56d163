/*
 * Wraps Glide loading in static overloads for Java callers. Most overloads take the request
 * manager from the view through imageLoader(). Others accept an explicit RequestManager and
 * Target, or build a synchronous bitmap request from a Context.
 */
package app.databinding.base

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import app.ui.imageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

object ImageLoader {

    // Blocks the calling thread until the bitmap has been loaded.
    @JvmStatic
    fun loadBitmap(context: Context, url: String?): Bitmap {
        // get() throws if the load fails, and Glide rejects this blocking call on the main thread.
        return Glide.with(context).asBitmap().load(url).submit().get()
    }

    @JvmStatic
    @JvmOverloads
    fun loadImage(uri: Uri, imageView: ImageView, corner: Int) {
        // The corner value is the rounding radius, and the image is sized to the view's current
        // width and height.
        imageView.imageLoader().load(uri).transform(RoundedCorners(corner))
            .override(imageView.width, imageView.height)
            .into(imageView)
    }

    @JvmStatic
    fun clear(imageView: ImageView) {
        val requestManager = imageView.imageLoader()
        // Cancels any pending load for the view through the manager found for it.
        requestManager.clear(imageView)
    }

    @JvmStatic
    fun clear(requestManager: RequestManager, target: Target<*>) {
        requestManager.clear(target)
    }

    @JvmStatic
    fun loadImage(
        requestManager: RequestManager,
        url: String?,
        target: Target<Bitmap>,
        placeHolder: Int,
        listener: RequestListener<Bitmap>?
    ) {
        // A placeholder of 0 means none is set, and a null listener is skipped.
        val request = requestManager.asBitmap().load(url).also { request ->
            if (placeHolder != 0) {
                request.placeholder(placeHolder)
            }
            listener?.let {
                request.listener(listener)
            }
        }
        request.into(target)
    }

    @JvmStatic
    @JvmOverloads
    fun loadImage(
        url: String?,
        imageView: ImageView,
        options: RequestOptions?,
        listener: RequestListener<Drawable>?
    ) {
        // Null options or a null listener are simply not applied to the request.
        imageView.imageLoader().load(url).also { request ->
            options?.let {
                request.apply(it)
            }
            listener?.let {
                request.listener(it)
            }
        }.into(imageView)
    }

    @JvmStatic
    @JvmOverloads
    fun loadImage(
        url: String?,
        imageView: ImageView,
        optionsFactory: Glide.RequestOptionsFactory,
        listener: RequestListener<Drawable>? = null
    ) {
        // Builds the options from the factory, then hands off to the RequestOptions overload.
        loadImage(url, imageView, optionsFactory.build(), listener)
    }
}
