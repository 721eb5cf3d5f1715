/*
 * Drives the medication search keyboard by wiring presenter events, once active, to a search
 * pipeline and to the listener. Typed text is shared and debounced, then sent to the medication
 * search. Results, cut to MAX_SUGGESTIONS, feed a relay that drives the spinner, the suggestion
 * list and the lookup of clicked items. presenter, medicationSearchService, mainThreadScheduler
 * and listener are lateinit and must be set before didBecomeActive runs.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.medicationsearchkeyboard

import com.fendetra.patientapp.core.service.MedicationItem
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.autosuggestion.AutosuggestionListViewModel
import com.fendetra.patientapp.core.service.MedicationSearchService
import com.fendetra.patientapp.core.util.observables.asOptional
import com.fendetra.patientapp.core.util.observables.combineLatestToPair
import com.fendetra.patientapp.core.util.observables.unwrap
import com.fendetra.patientapp.core.util.observables.withLatestFrom
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class MedicationSearchKeyboardInteractor :
    Interactor<
        MedicationSearchKeyboardInteractor.MedicationSearchKeyboardPresenter,
        MedicationSearchKeyboardRouter>() {

    lateinit var presenter: MedicationSearchKeyboardPresenter

    lateinit var medicationSearchService: MedicationSearchService

    lateinit var mainThreadScheduler: Scheduler

    lateinit var listener: Listener

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        presenter.autoFocus()

        presenter.closeClicks.autoDisposable(this).subscribe { listener.closeClicked() }

        // A PublishSubject keeps no value, so nothing downstream sees results until the first
        // search finishes after activation.
        val suggestionsRelay = PublishSubject.create<List<MedicationItem>>()
        // share lets the many subscribers below use one subscription to the presenter's text
        // stream.
        val searchTextInputs = presenter.searchTextChanges.share()

        // Results arrived, so the pending search is over
        suggestionsRelay.map { Unit }
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe { presenter.setIsProgressSpinnerVisible(false) }

        // A search long enough to be sent is pending
        searchTextInputs.filter { it.trim().length >= AutosuggestionListViewModel.MIN_QUERY_LENGTH }
            .map { Unit }
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe { presenter.setIsProgressSpinnerVisible(true) }

        // Only names are compared, so new results with the same names in the same order do not
        // count as a change.
        val suggestionItems = suggestionsRelay.map { it.map(MedicationItem::name) }
            .distinctUntilChanged()

        // combineLatest emits nothing until both text and a first result list exist; after that,
        // each keystroke rebuilds the model from the newest text and names.
        combineLatestToPair(searchTextInputs, suggestionItems)
            .map { (searchText, suggestions) ->
                AutosuggestionListViewModel.fromData(searchText, suggestions)
            }
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe(presenter::setSuggestionViewModel)

        // The index is looked up in the latest trimmed results, the same list the names came from.
        // An out-of-range index, such as 9 in a list of nine, gives null, and unwrap drops the
        // click.
        presenter.suggestionClicks
            .withLatestFrom(suggestionsRelay) { clickedIndex, profileSuggestions ->
                profileSuggestions.getOrNull(clickedIndex).asOptional()
            }
            .unwrap()
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe {
                // The suggestion's name is passed as both item and key.
                listener.selected(it.name, it.name)
            }

        // Sends the current raw, untrimmed search text as both item and key; a click before any
        // text has arrived emits nothing.
        presenter.customAnswerClicks
            .withLatestFrom(searchTextInputs) { _, answer -> answer }
            .autoDisposable(this)
            .subscribe {
                listener.selected(it, it)
            }

        presenter.clearSearchClicks.autoDisposable(this).subscribe {
            presenter.clearSearch()
        }

        // The text is not trimmed, so text of only spaces still shows the clear button.
        searchTextInputs.map { it.isNotEmpty() }
            .autoDisposable(this)
            .subscribe(presenter::setIsClearSearchVisible)

        // The search runs only after 250 ms without new text, so typing a then as within that time
        // searches only as. switchMap drops an older search still running when a newer query
        // arrives, so late results cannot overwrite newer ones. Debounce without a scheduler emits
        // on RxJava's computation scheduler, which is why the result consumers above observe on
        // mainThreadScheduler.
        searchTextInputs
            .debounce(SEARCH_DEBOUNCE_TIME_MILLISECONDS, TimeUnit.MILLISECONDS)
            .switchMap { query -> getMedications(query) }
            .map { it.take(MAX_SUGGESTIONS) }
            .autoDisposable(this)
            .subscribe(suggestionsRelay::onNext)
    }

    /**
     * Creates a new SearchMedicationsFunction bound to this interactor for each query and applies
     * it.
     */
    private fun getMedications(query: String) = SearchMedicationsFunction(this).apply(query)

    /**
     * Blanks the suggestion list on deactivation so old suggestions are not left showing.
     */
    override fun willResignActive() {
        presenter.setSuggestionViewModel(
            AutosuggestionListViewModel(
                false,
                false,
                emptyList(),
                null
            )
        )
    }

    /**
     * Back is handled like the close button and returns true, so it counts as consumed.
     */
    override fun handleBackPress(): Boolean {
        listener.closeClicked()
        return true
    }

    interface Listener {
        fun selected(item: String, key: String?)
        fun closeClicked()
    }

    interface MedicationSearchKeyboardPresenter {
        val closeClicks: Observable<Unit>
        val customAnswerClicks: Observable<Unit>
        val searchTextChanges: Observable<String>
        val suggestionClicks: Observable<Int>
        val clearSearchClicks: Observable<Unit>
        fun autoFocus()
        fun setIsProgressSpinnerVisible(isVisible: Boolean)
        fun setSuggestionViewModel(viewModel: AutosuggestionListViewModel)
        fun setIsClearSearchVisible(isVisible: Boolean)
        fun clearSearch()
    }

    companion object {
        // At most nine suggestions are listed (as TakeFirstNine cuts them).
        private const val MAX_SUGGESTIONS = 9
        private const val SEARCH_DEBOUNCE_TIME_MILLISECONDS = 250L
    }
}
