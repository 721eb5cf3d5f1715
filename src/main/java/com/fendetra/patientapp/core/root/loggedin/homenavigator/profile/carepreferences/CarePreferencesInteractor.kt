/*
 * Drives the care preferences screen: once active it subscribes to the presenter's back, pharmacy
 * and PCP clicks and to the profile service's pharmacy and PCP data, passing each to a consumer
 * bound to this interactor. Pharmacy and PCP clicks are first flatMapped through fetchers and,
 * like the profile data, observed on the main thread scheduler. Back presses go to the router's
 * place search child before the parent listener.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.carepreferences

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.components.places.Place
import com.fendetra.patientapp.core.components.places.PlaceSearchInteractor
import com.fendetra.patientapp.core.components.places.PlaceType
import com.fendetra.patientapp.core.service.IdentityService
import com.fendetra.patientapp.core.service.ProfileService
import com.fendetra.patientapp.core.service.UINotificationService
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.Scheduler
import javax.inject.Inject

class CarePreferencesInteractor : Interactor<CarePreferencesInteractor.CarePreferencesPresenter,
    CarePreferencesRouter>() {

  /**
   * All fields are injected by Dagger and must be set before didBecomeActive, since a lateinit
   * property throws on early access.
   */
  @Inject lateinit var presenter: CarePreferencesPresenter
  @Inject lateinit var uiNotificationService: UINotificationService
  @Inject lateinit var profileService: ProfileService
  @Inject lateinit var listener: Listener
  @Inject lateinit var mainThreadScheduler: Scheduler
  @Inject lateinit var identityService: IdentityService

  override fun didBecomeActive(bundle: Bundle?) {
    // Every subscription uses autoDisposable(this), so it ends when this interactor leaves its
    // active scope.
    presenter.getBackClicks()
        .autoDisposable(this)
        .subscribe(BackClickConsumer(this))

    presenter.getPharmacyClicks()
        .flatMap(PharmacyDetailsFetcher(this))
        .observeOn(mainThreadScheduler)
        .autoDisposable(this)
        .subscribe(PharmacyPlaceSearchConsumer(this))

    presenter.getPcpClicks()
        .flatMap(PcpFetcher(this))
        .observeOn(mainThreadScheduler)
        .autoDisposable(this)
        .subscribe(PcpPlaceSearchConsumer(this))

    profileService.getPharmacyDetails()
        .observeOn(mainThreadScheduler)
        .autoDisposable(this)
        .subscribe(PharmacyModelConsumer(this))

    profileService.getPcp()
        .observeOn(mainThreadScheduler)
        .autoDisposable(this)
        .subscribe(PcpDetailsConsumer(this))
  }

  /**
   * The place search child gets the press first; with no child the null becomes false and the
   * parent listener is told. True is always returned, so the press never propagates further.
   */
  override fun handleBackPress(): Boolean {
    if (!(router.placeSearchRouter?.handleBackPress() ?: false)) {
      listener.backClicked()
    }
    return true
  }

  interface CarePreferencesPresenter {
    fun getPharmacyClicks(): Observable<Unit>
    fun getPcpClicks(): Observable<Unit>
    fun getBackClicks(): Observable<Unit>
    fun setInitialFocusForAccessibility()

    fun setPharmacyDetails(viewModel: PharmacyViewModel)
    fun showNoPharmacyDetails()
    fun setPcpDetails(details: String)
    fun showNoPcpDetails()
  }

  interface Listener {
    fun backClicked()
  }

  /**
   * Inner class so it can reach this interactor's router and presenter; the other callbacks are
   * left empty.
   */
  inner class PlaceSearchListener : PlaceSearchInteractor.Listener {
    override fun skippedPlaceSelection(placeType: PlaceType) {
      // NO OP
    }

    override fun backPressed(placeType: PlaceType) {
      // All four place types act the same: remove the place search and return accessibility focus
      // to the screen.
      when (placeType) {
        PlaceType.PHARMACY -> {
          router.popPlaceSearch()
          presenter.setInitialFocusForAccessibility()
        }
        PlaceType.PCP -> {
          router.popPlaceSearch()
          presenter.setInitialFocusForAccessibility()
        }
        PlaceType.PHARMACY_PEDIATRIC -> {
          router.popPlaceSearch()
          presenter.setInitialFocusForAccessibility()
        }
        PlaceType.PCP_PEDIATRIC -> {
          router.popPlaceSearch()
          presenter.setInitialFocusForAccessibility()
        }
      }
    }

    override fun continueCheckIn(
        place: Place?,
        placeType: PlaceType,
        checkedIn: Boolean
    ) {
      // no op
    }

    override fun setInitialFocusForAccessibility() {
      // no op
    }

  }
}
