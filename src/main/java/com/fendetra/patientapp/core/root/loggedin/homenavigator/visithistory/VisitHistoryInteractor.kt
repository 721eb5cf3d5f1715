/*
 * Drives the visit history screen and routes its clicks. On activation it keeps visit summaries
 * monitored while the activity is resumed, sends each distinct list of history view models to the
 * presenter on the main thread, and subscribes to item and link clicks. Available items, and
 * related visits clicked inside a summary, both go through attachVisitHistoryItem. That method
 * finds the item, loads its related visits, asks the router to attach or replace the summary, and
 * marks the visit read. The router's visitSummary and bottomModal fields are shared state, and
 * every removal path detaches the child before nulling its field.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory

import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal.BottomModalInteractor
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler.DependentSubheading
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler.VisitHistoryItemClick
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler.VisitHistoryItemViewModel
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler.VisitHistoryViewModel
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.VisitSummaryInteractor
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.IntentLauncher
import com.fendetra.patientapp.core.service.VisitHistoryService
import com.fendetra.patientapp.core.service.VisitSummaryService
import com.fendetra.patientapp.core.util.RemoveTransition
import com.fendetra.patientapp.core.util.observables.asOptional
import com.fendetra.patientapp.core.util.observables.pairWithLatestFrom
import com.fendetra.patientapp.core.util.observables.takeUntilWithRepeat
import com.fendetra.patientapp.core.util.observables.unwrap
import com.fendetra.patientapp.core.util.removeView
import com.uber.autodispose.autoDisposable
import com.uber.autodispose.lifecycle.LifecycleScopeProvider
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import com.uber.rib.core.lifecycle.ActivityLifecycleEvent
import io.reactivex.Observable
import io.reactivex.Scheduler
import javax.inject.Inject

class VisitHistoryInteractor :
  Interactor<VisitHistoryInteractor.VisitHistoryPresenter, VisitHistoryRouter>() {

  @Inject
  lateinit var lifecycleScopeProvider: LifecycleScopeProvider<ActivityLifecycleEvent>
  @Inject
  lateinit var mainThreadScheduler: Scheduler

  @Inject
  lateinit var presenter: VisitHistoryPresenter
  @Inject
  lateinit var visitHistoryService: VisitHistoryService
  @Inject
  lateinit var visitSummaryService: VisitSummaryService
  @Inject
  lateinit var intentLauncher: IntentLauncher

  @Inject
  lateinit var featureFlagService: FeatureFlagService
  @Inject
  lateinit var analyticsService: AnalyticsService

  @Inject
  lateinit var listener: Listener

  /**
   * Every subscription here is bound with autoDisposable(this), so each one ends when this
   * interactor resigns; the monitoring stream is also paused between PAUSE and RESUME.
   */
  override fun didBecomeActive(savedInstanceState: Bundle?) {
    // Start listening for visit summaries updates and ignore once we pause and repeat once resumed
    visitSummaryService.monitorVisitSummaries()
      .takeUntilWithRepeat(
        lifecycleScopeProvider,
        ActivityLifecycleEvent.Type.PAUSE,
        ActivityLifecycleEvent.Type.RESUME
      )
      .autoDisposable(this)
      .subscribe()

    // distinctUntilChanged skips a list equal to the last one, so the adapter is not resubmitted
    // for a no-op update. observeOn moves the delivery to the main thread because the presenter
    // touches views.
    visitHistoryService.visitHistoryViewModels
      .distinctUntilChanged()
      .observeOn(mainThreadScheduler)
      .autoDisposable(this)
      .subscribe {
        presenter.setVisitHistoryViewModels(it)
      }

    // Show the Visit Summary related to the clicked visit history item
    presenter.visitHistoryItemClicks
      .filter(IsAvailableItem)
      .map(AvailableItemEncounterId)
      .autoDisposable(this)
      .subscribe { attachVisitHistoryItem(it as String) }

    // Explain the clicked pending visit in a bottom modal
    presenter.visitHistoryItemClicks
      .filter(IsUnavailableItem)
      .autoDisposable(this)
      .subscribe(ShowCantViewBottomModal(this))

    // Open the medical record link
    presenter.medicalRecordLinkClicks
      .autoDisposable(this)
      .subscribe(OpenSupportLink(this))

    // emit analytics
    analyticsService.emit("VisitHistory")
  }

  /**
   * Callable both from item clicks and from VisitSummaryListener. Each call starts its own
   * subscription, which lasts until it completes or the interactor resigns.
   */
  fun attachVisitHistoryItem(encounterId: String) {
    // When no VisitHistoryItemViewModel has this encounterId, firstOrNull yields null, which is
    // wrapped as an optional before unwrap. Related visits are loaded by the origin encounter when
    // the item has one, so a follow-up and its origin share a group. For example, clicking B with
    // origin A loads A's related visits [A, B, C], which become [A, C] once B is filtered out.
    // Each emission from relatedVisits re-runs doOnNext and markRead.
    Observable.just(encounterId)
      // Retrieve the Visit History item related to the encounter ID
      .pairWithLatestFrom(visitHistoryService.visitHistoryViewModels)
      .map { (encounterId, visitHistoryModels) ->
        visitHistoryModels.filterIsInstance<VisitHistoryItemViewModel>()
          .firstOrNull { it.encounterId == encounterId }
          .asOptional()
      }
      .unwrap()
      // Load the related visits and continue with the initial visit
      .switchMap { clickedHistoryItem ->
        visitSummaryService
          .relatedVisits(clickedHistoryItem.originEncounterId ?: clickedHistoryItem.encounterId)
          .map { relatedVisits ->
            // filter out this particular visit from the related visits list
            relatedVisits.filter { it.encounterId != clickedHistoryItem.encounterId }
          }
          .map { relatedVisits ->
            clickedHistoryItem to relatedVisits
          }
      }
      // Attach the Visit Summary RIB
      .observeOn(mainThreadScheduler)
      .doOnNext { (clickedHistoryItem, relatedVisits) ->
        router.attachOrReplaceVisitSummary(
          encounterId = clickedHistoryItem.encounterId,
          providerName = clickedHistoryItem.physicianName,
          dependentFullName = (clickedHistoryItem.patientNameSubheading as? DependentSubheading)?.fullname,
          visitDate = clickedHistoryItem.date,
          location = clickedHistoryItem.patientLocation,
          relatedVisits = relatedVisits
        )
      }
      // Mark the visit as read
      .flatMapCompletable { (visitSummary, _) ->
        visitSummaryService.markRead(visitSummary.encounterId)
      }
      .autoDisposable(this)
      .subscribe()
  }

  /**
   * The visit summary gets the first chance. The modal is asked only if no summary consumed the
   * press. Returns false when neither consumed it.
   */
  override fun handleBackPress(): Boolean {
    return router.visitSummary?.handleBackPress() == true || router.bottomModal?.handleBackPress() == true
  }

  /**
   * Only the bottom modal is dismissed here; an open visit summary stays attached. The RIB is
   * detached only inside the hide callback, after the modal's hide completes.
   */
  override fun willResignActive() {
    with(router) {
      bottomModal?.let { config ->
        with(config.view) {
          hide {
            // Remove RIB
            detachChild(config)
            fullScreenView.removeView(config.view)
            bottomModal = null
          }
        }
      }
    }
  }

  interface Listener

  interface VisitHistoryPresenter {
    val visitHistoryItemClicks: Observable<VisitHistoryItemClick>
    val medicalRecordLinkClicks: Observable<Unit>
    fun setVisitHistoryViewModels(visitHistoryViewModels: List<VisitHistoryViewModel>)
  }

  /**
   * Inner, so it can reach the router and attachVisitHistoryItem. The router creates a new
   * instance for each summary it builds.
   */
  inner class VisitSummaryListener : VisitSummaryInteractor.Listener {

    /**
     * Reusing the click path means the related visit replaces the current summary through
     * attachOrReplaceVisitSummary.
     */
    override fun relatedVisitClicked(encounterId: String) {
      attachVisitHistoryItem(encounterId)
    }

    /**
     * SLIDE_RIGHT mirrors the SLIDE_LEFT used when the summary is added.
     */
    override fun done() {
      with(router) {
        visitSummary?.let { child ->
          // Remove RIB
          detachChild(child)
          view.removeView(
            view = child.view,
            removeTransition = RemoveTransition.SLIDE_RIGHT
          )
          // Cleared so handleBackPress and later replacements no longer see the detached router.
          visitSummary = null
        }
      }
    }
  }

  inner class BottomModalListener : BottomModalInteractor.Listener {
    /**
     * Uses the same dismissal sequence as willResignActive; the config argument is not read.
     */
    override fun primaryButtonClicked(config: BottomModalInteractor.BottomModalConfig) {
      with(router) {
        bottomModal?.let { child ->
          with(child.view) {
            hide {
              // Remove RIB
              detachChild(child)
              fullScreenView.removeView(child.view)
              bottomModal = null
            }
          }
        }
      }
    }

    override fun secondaryTextClicked(config: BottomModalInteractor.BottomModalConfig) {
      // Do Nothing.
    }
  }
}
