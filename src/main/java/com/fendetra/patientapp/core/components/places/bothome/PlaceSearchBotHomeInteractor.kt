/*
 * Drives the bot place-search card. On activation it forwards the presenter's edit, search and
 * remove clicks, plus the outside continue stream, to the listener. It then fills the card from
 * place or falls back to the search row, logs a display event by place type, and sets the title
 * and accessibility focus. AutoDispose ties every subscription to the interactor's lifecycle. Back
 * presses try to collapse the card's buttons.
 */
package com.fendetra.patientapp.core.components.places.bothome

import android.content.res.Resources
import androidx.annotation.StringRes
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.components.places.Place
import com.fendetra.patientapp.core.components.places.PlaceType
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.uber.autodispose.AutoDispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.Scheduler
import javax.inject.Inject

class PlaceSearchBotHomeInteractor :
  Interactor<PlaceSearchBotHomeInteractor.PlaceSearchBotHomePresenter, PlaceSearchBotHomeRouter>() {

  @Inject lateinit var listener: Listener
  @Inject lateinit var presenter: PlaceSearchBotHomePresenter
  @Inject lateinit var resources: Resources
  @Inject lateinit var continueButtonClicked: Observable<Unit>
  @Inject lateinit var analyticsService: AnalyticsService
  @Inject lateinit var placeType: PlaceType
  @Inject lateinit var mainThreadScheduler: Scheduler
  /**
   * This field is not injected. A null or blank place shows the search row instead of details, and
   * it is read only once, in didBecomeActive.
   */
  @JvmField var place: Place? = null

  override fun didBecomeActive(savedInstanceState: Bundle?) {
    presenter.editClicked.`as`(autoDisposable(this)).subscribe {
      listener.editClicked()
    }

    presenter.dummySearchClicked.`as`(autoDisposable(this)).subscribe {
      listener.searchClicked()
    }

    // The continue stream comes from outside the view, so it is moved onto mainThreadScheduler
    // before the listener runs.
    continueButtonClicked
      .observeOn(mainThreadScheduler)
      .`as`(autoDisposable(this))
      .subscribe {
        listener.continueClicked()
      }

    presenter.removeClicked.`as`(autoDisposable(this)).subscribe {
      // The card switches back to the search row before the listener is told, so the removed place
      // is no longer shown.
      presenter.showDummySearch()
      listener.removeClicked(placeType)
    }

    // The elvis branch fires only for a null or blank place, because let returns setDetails's
    // Unit, which is never null.
    this.place
      ?.takeIf { !it.isBlank }
      ?.let { place ->
        presenter.showDetails()

        presenter.setDetails(
          place.name,
          "${place.address}\n${place.city}, ${place.state} ${place.zipCode}",
          when {
            // Phone and fax both non-blank use the combined template, and a single non-blank value
            // picks its own template. Both blank gives null.
            place.phone.isNotBlank() && place.fax.isNotBlank() -> resources.getString(R.string._986c_place_phone_and_fax_template, place.phone, place.fax)
            place.phone.isNotBlank() -> resources.getString(R.string._986c_place_phone_template, place.phone)
            place.fax.isNotBlank() -> resources.getString(R.string._986c_place_fax_template, place.fax)
            else -> null
          }
        )
      } ?: presenter.showDummySearch()

    // Ordinals 0 and 1 log a pharmacy check-in and 2 and 3 log a PCP one; any other ordinal logs
    // nothing.
    when (placeType.ordinal) {
      0, 1 ->
        analyticsService.checkInPharmacy("CheckInPlaceDisplay")
      2, 3 ->
        analyticsService.checkInPCP("CheckInPlaceDisplay")
    }

    presenter.setTitle(placeType.title)
    presenter.setInitialAccessibilityFocus()
  }

  override fun handleBackPress(): Boolean {
    return presenter.collapseCard()
  }

  interface Listener {
    fun editClicked()
    fun searchClicked()
    fun removeClicked(placeType: PlaceType)
    fun continueClicked()
  }

  interface PlaceSearchBotHomePresenter {
    // region Inputs
    val editClicked: Observable<Unit>
    val removeClicked: Observable<Unit>
    val dummySearchClicked: Observable<Unit>
    // endregion

    // region Outputs
    fun showDetails()
    fun showDummySearch()
    fun setDetails(name: String, details: String, additionalDetails: String?)
    fun setTitle(@StringRes titleRes: Int)
    fun collapseCard(): Boolean
    fun setInitialAccessibilityFocus()
    // endregion
  }
}
