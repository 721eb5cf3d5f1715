/*
 * Runs the bot screen. On activation it picks one of two drivers from BotDriverToUse and attaches
 * a header bound to that driver's header stream. It then feeds header models into
 * BotInteractorVisibilityConsumer and replaces pages one at a time from the driver's page stream.
 * Inner listener classes send page presentation changes to the driver, send unsupported tab URIs
 * to a browser intent, and send driver errors and completion to the presenter and the parent
 * listener.
 */
package com.fendetra.patientapp.core.root.loggedin.bot

import android.net.Uri
import com.fendetra.patientapp.core.components.exit.ExitOverlayListener
import com.fendetra.patientapp.core.root.browser.ChromeCustomTabInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.botpage.BotPageInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.fixup.FixupBotDriver
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPagePresentationState
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.OnboardingBotDriver
import com.fendetra.patientapp.core.root.loggedin.bot.plugin.BotDriver
import com.fendetra.patientapp.core.service.IntentLauncher
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.service.UINotificationService
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.Scheduler
import javax.inject.Inject

class BotInteractor : Interactor<BotInteractor.BotPresenter, BotRouter>() {
  /**
   * Assigned only in didBecomeActive, so reading it earlier, for example from BotPageListListener,
   * throws because the lateinit value is not yet set.
   */
  lateinit var driver: BotDriver

  @Inject lateinit var driverToUse: BotBuilder.BotDriverToUse
  @Inject lateinit var exitOverlayListener: ExitOverlayListener
  @Inject lateinit var fixupBotDriver: FixupBotDriver
  @Inject lateinit var intentLauncher: IntentLauncher
  @Inject lateinit var listener: Listener
  @Inject lateinit var logger: Logger
  @Inject lateinit var mainThreadScheduler: Scheduler
  @Inject lateinit var onboardingBotDriver: OnboardingBotDriver
  @Inject lateinit var presenter: BotPresenter
  @Inject lateinit var uiNotificationService: UINotificationService

  override fun didBecomeActive(savedInstanceState: Bundle?) {
    exitOverlayListener.ribAttached()

    // The when covers both enum constants with no else branch, so any new constant needs its own
    // branch here.
    driver =
        when (driverToUse) {
          BotBuilder.BotDriverToUse.ONBOARDING_BOT_DRIVER -> onboardingBotDriver
          BotBuilder.BotDriverToUse.FIXUP_BOT_DRIVER -> fixupBotDriver
        }

    // attachHeader does nothing once a header exists, so a second activation keeps the first
    // header.
    router.attachHeader(driver.header)

    driver.header
        .observeOn(mainThreadScheduler)
        .map { it.barBuilder == null }
        .autoDisposable(this)
        .subscribe(BotInteractorVisibilityConsumer(this))

    // The current page is taken down before the next one is shown.
    driver.page
        .observeOn(mainThreadScheduler)
        .switchMap { newPage ->
          router.detachPage()
              .andThen(Observable.just(newPage))
        }
        .autoDisposable(this)
        .subscribe(router::attachPage)

    // Called after both subscriptions are set up, so subscribers are in place before the driver
    // starts.
    driver.start()
  }

  override fun handleBackPress(): Boolean {
    val page = router.page
    // The header gets the press only when there is no page or the page declines it. True is
    // returned in every case, so the press never reaches the parent.
    if (page == null || !page.handleBackPress()) {
      router.header?.handleBackPress()
    }
    return true
  }

  override fun willResignActive() {
    exitOverlayListener.ribDetached()
  }

  inner class BotPageListListener : BotPageInteractor.Listener {
    override fun presentationStateUpdated(
      presentationState: BotPagePresentationState,
    ) {
      driver.presentationStateUpdated(presentationState)
    }
  }

  inner class ChromeCustomTabListener : ChromeCustomTabInteractor.Listener {
    override fun tabClosed() = Unit

    override fun tabNotSupported(uri: Uri) {
      intentLauncher.startBrowserIntent(uri.toString())
    }
  }

  inner class DriverListener : OnboardingBotDriver.Listener, FixupBotDriver.Listener {
    override fun displayErrorToast() {
      presenter.showErrorToast()
    }

    override fun done() {
      listener.removeBot()
    }
  }

  interface Listener {
    fun removeBot()
  }

  interface BotPresenter {
    fun showErrorToast()
  }
}
