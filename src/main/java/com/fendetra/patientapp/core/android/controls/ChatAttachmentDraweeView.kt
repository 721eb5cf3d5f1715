/*
 * A Fresco image view that asks the pipeline to downsize an image to a square bound. When the
 * final image arrives, a controller listener resizes the view's layout params so that the longer
 * edge equals that bound while the aspect ratio is kept. Each setImageURI call builds a new
 * request and controller.
 */
package com.fendetra.patientapp.core.android.controls

import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.util.AttributeSet
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.fendetra.patientapp.R

/**
 * <p>Scales its width / height uniformly so that the longer edge matches
 * [R.dimen._986c_attachment_max_size].<p/>
 */
class ChatAttachmentDraweeView : SimpleDraweeView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {}

    /**
     * Read from resources on each access, converted to pixels and truncated to an Int.
     */
    private val maxSize: Int
        get() = resources.getDimension(R.dimen._986c_attachment_max_size).toInt()

    override fun setImageURI(uriString: String?) {

        // A null string gives a null request, so the new controller is set with no image.
        val uri: Uri? = if (uriString == null) null else Uri.parse(uriString)
        val imageRequest = uri?.let {
            ImageRequestBuilder.newBuilderWithSource(it)
                    .setProgressiveRenderingEnabled(false)
                    .setResizeOptions(ResizeOptions.forSquareSize(maxSize))
                    .build()
        }
        val controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                    // Inside run, height and width are the image's, while layoutParams and
                    // requestLayout belong to the view. Example: a 400x200 image with a max size
                    // of 300 gives a scale of 0.75, so the view becomes 300 wide and 150 high.
                    // Smaller images are scaled up by the same rule.
                    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                        imageInfo?.run {
                            val longerEdge = Math.max(height, width)
                            val scale = maxSize.toFloat() / longerEdge
                            layoutParams.height = Math.round(height * scale)
                            layoutParams.width = Math.round(width * scale)
                            requestLayout()
                        }
                    }
                })
                .setImageRequest(imageRequest)
                .build()
        setController(controller)
    }
}
