/*
 * A ConstraintLayout that serves as the medication search keyboard's presenter. It exposes click
 * and text-change streams from its child views and applies display commands for the suggestion
 * list, clear button, progress spinner and keyboard focus. Each stream is built lazily on first
 * read, so the children must already be inflated by then. Two flags shared by the clear-button and
 * spinner setters decide whether the clear button shows.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.medicationsearchkeyboard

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
import com.fendetra.patientapp.core.util.requestFocusAndShowSoftKeyboard
import com.fendetra.patientapp.core.util.sendAccessibilityFocusedEvent
import com.fendetra.patientapp.core.util.setVisible
import com.fendetra.patientapp.core.util.textValue
import com.fendetra.patientapp.core.util.throttledClicks

class MedicationSearchKeyboardView : ConstraintLayout, MedicationSearchKeyboardInteractor.MedicationSearchKeyboardPresenter {

    /**
     * Last requested clear-button visibility, kept so the spinner setter can re-derive the
     * button's state.
     */
    private var clearSearchVisible: Boolean = false
    /**
     * True while the spinner shows; the clear button stays hidden for as long as this holds.
     */
    private var progressVisible: Boolean = false

    constructor(
        context: Context,
        attrs: AttributeSet?) : super(context, attrs, 0)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Moving accessibility focus to the title on attach makes screen readers start there.
        findViewById<TextView>(R.id.title).sendAccessibilityFocusedEvent()
    }

    /**
     * Lazy so findViewById runs only after inflation; the stream is created once and the same
     * instance is returned on every read.
     */
    private val closeClicksDelegate = lazy { findViewById<View>(R.id.close_button).throttledClicks() }
    override val closeClicks by closeClicksDelegate

    private val searchTextChangesDelegate = lazy { findViewById<EditTextWithFont>(R.id.search_box).textValue(false) }
    override val searchTextChanges by searchTextChangesDelegate

    /**
     * The border turns active and the overlay appears exactly when the suggestion list is visible.
     */
    private fun setSuggestionViewStyle(viewModel: AutosuggestionListViewModel) {
        if (viewModel.isVisible) {
            findViewById<View>(R.id.search_box_border).setBackgroundResource(R.drawable._986c_profile_builder_input_border_active)
        } else {
            findViewById<View>(R.id.search_box_border).setBackgroundResource(R.drawable._986c_profile_builder_input_border_inactive)
        }
        findViewById<ConstraintLayout>(R.id.autosuggestion_overlay).setVisible(viewModel.isVisible)
    }

    /**
     * share() lets several subscribers reuse one subscription to the list's clicks.
     */
    private val suggestionClicksDelegate = lazy { findViewById<AutosuggestionListView>(R.id.autosuggestion_list).suggestionClicks.share() }
    override val suggestionClicks by suggestionClicksDelegate

    override fun setSuggestionViewModel(viewModel: AutosuggestionListViewModel) {
        // Style is applied from the same model before the list receives it, so border and list
        // stay in step.
        setSuggestionViewStyle(viewModel)
        findViewById<AutosuggestionListView>(R.id.autosuggestion_list).setSuggestionViewModel(viewModel)
    }

    override fun setIsClearSearchVisible(visible: Boolean) {
        clearSearchVisible = visible
        // Example: visible=true while the spinner shows gives false, and the button stays hidden
        // until setIsProgressSpinnerVisible(false) re-evaluates with the stored flag.
        findViewById<ImageView>(R.id.clear_search_button).setVisible(clearSearchVisible && !progressVisible)
    }

    override fun setIsProgressSpinnerVisible(visible: Boolean) {
        progressVisible = visible
        findViewById<ProgressBar>(R.id.progress_spinner).setVisible(progressVisible)
        // The clear button is hidden while the spinner occupies its place
        findViewById<ImageView>(R.id.clear_search_button).setVisible(clearSearchVisible && !progressVisible)
    }

    override fun autoFocus() {
        findViewById<EditTextWithFont>(R.id.search_box).requestFocusAndShowSoftKeyboard()
    }

    override fun clearSearch() {
        findViewById<EditTextWithFont>(R.id.search_box).setText("")
    }

    private val customAnswerClicksDelegate = lazy { findViewById<AutosuggestionListView>(R.id.autosuggestion_list).customAnswerClicks }
    override val customAnswerClicks by customAnswerClicksDelegate

    /**
     * Built lazily like the other streams, so it too must first be read after inflation.
     */
    private val clearSearchClicksDelegate = lazy { findViewById<View>(R.id.clear_search_button).throttledClicks() }
    override val clearSearchClicks by clearSearchClicksDelegate
}
