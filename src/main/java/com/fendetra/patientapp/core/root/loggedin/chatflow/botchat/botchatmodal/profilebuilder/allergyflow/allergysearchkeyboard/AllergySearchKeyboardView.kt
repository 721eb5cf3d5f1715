/*
 * Android layout behind the allergy search keyboard. It exposes its search box, close button,
 * clear button and list as lazily built streams, and it applies the interactor's visibility and
 * list updates. The clear button and the spinner share one spot. Two flags are kept, and the clear
 * button shows only when there is text and no spinner, whichever setter runs last.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.allergysearchkeyboard

import android.annotation.SuppressLint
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
import com.fendetra.patientapp.core.util.throttledClicks
import com.fendetra.patientapp.core.util.sendAccessibilityFocusedEvent
import com.fendetra.patientapp.core.util.setVisible
import com.fendetra.patientapp.core.util.textValue
import io.reactivex.Observable

/**
 * Only the two-argument layout constructor exists, so lint's missing-constructor warning is
 * suppressed.
 */
@SuppressLint("ViewConstructor")
class AllergySearchKeyboardView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0), AllergySearchKeyboardInteractor.AllergySearchKeyboardPresenter {

    private var clearSearchVisible = false

    // Have this variable track if progress spinner is visible
    private var progressVisible = false

    /**
     * Each stream is built once, on first read. The interactor first reads them in
     * didBecomeActive, so the child views must be inflated by then. Later reads return the same
     * Observable.
     */
    override val searchTextChanges: Observable<String> by lazy {
        findViewById<EditTextWithFont>(R.id.search_box).textValue(false)
    }

    override val closeClicks: Observable<Unit> by lazy {
        findViewById<View>(R.id.title_close_button).throttledClicks()
    }

    override val customAnswerClicks: Observable<Unit> by lazy {
        findViewById<AutosuggestionListView>(R.id.autosuggestion_list).customAnswerClicks
    }

    /**
     * Shared so that several subscribers don't each attach to the list's click source.
     */
    override val suggestionClicks: Observable<Int> by lazy {
        findViewById<AutosuggestionListView>(R.id.autosuggestion_list)
            .suggestionClicks
            .share()
    }

    override val clearSearchClicks: Observable<Unit> by lazy {
        findViewById<View>(R.id.clear_search_button).throttledClicks()
    }

    /**
     * Requests focus at once, posts ViewFocusRunnable to run 100 ms later, and sends an
     * accessibility focus event for the box.
     */
    override fun autoFocus() {
        findViewById<EditTextWithFont>(R.id.search_box).apply {
            requestFocus()
            postDelayed(ViewFocusRunnable(this), 100)
            sendAccessibilityFocusedEvent()
        }
    }

    /**
     * Sends the title's accessibility focus event on attach. This is separate from autoFocus,
     * which targets the search box.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        findViewById<TextView>(R.id.title)
            .sendAccessibilityFocusedEvent()
    }

    override fun clearSearch() {
        findViewById<EditTextWithFont>(R.id.search_box).setText("")
    }

    override fun setIsClearSearchVisible(isVisible: Boolean) {
        clearSearchVisible = isVisible
        findViewById<ImageView>(R.id.clear_search_button).setVisible(clearSearchVisible && !progressVisible)
    }

    /**
     * Example: text "ab" sets clearSearchVisible true, and a running search sets progressVisible
     * true, so the button is hidden. When the results arrive, progressVisible becomes false and
     * the button shows again.
     */
    override fun setIsProgressSpinnerVisible(isVisible: Boolean) {
        progressVisible = isVisible
        findViewById<ProgressBar>(R.id.progress_spinner).setVisible(progressVisible)
        findViewById<ImageView>(R.id.clear_search_button).setVisible(clearSearchVisible && !progressVisible)
    }

    override fun setSuggestionViewModel(viewModel: AutosuggestionListViewModel) {
        setSuggestionViewStyle(viewModel)
        findViewById<AutosuggestionListView>(R.id.autosuggestion_list).setSuggestionViewModel(viewModel)
    }

    /**
     * The border drawable and the overlay both follow isVisible. When it is true, the border is
     * active and the overlay is shown. When it is false, the border is inactive and the overlay is
     * hidden.
     */
    private fun setSuggestionViewStyle(viewModel: AutosuggestionListViewModel) {
        when (viewModel.isVisible) {
            true -> {
                findViewById<View>(R.id.search_box_border)
                    .setBackgroundResource(R.drawable._986c_profile_builder_input_border_active)
            }
            false -> {
                findViewById<View>(R.id.search_box_border)
                    .setBackgroundResource(R.drawable._986c_profile_builder_input_border_inactive)
            }
        }

        findViewById<ConstraintLayout>(R.id.autosuggestion_overlay).setVisible(viewModel.isVisible)
    }
}
