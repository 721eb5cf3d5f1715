/*
 * Implements the reply box presenter as a ConstraintLayout: text changes and taps on the camera,
 * send and remove-photo controls are exposed as Observables, and setters let callers show a photo
 * preview, toggle the send button, report a photo error or reset the box. Each Observable is built
 * lazily on first access and then reused. Every child view is looked up by id each time it is
 * used, so the layout's children must exist before any member is first used.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatreplybox

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.getOnClicks
import com.fendetra.patientapp.core.util.sendAccessibilityFocusedEvent
import com.fendetra.patientapp.core.util.setVisibilityWithFade
import com.fendetra.patientapp.core.util.setVisible
import com.fendetra.patientapp.core.util.textValue

import io.reactivex.Observable

import me.drakeet.support.toast.ToastCompat

/**
 * See [ProviderChatReplyBoxInteractor.ProviderChatReplyBoxPresenter] for more information.
 */
class ProviderChatReplyBoxView(context: Context, attr: AttributeSet?)
    : ConstraintLayout(context, attr, 0),
        ProviderChatReplyBoxInteractor.ProviderChatReplyBoxPresenter {

    /**
     * Long toast for a photo that could not be read; SendChatMessageConsumer calls this after
     * clearing the photo.
     */
    override fun showPhotoError() {
        ToastCompat.makeText(context, R.string._986c_chat_reading_photo_error,
                Toast.LENGTH_LONG).show()
    }

    override val textChanges: Observable<String> by lazy {
        findViewById<EditText>(R.id.chat_keyboard_text_input)
                .textValue()
    }

    /**
     * Both the enabled and disabled camera buttons emit, so a tap still reaches subscribers while
     * a photo is attached and the disabled variant is showing.
     */
    override val photoButtonClicks: Observable<Unit> by lazy {
        getOnClicks { emitter ->
            findViewById<ImageButton>(R.id.chat_keyboard_text_camera)
                    .setOnClickListener { emitter.onNext(Unit) }
            findViewById<ImageButton>(R.id.chat_keyboard_text_camera_disabled)
                    .setOnClickListener { emitter.onNext(Unit) }
            // Disposal detaches both listeners so neither button keeps sending to a finished
            // emitter.
            emitter.setCancellable {
                findViewById<ImageButton>(R.id.chat_keyboard_text_camera).setOnClickListener(null)
                findViewById<ImageButton>(R.id.chat_keyboard_text_camera_disabled).setOnClickListener(null)
            }
        }
    }

    override val sendButtonClicks: Observable<Unit> by lazy {
        getOnClicks { emitter ->
            findViewById<Button>(R.id.chat_keyboard_text_send)
                    .setOnClickListener { emitter.onNext(Unit) }
            emitter.setCancellable { findViewById<Button>(R.id.chat_keyboard_text_send).setOnClickListener(null) }
        }
    }

    override fun setPhotoPreview(uri: Uri) {
        // Uri.EMPTY means no photo: the normal camera button fades in and the disabled one fades
        // out; any other Uri does the reverse.
        if (uri == Uri.EMPTY) {
            findViewById<ImageButton>(R.id.chat_keyboard_text_camera)
                    .setVisibilityWithFade(View.VISIBLE)
            findViewById<ImageButton>(R.id.chat_keyboard_text_camera_disabled)
                    .setVisibilityWithFade(View.INVISIBLE)
        } else {
            findViewById<ImageButton>(R.id.chat_keyboard_text_camera)
                    .setVisibilityWithFade(View.INVISIBLE)
            findViewById<ImageButton>(R.id.chat_keyboard_text_camera_disabled)
                    .setVisibilityWithFade(View.VISIBLE)
        }

        // With no photo, the preview holder is hidden and no image request is built.
        if (uri == Uri.EMPTY) {
            findViewById<RelativeLayout>(R.id.chat_keyboard_text_preview_holder)
                    .setVisible(false)
            return
        }

        // Square target: a 96px dimen gives a 96x96 resize, so a large camera photo is decoded
        // near preview size rather than in full.
        val photoPreviewSizePx = resources.getDimensionPixelSize(
                R.dimen._986c_provider_chat_photo_preview_size)

        /* Decode the photo rotated and scaled down to the preview size. */
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setRotationOptions(RotationOptions.autoRotateAtRenderTime())
                .setResizeOptions(ResizeOptions.forDimensions(photoPreviewSizePx,
                        photoPreviewSizePx))
                .build()

        // Handing Fresco the preview's current controller lets it reuse that controller rather
        // than build a new one on each call.
        val draweeController = Fresco.newDraweeControllerBuilder()
                .setOldController(findViewById<SimpleDraweeView>(R.id.chat_keyboard_text_preview_image)
                        .controller)
                .setImageRequest(imageRequest)
                .build()

        findViewById<SimpleDraweeView>(R.id.chat_keyboard_text_preview_image)
                .controller = draweeController

        findViewById<RelativeLayout>(R.id.chat_keyboard_text_preview_holder)
                .setVisible(true)
    }

    override fun setSendVisible(visible: Boolean) {
        findViewById<Button>(R.id.chat_keyboard_text_send).setVisible(visible)
    }

    override val removePhotoClicks: Observable<Unit> by lazy {
        findViewById<SimpleDraweeView>(R.id.chat_bottom_text_preview_close)
                .getOnClicks()
    }

    /**
     * Resets only the view; the stored photo is cleared separately by the caller, as
     * SendChatMessageConsumer does. The accessibility focus event on the input sends screen
     * readers back to it.
     */
    override fun clearReplyBoxAfterSending() {
        findViewById<EditText>(R.id.chat_keyboard_text_input)
                .setText("")

        findViewById<RelativeLayout>(R.id.chat_keyboard_text_preview_holder)
                .setVisible(false)

        findViewById<Button>(R.id.chat_keyboard_text_send).setVisible(false)

        findViewById<EditText>(R.id.chat_keyboard_text_input)
                .sendAccessibilityFocusedEvent()
    }

}
