/*
 * Shows search suggestions: each setSuggestionViewModel call clears the list and adds an optional
 * no-results row, one row per suggestion, then an optional custom-answer row. Row clicks leave
 * through suggestionClicks and customAnswerClicks, the flow attribute picks the custom-answer
 * subtext, and visibility changes go to announcement consumers.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.autosuggestion

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.observables.ifFalse
import com.fendetra.patientapp.core.util.observables.ifTrue
import com.fendetra.patientapp.core.util.observables.throttledClick

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main._986c_bot_chat_autosuggestion_list.view.*

class AutosuggestionListView(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val flow: Flow

    // Internal so click consumers in the module can push into it; hide() stops outside callers
    // from emitting, and as a PublishSubject it replays nothing to late subscribers.
    internal val suggestionClicksSubject = PublishSubject.create<Int>()
    val suggestionClicks: Observable<Int> = suggestionClicksSubject.hide()

    internal val customAnswerClicksSubject = PublishSubject.create<Unit>()
    val customAnswerClicks: Observable<Unit> = customAnswerClicksSubject.hide()

    // Starts at false; each chain in onFinishInflate sees that first value, and after that only
    // changes pass, so setting the same visibility twice is filtered out.
    private val visibilitySubject = BehaviorSubject.createDefault(false)

    init {
        inflater.inflate(R.layout._986c_bot_chat_autosuggestion_list, this)
        val typedArray =
            context.obtainStyledAttributes(
                attributeSet,
                com.fendetra.patientapp.core.R.styleable._986c_AutosuggestionListView,
                0,
                0
            )
        // Attribute index 0 is read as an ordinal into Flow, so the XML value must match Flow's
        // declaration order; if the attribute is absent, the -1 default makes this index throw.
        flow = Flow.values()[typedArray.getInt(0, -1)]
        typedArray.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Each chain has its own distinctUntilChanged, so each one reacts only when visibility
        // flips.
        visibilitySubject.distinctUntilChanged()
            .ifTrue()
            .subscribe(NewResultsAnnouncementConsumer(this))
        visibilitySubject.distinctUntilChanged()
            .ifFalse()
            .subscribe(NoResultsAnnouncementConsumer(this))
    }

    fun setSuggestionViewModel(viewModel: AutosuggestionListViewModel) {
        visibilitySubject.onNext(viewModel.isVisible)
        suggestion_list.removeAllViews()

        if (viewModel.isNoResultsVisible) {
            val item = inflater.inflate(
                R.layout._986c_bot_chat_autosuggestion_item_view,
                suggestion_list,
                false
            )
                    as AutosuggestionItemView
            item.setViewModel(
                AutosuggestionItemViewModel(
                    fullText = resources.getString(R.string._986c_search_no_results),
                    colorRes = R.color._986c_black_26
                )
            )
            suggestion_list.addView(item)
        }
        // index is the position in viewModel.suggestions, not in suggestion_list, so a leading
        // no-results row does not shift the value that clicks report.
        viewModel.suggestions.forEachIndexed { index, autosuggestionItemViewModel ->
            val item = inflater.inflate(
                R.layout._986c_bot_chat_autosuggestion_item_view,
                suggestion_list,
                false
            ) as AutosuggestionItemView
            item.setViewModel(autosuggestionItemViewModel)
            item.throttledClick.subscribe(SuggestionClickConsumer(this, index))
            suggestion_list.addView(item)
        }
        // The custom-answer row shows the typed text with the default color, no bold ranges, and a
        // subtext that depends on the flow.
        viewModel.customAnswer?.let {
            val item = inflater.inflate(
                R.layout._986c_bot_chat_autosuggestion_item_view,
                suggestion_list,
                false
            ) as AutosuggestionItemView
            val subtext = when (flow) {
                Flow.MEDICATION -> resources.getString(R.string._986c_medication_search_add_custom)
                Flow.ALLERGY -> resources.getString(R.string._986c_allergy_search_add_custom)
                Flow.CONDITION -> resources.getString(R.string._986c_condition_search_add_custom)
            }
            item.setViewModel(
                AutosuggestionItemViewModel(
                    fullText = it,
                    subtext = subtext
                )
            )
            item.throttledClick.subscribe(CustomAnswerClickConsumer(this))
            suggestion_list.addView(item)
        }
    }
}
