/*
 * Condition-search panel that acts as the presenter for ConditionSearchKeyboardInteractor. It
 * exposes user input as Observables: close, search text changes, suggestion picks, custom-answer
 * taps and clear taps. It also takes display commands such as focus, clearing the text, the
 * suggestion model, the spinner and the clear button. Each input stream is built lazily from a
 * child view found by id, so the layout's children must exist before any stream is first read. The
 * spinner and clear-button setters share two flags so the two controls never show together.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.conditionsearchkeyboard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.EditTextWithFont
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.autosuggestion.AutosuggestionListView
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.autosuggestion.AutosuggestionListViewModel
import com.fendetra.patientapp.core.util.ViewFocusRunnable
import com.fendetra.patientapp.core.util.clicksWithAccessibility
import com.fendetra.patientapp.core.util.sendAccessibilityFocusedEvent
import com.fendetra.patientapp.core.util.setVisible
import com.fendetra.patientapp.core.util.textValue

import io.reactivex.Observable

class ConditionSearchKeyboardView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0)

  , ConditionSearchKeyboardInteractor.ConditionSearchKeyboardPresenter
{
  // Lazy, so the findViewById lookup runs only on first read, and every later read returns the
  // same Observable.
  private val closeClicksDelegate = lazy {
    findViewById<View>(R.id.close_button).clicksWithAccessibility()
  }
  override val closeClicks: Observable<Unit> by closeClicksDelegate

  private var clearSearchVisible = false
  private var progressVisible = false

  private val searchTextChangesDelegate = lazy {
    findViewById<EditTextWithFont>(R.id.search_box).textValue(shouldReplay = false)
  }
  override val searchTextChanges: Observable<String> by searchTextChangesDelegate

  private val suggestionClicksDelegate = lazy {
    // share() lets several subscribers ride one upstream subscription to the list's suggestion
    // clicks.
    findViewById<AutosuggestionListView>(R.id.autosuggestion_list).suggestionClicks.share()
  }
  override val suggestionClicks: Observable<Int> by suggestionClicksDelegate

  private val customAnswerClicksDelegate = lazy {
    findViewById<AutosuggestionListView>(R.id.autosuggestion_list).customAnswerClicks
  }
  override val customAnswerClicks: Observable<Unit> by customAnswerClicksDelegate

  private val clearSearchClicksDelegate = lazy {
    findViewById<ImageView>(R.id.clear_search_button).clicksWithAccessibility()
  }
  override val clearSearchClicks: Observable<Unit> by clearSearchClicksDelegate

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Moves accessibility focus to the title as soon as the panel is attached.
    findViewById<TextView>(R.id.title).sendAccessibilityFocusedEvent()
  }

  override fun autoFocus() {
    findViewById<EditTextWithFont>(R.id.search_box).run {
      requestFocus()
      // Focus is requested now and again through ViewFocusRunnable posted 100 ms later.
      val runnable = ViewFocusRunnable(this)
      postDelayed(runnable, 100)
      sendAccessibilityFocusedEvent()
    }
  }

  override fun clearSearch() {
    findViewById<EditTextWithFont>(R.id.search_box).setText("")
  }

  override fun setSuggestionViewModel(viewModel: AutosuggestionListViewModel) {
    // The border style and overlay are updated before the list receives the same model.
    setSuggestionViewStyle(viewModel)
    findViewById<AutosuggestionListView>(R.id.autosuggestion_list).setSuggestionViewModel(viewModel)
  }

  private fun setSuggestionViewStyle(
    viewModel: AutosuggestionListViewModel
  ) {
    // A visible suggestion list gives the active border, and the overlay's visibility follows the
    // same isVisible flag.
    if (viewModel.isVisible){
      findViewById<View>(R.id.search_box_border).setBackgroundResource(R.drawable._986c_profile_builder_input_border_active)
    } else {
      findViewById<View>(R.id.search_box_border).setBackgroundResource(R.drawable._986c_profile_builder_input_border_inactive)
    }
    findViewById<ConstraintLayout>(R.id.autosuggestion_overlay).setVisible(viewModel.isVisible)
  }

  override fun setIsProgressSpinnerVisible(visible: Boolean) {
    progressVisible = visible
    findViewById<ProgressBar>(R.id.progress_spinner).setVisible(progressVisible)
    // For example, if clear is requested while progress is true, the clear button stays hidden.
    // Once progress turns false it reappears without another setIsClearSearchVisible call.
    findViewById<ImageView>(R.id.clear_search_button).setVisible(clearSearchVisible && !progressVisible)
  }

  override fun setIsClearSearchVisible(visible: Boolean) {
    clearSearchVisible = visible
    // Uses the current progress flag, so a request made during loading takes effect only after the
    // spinner hides.
    findViewById<ImageView>(R.id.clear_search_button).setVisible(clearSearchVisible && !progressVisible)
  }
}
