package com.fendetra.patientapp.core.root.loggedout

import com.google.common.base.Optional
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.root.loggedout.login.LoginInteractor
import com.fendetra.patientapp.core.root.loggedout.tour.TourInteractor
import com.fendetra.patientapp.core.root.loggedout.tour.TourStore
import com.fendetra.patientapp.core.service.AppsFlyerService
import com.fendetra.patientapp.core.service.ExpeditedOnboardingPartnerProvider
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Coordinates Business Logic for LoggedOut.
 */
class LoggedOutInteractor : Interactor<LoggedOutInteractor.LoggedOutPresenter, LoggedOutRouter>() {

  @Inject
  lateinit var presenter: LoggedOutPresenter

  @Inject
  lateinit var listener: Listener

  @Inject
  lateinit var analyticsService: AnalyticsService

  @Inject
  lateinit var tourStore: TourStore

  @Inject
  lateinit var featureFlyerService: FeatureFlagService

  @Inject
  lateinit var mainThreadScheduler: Scheduler

  @Inject
  lateinit var ioScheduler: Scheduler

  @Inject
  lateinit var appsFlyerService: AppsFlyerService

  override fun didBecomeActive(savedInstanceState: Bundle?) {
    // Tour not finished yet: look up an expedited onboarding partner (with a timeout) before showing the tour.
    tourStore.hasFinishedTour()
        .filter { !it }
        .switchMapSingle(FeatureFlagMapper(this))
        .flatMap { enableBSWHOnboarding ->
          if (enableBSWHOnboarding) {
            analyticsService.fetchingExpeditedOnboardingPartnerForTourPages()
            // If no partner arrives within APPS_FLYER_RESULT_TIMEOUT_SECONDS, the tour is built
            // with an absent partner and the timeout is logged, so the tour is never held back
            // waiting.
            getAppsFlyerPartner()
                .timeout(
                    APPS_FLYER_RESULT_TIMEOUT_SECONDS,
                    TimeUnit.SECONDS,
                    ioScheduler,
                    Observable.just(Optional.absent<ExpeditedOnboardingPartnerProvider.Partner>())
                        .doOnNext { analyticsService.timedOutWaitingForExpeditedTourPages() }
                )
          } else {
            // With the flag off, no partner lookup is made and the tour gets an absent partner.
            Observable.just(Optional.absent<ExpeditedOnboardingPartnerProvider.Partner>())
          }
        }
        .take(1)
        .observeOn(mainThreadScheduler)
        .autoDisposable(this)
        .subscribe(TourAttachConsumer(this))

    tourStore.hasFinishedTour()
        .filter { it }
        .observeOn(mainThreadScheduler)
        .autoDisposable(this)
        .subscribe {
          router.attachLogin()
          listener.finishedLoading()
        }

    // Swiping to the login page takes the same path as finishing the tour, switching to login.
    presenter.swipedToLogin
        .autoDisposable(this)
        .subscribe { TourListener().finishedTour() }
  }

  /**
   * The partner AppsFlyer attribution names, read when its result arrives.
   */
  private fun getAppsFlyerPartner(): Observable<Optional<ExpeditedOnboardingPartnerProvider.Partner>> =
      appsFlyerService.getAppsFlyerResultReceived().map(PartnerOptionalMapper(this))

  override fun handleBackPress(): Boolean {
    // Only the login child handles back; while only the tour is shown, this returns false.
    return router.loginRouter?.handleBackPress() ?: false
  }

  /**
   * Presenter interface implemented by this RIB's view.
   */
  interface LoggedOutPresenter {
    val swipedToLogin: Completable
  }

  /**
   * Listener to communicate from LoggedOut to the parent.
   */
  interface Listener {
    /**
     * Called when the Login successfully completed. This passes
     * the user accountId to the parent RIB.
     */
    fun loggedIn(accountId: String)

    /**
     * Called when loading has finished.
     */
    fun finishedLoading()
  }

  inner class LoginListener : LoginInteractor.Listener {
    override fun loggedIn(accountId: String) {
      listener.loggedIn(accountId)
    }
  }

  companion object {
    /**
     * How long the tour waits for the attribution result before it shows the regular pages.
     */
    const val APPS_FLYER_RESULT_TIMEOUT_SECONDS = 3L
  }

  inner class TourListener : TourInteractor.Listener {
    override fun finishedTour() {
      val tourRouter = router.tourRouter
      if (tourRouter != null) {
        router.detachChild(tourRouter)
      }
      // The tour view is cleared before login adds its own view, so the login view stays.
      router.view.removeAllViews()
      // Cleared so a repeated call does not detach the tour again.
      router.tourRouter = null
      router.attachLogin()
    }
  }
}
