/*
 * Plays a fade-in when attached to a window while shown, or skips it when hidden. Either way it
 * completes fadeInTransitionComplete, which gates the interactor's chat streams.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.AddTransition
import com.fendetra.patientapp.core.util.onAnimationEnd
import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject

class ChatFlowView(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ChatFlowInteractor.ChatFlowPresenter {
  /**
   * A CompletableSubject replays completion, so subscribers arriving after the animation still
   * complete, and later onComplete calls have no effect.
   */
  private val fadeInTransitionCompletableSubject = CompletableSubject.create()

  init {
    setBackgroundResource(R.color._986c_white)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    if (isShown) {
      val animation = AnimationUtils.loadAnimation(context, AddTransition.FADE_IN.animId)
      animation.onAnimationEnd {
        fadeInTransitionCompletableSubject.onComplete()
      }
      startAnimation(animation)
    } else {
      fadeInTransitionCompletableSubject.onComplete()
    }
  }

  override val fadeInTransitionComplete: Completable
    get() = fadeInTransitionCompletableSubject.hide()
}
