/*
 * Runs an allergy search box inside a profile-building chat. Typed text is debounced and searched,
 * the results are capped at MAX_SUGGESTIONS and pushed into a local subject, and that subject
 * drives the spinner, the suggestion list and click selection. The presenter supplies text and
 * click streams and receives visibility and list updates. The Listener gets close events and each
 * chosen label and id. Every chain ends with autoDisposable(this), which ties it to this
 * interactor's active lifetime.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.allergysearchkeyboard

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.autosuggestion.AutosuggestionListViewModel
import com.fendetra.patientapp.core.service.AllergiesService
import com.fendetra.patientapp.core.service.MedicationItem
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
import javax.inject.Inject

class AllergySearchKeyboardInteractor : Interactor<AllergySearchKeyboardInteractor.AllergySearchKeyboardPresenter, AllergySearchKeyboardRouter>() {

    @Inject
    lateinit var allergiesService: AllergiesService

    @Inject
    lateinit var mainThreadScheduler: Scheduler

    @Inject
    lateinit var presenter: AllergySearchKeyboardPresenter

    @Inject
    lateinit var listener: Listener

    /**
     * The spinner turns on when the trimmed text length reaches MIN_QUERY_LENGTH and turns off
     * when a result list arrives, so it stays on through the 250 ms debounce and the search.
     */
    override fun didBecomeActive(savedInstanceState: Bundle?) {
        presenter.autoFocus()

        presenter.closeClicks
            .autoDisposable(this)
            .subscribe{ listener.closeClicked() }

        // A PublishSubject keeps no value, so the search chain that feeds it is subscribed last,
        // after its consumers. A suggestion click that comes before the first result selects
        // nothing, and so does a click whose index is past the end of the list.
        val suggestionsProcessor = PublishSubject.create<List<MedicationItem>>()

        // Shared so the text chains use one upstream subscription. The custom answer row passes
        // the latest raw text as both label and databaseId.
        val searchTextChanges = presenter.searchTextChanges.share()

        // Hide the progress spinner when the suggestions list updates
        suggestionsProcessor
                .map { } //Just map to unit
                .observeOn(mainThreadScheduler)
                .autoDisposable(this)
                .subscribe { presenter.setIsProgressSpinnerVisible(false) }

        // Show the progress spinner when a long enough query is typed
        searchTextChanges
            .filter { it.trim().length >= AutosuggestionListViewModel.MIN_QUERY_LENGTH }
            .map { }
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe { presenter.setIsProgressSpinnerVisible(true) }

        // Combine search text and suggestions and send them to the view
        val suggestionNames = suggestionsProcessor
            .map { suggestion -> suggestion.map { it.name } }
            .distinctUntilChanged()

        // Results come off the debounce's thread, so observeOn runs before the view is touched.
        // The distinctUntilChanged above stops an identical name list from rebuilding the model on
        // its own.
        combineLatestToPair(searchTextChanges, suggestionNames)
            .map { (query, names) -> AutosuggestionListViewModel.fromData(query, names) }
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe(presenter::setSuggestionViewModel)

        // Select an item when it is clicked upon
        presenter.suggestionClicks
            .withLatestFrom(suggestionsProcessor) { clickIndex, suggestions -> suggestions.getOrNull(clickIndex).asOptional() }
            .unwrap()
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe { listener.selected(it.name, it.link) }

        // Select the current text when the custom answer row is clicked upon
        presenter.customAnswerClicks
            .withLatestFrom(searchTextChanges) { _, q -> q }
            .autoDisposable(this)
            .subscribe { listener.selected(it, it) }

        presenter.clearSearchClicks
            .autoDisposable(this)
            .subscribe{ presenter.clearSearch() }

        // Spaces alone count as text here, unlike the spinner's trimmed check. Below, typing "pea"
        // then "peanut" within 250 ms searches only "peanut". switchMap also drops an older
        // query's results once a newer query starts.
        searchTextChanges
            .map { it.isNotEmpty() }
            .autoDisposable(this)
            .subscribe(presenter::setIsClearSearchVisible)

        // Search for medications as new text is emitted from the view
        searchTextChanges
            .debounce(250L, TimeUnit.MILLISECONDS)
            .switchMap(SearchMedicationFunction(this))
            .map { it.take(MAX_SUGGESTIONS) }
            .autoDisposable(this)
            .subscribe(suggestionsProcessor::onNext)
    }

    /**
     * Consumes the back press and routes it the same way as the close button.
     */
    override fun handleBackPress(): Boolean {
        listener.closeClicked()
        return true
    }

    /**
     * Pushes a model with both flags false and no items, which empties the list once the keyboard
     * is inactive.
     */
    override fun willResignActive() {
        presenter.setSuggestionViewModel(AutosuggestionListViewModel(false, false, emptyList(), null))
    }

    interface AllergySearchKeyboardPresenter {
        val closeClicks: Observable<Unit>
        val searchTextChanges: Observable<String>
        val customAnswerClicks: Observable<Unit>
        val suggestionClicks: Observable<Int>
        val clearSearchClicks: Observable<Unit>
        fun autoFocus()
        fun clearSearch()
        fun setIsClearSearchVisible(isVisible: Boolean)
        fun setIsProgressSpinnerVisible(isVisible: Boolean)
        fun setSuggestionViewModel(viewModel: AutosuggestionListViewModel)
    }

    /**
     * selected gets a suggestion's name and link, or the typed text twice for the custom answer.
     */
    interface Listener {
        fun closeClicked()
        fun selected(label: String, databaseId: String)
    }

    companion object {
        // At most nine suggestions are listed (as TakeFirstNine cuts them).
        private const val MAX_SUGGESTIONS = 9
    }
}
