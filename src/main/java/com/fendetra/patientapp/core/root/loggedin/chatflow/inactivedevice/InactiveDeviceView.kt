/*
 * The view doubles as the interactor's presenter, exposing throttled claim-button clicks and a
 * signal for a zero-sized screenshot. When attached, it draws its parent into a bitmap shown
 * behind its own content, then reveals that content and sends a focus accessibility event.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.inactivedevice

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.ButtonWithFont
import com.fendetra.patientapp.core.util.hideSoftKeyboard
import com.fendetra.patientapp.core.util.observables.throttledClick
import com.fendetra.patientapp.core.util.setVisible
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class InactiveDeviceView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : FrameLayout(context, attrs), InactiveDeviceInteractor.InactiveDevicePresenter {

  init {
    hideSoftKeyboard()
  }

  /**
   * Lazy because the button can only be found once inflation has added children; share lets
   * several subscribers reuse one click source.
   */
  override val claimClicks: Observable<Unit> by lazy {
    findViewById<ButtonWithFont>(R.id.claim_button).throttledClick.share()
  }

  /**
   * A PublishSubject hands events only to current subscribers, so an emission before the
   * interactor subscribes is not replayed.
   */
  private val encounteredZeroSizeBitmapSubject = PublishSubject.create<Unit>()
  override val encounteredZeroSizeBitmap: Observable<Unit>
    get() = encounteredZeroSizeBitmapSubject

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    // Draws the parent into a bitmap and shows it in the screenshot image
    val parent = parent as View
    // createBitmap throws IllegalArgumentException for a zero width or height, so a parent
    // measuring, for example, 1080x0 is reported instead of captured.
    if (parent.width == 0 || parent.height == 0) {
      encounteredZeroSizeBitmapSubject.onNext(Unit)
    } else {
      // ARGB_8888 takes four bytes per pixel, so a 1080x1920 parent needs 8,294,400 bytes.
      val screenshot = Bitmap.createBitmap(parent.width, parent.height, Bitmap.Config.ARGB_8888)
      parent.draw(Canvas(screenshot))
      findViewById<ImageView>(R.id.screenshot).setImageBitmap(screenshot)
      // The white background is set only when a screenshot was made.
      setBackgroundColor(Color.WHITE)
    }

    // Runs in both branches, so the content shows even when no screenshot was taken.
    findViewById<ConstraintLayout>(R.id.content).setVisible(true)
    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
  }
}
