/*
 * Drives the place-search home card. Once it is active, it routes the presenter's edit, search and
 * remove clicks, plus the injected continue stream, to consumers. It then shows either a search
 * prompt or the place's details, logs a display event and sets the title and subtitle. Every
 * lateinit field must be set before didBecomeActive, or reading it throws. Back presses are handed
 * to the presenter, whose collapseCard result decides whether the press counts as handled.
 */
package com.fendetra.patientapp.core.components.places.home

import android.content.res.Resources

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.components.places.Place
import com.fendetra.patientapp.core.components.places.PlaceType
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor

import io.reactivex.Observable
import io.reactivex.Scheduler

class PlaceSearchHomeInteractor : Interactor<PlaceSearchHomeInteractor.PlaceSearchHomePresenter, PlaceSearchHomeRouter>() {

  lateinit var presenter: PlaceSearchHomePresenter
  lateinit var listener: Listener
  var place: Place? = null
  lateinit var placeType: PlaceType
  lateinit var continueButtonClicked: Observable<Unit>
  lateinit var mainThreadScheduler: Scheduler
  lateinit var analyticsService: AnalyticsService
  lateinit var resources: Resources

  /**
   * autoDisposable binds each subscription to this interactor, so the subscription ends when the
   * interactor deactivates.
   */
  override fun didBecomeActive(savedInstanceState: Bundle?) {
    presenter.editClicked
        .autoDisposable(this)
        .subscribe(EditClickedConsumer(this))

    presenter.dummySearchClicked
        .autoDisposable(this)
        .subscribe(SearchClickedConsumer(this))

    // The continue stream is injected from the parent, so it is moved onto the main-thread
    // scheduler before its consumer runs.
    continueButtonClicked
        .observeOn(mainThreadScheduler)
        .autoDisposable(this)
        .subscribe(ContinueClickedConsumer(this))

    presenter.removeClicked
        .autoDisposable(this)
        .subscribe(RemoveClickedConsumer(this))

    // A null or blank place shows the search prompt. Otherwise the details are shown, with address
    // A, city C, state S and zip Z joined as "A\nC, S Z".
    if (place == null || place!!.isBlank) {
      presenter.showDummySearch()
    } else {
      presenter.showDetails()
      presenter.setDetails(
          place!!.name,
          "${place!!.address}\n${place!!.city}, ${place!!.state} ${place!!.zipCode}",
          if (!place!!.phone.isBlank() && !place!!.fax.isBlank()) {
            resources.getString(R.string._986c_place_phone_and_fax_template, place!!.phone, place!!.fax)
          } else if (!place!!.phone.isBlank()) {
            resources.getString(R.string._986c_place_phone_template, place!!.phone)
          } else if (!place!!.fax.isBlank()) {
            resources.getString(R.string._986c_place_fax_template, place!!.fax)
          } else {
            null
          }
      )
    }

    // The first two place types are logged as pharmacy check-ins, the next two as PCP check-ins
    when (placeType.ordinal) {
      0, 1 -> analyticsService.checkInPharmacy("CheckInPlaceDisplay")
      2, 3 -> analyticsService.checkInPCP("CheckInPlaceDisplay")
    }

    presenter.setTitle(placeType.title)
    presenter.setSubtitle(placeType.description)
    presenter.setInitialAccessibilityFocus()
  }

  /**
   * Whether the back press is handled depends only on the presenter's collapseCard result.
   */
  override fun handleBackPress(): Boolean {
    return presenter.collapseCard()
  }

  interface PlaceSearchHomePresenter {
    open fun showDummySearch()

    open fun showDetails()

    open fun collapseCard(): Boolean

    open fun setDetails(name: String, address: String, phoneAndFax: String?)

    val editClicked: Observable<Unit>

    val dummySearchClicked: Observable<Unit>

    val removeClicked: Observable<Unit>

    open fun setTitle(title: Int)

    open fun setSubtitle(subtitle: Int)

    open fun setInitialAccessibilityFocus()
  }

  interface Listener {
    fun searchClicked()
    fun continueClicked()
    fun removeClicked(placeType: PlaceType)
    fun editClicked()
  }
}
