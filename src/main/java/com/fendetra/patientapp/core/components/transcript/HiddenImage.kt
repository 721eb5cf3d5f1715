/*
 * Shows a transcript image that starts hidden behind a show button and is loaded through Fresco
 * only when revealImage is called. The controller listener then moves the view between busy,
 * loaded and error states through HiddenImageUIController. Clicks on the hide, show and retry
 * buttons are exposed as throttled observables, and subscribers decide what to do, such as calling
 * revealImage or hideImage. The author value sets which side the image sits on and its
 * accessibility description.
 */
package com.fendetra.patientapp.core.components.transcript

import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.observables.throttledClick
import com.fendetra.patientapp.core.util.stringRes
import io.reactivex.Observable

class HiddenImage(context: Context) : LinearLayout(context, null, 0), HiddenImageUIController {

    /**
     * Each view is looked up on first use, which must come after init inflates the layout, and the
     * result is then cached.
     */
    private val hideButton by lazy { findViewById<Button>(R.id.hide_button) }
    private val showButton by lazy { findViewById<Button>(R.id.show_button) }
    private val retryButton by lazy { findViewById<Button>(R.id.retry_button) }
    private val progressBar by lazy { findViewById<ProgressBar>(R.id.progress_bar) }
    private val draweeView by lazy { findViewById<SimpleDraweeView>(R.id.drawee_view) }

    /**
     * Each observable is built once, on first access, and every subscriber shares that instance.
     */
    val hideButtonClicks: Observable<Unit> by lazy { hideButton.throttledClick }
    val showButtonClicks: Observable<Unit> by lazy { showButton.throttledClick }
    val retryButtonClicks: Observable<Unit> by lazy { retryButton.throttledClick }

    /**
     * This defaults to a listener that drives this view's own state methods. A replacement affects
     * only loads started afterwards, and the state then changes only if the replacement calls
     * those methods.
     */
    var draweeListener: ControllerListener<ImageInfo> = HiddenImageControllerListener(this)

    var author: Author = Author.PATIENT
        set(value) {
            field = value
            // PATIENT uses right-to-left and PROVIDER uses left-to-right, so images from each
            // author appear on opposite sides.
            layoutDirection = value.viewLayoutDirection
            draweeView.contentDescription = stringRes(value.contentDescriptionStringRes)
        }
    
    init {
        inflate(context, R.layout._986c_view_hidden_image, this)
        // Run the setter so the initial author's layout direction and description are applied
        author = author
        // Every instance starts hidden, with only the show button visible.
        hideImage()
    }

    fun hideImage() {
        for (view in listOf<View>(
            draweeView,
            hideButton,
            retryButton,
            progressBar
        )) {
            view.visibility = View.GONE
        }
        showButton.visibility = View.VISIBLE
    }

    fun revealImage(imageUri: Uri) {
        // The view switches to busy at once rather than waiting for Fresco's onSubmit callback,
        // which does the same.
        showBusy()
        val controller = Fresco.newDraweeControllerBuilder()
            .setUri(imageUri)
            .setControllerListener(draweeListener)
            .build()
        // Assigning the controller starts the load, and its results arrive through draweeListener.
        draweeView.controller = controller
    }

    override fun showBusy() {
        for (button in listOf<Button>(
            hideButton,
            retryButton,
            showButton
        )) {
            button.visibility = View.GONE
        }
        draweeView.visibility = View.VISIBLE
        progressBar.visibility = View.VISIBLE
    }

    override fun showError() {
        for (view in listOf<View>(
            draweeView,
            hideButton,
            showButton,
            progressBar
        )) {
            view.visibility = View.GONE
        }
        // Only the retry button stays visible, and reloading happens only if a subscriber to
        // retryButtonClicks calls revealImage.
        retryButton.visibility = View.VISIBLE
    }

    override fun unhideImage() {
        for (view in listOf<View>(
            retryButton,
            showButton,
            progressBar
        )) {
            view.visibility = View.GONE
        }
        draweeView.visibility = View.VISIBLE
        // The view is redrawn and re-measured after it becomes visible with the final image.
        draweeView.invalidate()
        draweeView.requestLayout()
        hideButton.visibility = View.VISIBLE
    }

    /**
     * Maps Fresco load events to states: a submit shows busy, a final image unhides, and a failure
     * shows the error. Other callbacks keep the no-op behaviour of the base class.
     */
    class HiddenImageControllerListener(val hiddenImageUIController: HiddenImageUIController)
        : BaseControllerListener<ImageInfo>() {
        override fun onSubmit(id: String?, callerContext: Any?) {
            hiddenImageUIController.showBusy()
        }

        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
            hiddenImageUIController.unhideImage()
        }

        override fun onFailure(id: String?, throwable: Throwable?) {
            hiddenImageUIController.showError()
        }
    }

    enum class Author(val viewLayoutDirection: Int, val contentDescriptionStringRes: Int) {
        PROVIDER(View.LAYOUT_DIRECTION_LTR, R.string._986c_view_hidden_image_sent_by_provider),
        PATIENT(View.LAYOUT_DIRECTION_RTL, R.string._986c_view_hidden_image_sent_by_you);
    }
}
