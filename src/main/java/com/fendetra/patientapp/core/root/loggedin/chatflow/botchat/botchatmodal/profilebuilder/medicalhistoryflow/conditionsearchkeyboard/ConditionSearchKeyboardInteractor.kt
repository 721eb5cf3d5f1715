/*
 * Drives the condition search keyboard. Typed text is debounced into condition queries, and the
 * capped results go into a relay that the spinner, the suggestion list and the click lookup read.
 * A chosen suggestion, the typed text sent as a custom answer, and close requests all go out
 * through the injected listener. Each subscription is bound to the interactor's active period.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.conditionsearchkeyboard

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.autosuggestion.AutosuggestionListViewModel
import com.fendetra.patientapp.core.service.GetConditionsSuccess
import com.fendetra.patientapp.core.service.MedicalHistoryService
import com.fendetra.patientapp.core.util.observables.asOptional
import com.fendetra.patientapp.core.util.observables.combineLatestToPair
import com.fendetra.patientapp.core.util.observables.unwrap
import com.fendetra.patientapp.core.util.observables.withLatestFrom
import com.uber.autodispose.AutoDispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@ConditionSearchKeyboardScope
class ConditionSearchKeyboardInteractor : Interactor<ConditionSearchKeyboardInteractor.ConditionSearchKeyboardPresenter, ConditionSearchKeyboardRouter>() {

  interface ConditionSearchKeyboardPresenter {
    fun autoFocus()
    fun clearSearch()
    fun setIsProgressSpinnerVisible(isVisible: Boolean)
    fun setIsClearSearchVisible(isVisible: Boolean)
    fun setSuggestionViewModel(viewModel: AutosuggestionListViewModel)
    val closeClicks: Observable<Unit>
    val searchTextChanges: Observable<String>
    val customAnswerClicks: Observable<Unit>
    val suggestionClicks: Observable<Int>
    val clearSearchClicks: Observable<Unit>
  }

  interface Listener {
    fun closeClicked()
    fun selected(text: String)
  }

  /**
   * The four fields are set through the component; reading one before injection throws
   * UninitializedPropertyAccessException.
   */
  @Inject
  lateinit var presenter: ConditionSearchKeyboardPresenter

  @Inject
  lateinit var medicalHistoryService: MedicalHistoryService

  @Inject
  lateinit var listener: Listener

  @Inject
  lateinit var mainThreadScheduler: Scheduler

  override fun didBecomeActive(savedInstanceState: Bundle?) {
    presenter.autoFocus()

    presenter.closeClicks
        .`as`(autoDisposable(this))
        .subscribe({ listener.closeClicked() })

    // As a PublishSubject, the relay replays nothing, so the query chain that feeds it is
    // subscribed last, after every reader is attached.
    val suggestionsRelay = PublishSubject.create<List<String>>()

    // share lets the spinner, view model, custom answer, clear button and query chains use one
    // upstream subscription instead of one each.
    val sharedSearchTextChanges = presenter.searchTextChanges.share()

    // Hide the spinner once suggestions arrive.
    val suggestionsLoaded = suggestionsRelay
        .map { Unit }
        .observeOn(mainThreadScheduler)

    // Any emission hides the spinner, including the empty list that a non-success result maps to.
    suggestionsLoaded
      .`as`(autoDisposable(this))
      .subscribe {
        presenter.setIsProgressSpinnerVisible(false)
      }

    // Show the spinner while a long enough query is being searched.
    sharedSearchTextChanges
      .filter { it.trim().length >= AutosuggestionListViewModel.MIN_QUERY_LENGTH }
      .map { Unit }
      .observeOn(mainThreadScheduler)
      .`as`(autoDisposable(this))
      .subscribe { presenter.setIsProgressSpinnerVisible(true) }

    // distinctUntilChanged drops a suggestion list equal to the one before it, so a repeated
    // result does not rebuild the view model by itself.
    combineLatestToPair(sharedSearchTextChanges, suggestionsRelay.distinctUntilChanged())
        .map { (searchText, suggestions) ->
          AutosuggestionListViewModel.fromData(searchText, suggestions)
        }
        .observeOn(mainThreadScheduler)
        .`as`(autoDisposable(this))
        .subscribe { viewModel -> presenter.setSuggestionViewModel(viewModel) }

    // Peek values inside the list of suggestions to turn the clicked index into the suggestion text.
    val backendSelections = presenter.suggestionClicks
        .withLatestFrom(suggestionsRelay) { clicked, suggestions ->
          suggestions.getOrNull(clicked).asOptional()
        }
        .unwrap()
        .observeOn(mainThreadScheduler)

    // With three suggestions, a click at index 5 gets null from getOrNull instead of throwing.
    backendSelections.`as`(autoDisposable(this))
        .subscribe { listener.selected(it) }

    // The custom answer is the latest text exactly as typed, untrimmed, so "  asthma " keeps its
    // spaces.
    presenter.customAnswerClicks
        .withLatestFrom(sharedSearchTextChanges) { _, text -> text }
        .`as`(autoDisposable(this))
        .subscribe {
          listener.selected(it)
        }

    presenter.clearSearchClicks
        .`as`(autoDisposable(this))
        .subscribe {
          presenter.clearSearch()
        }

    // Emptiness is checked without trimming, so text made only of spaces still shows the clear
    // button.
    val searchTextEmpty =
        sharedSearchTextChanges.map { it.isEmpty() }

    searchTextEmpty.`as`(autoDisposable(this)).subscribe {
      presenter.setIsClearSearchVisible(!it)
    }

    // Typing "asth" within 250 ms sends one query for "asth". switchMap drops a pending result
    // once newer text arrives, so stale results never reach the relay.
    sharedSearchTextChanges
        .debounce(250, TimeUnit.MILLISECONDS)
        .switchMap(ConditionsQueryFunction(this))
        .map {
          // Results other than GetConditionsSuccess become an empty list; a success with 12
          // conditions passes only the first 9.
          when (it) {
            is GetConditionsSuccess -> it.conditions.take(MAX_SUGGESTIONS)
            else -> emptyList()
          }
        }
        .`as`(autoDisposable(this))
        .subscribe(suggestionsRelay::onNext)
  }

  /**
   * Returning true marks the back press as handled after closing through the listener.
   */
  override fun handleBackPress(): Boolean {
    listener.closeClicked()
    return true
  }

  /**
   * Pushes an empty view model with both flags false and no items, clearing the suggestions shown
   * while active.
   */
  override fun willResignActive() {
    presenter.setSuggestionViewModel(AutosuggestionListViewModel(false, false, emptyList(), null))
  }

  companion object {
    // At most nine suggestions are listed (as TakeFirstNine cuts them).
    private const val MAX_SUGGESTIONS = 9
  }
}
