/*
 * Runs the place search screen: it takes typed queries from the view, sends each to the Google
 * Places search or the pharmacy search depending on the place type, and passes the results and
 * selected places to consumer objects. Two BehaviorSubjects connect the text input to the search
 * pipelines, and each pipeline shows the spinner at once, then debounces, then searches. Taps on
 * results are debounced and then split by whether the place has a googleId, so only those places
 * go through an address lookup. All subscriptions are made in didBecomeActive and are bound to
 * this interactor's lifetime through autoDisposable.
 */
package com.fendetra.patientapp.core.components.places.list

import androidx.annotation.StringRes
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.RequestCode
import com.fendetra.patientapp.core.components.places.Place
import com.fendetra.patientapp.core.components.places.PlaceType
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.redux.api.GooglePlacesApi
import com.fendetra.patientapp.core.redux.api.GooglePlacesSearchResult
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.LocationService
import com.fendetra.patientapp.core.service.PermissionsService
import com.fendetra.patientapp.core.service.PharmacySearchResult
import com.fendetra.patientapp.core.service.PharmacySearchService
import com.fendetra.patientapp.core.service.ProfileService
import com.fendetra.patientapp.core.service.RestRequestService
import com.fendetra.patientapp.core.util.observables.ifFalse
import com.fendetra.patientapp.core.util.observables.ifTrue
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PlaceSearchListInteractor : Interactor<PlaceSearchListInteractor.PlaceSearchListPresenter, PlaceSearchListRouter>() {

  @Inject lateinit var presenter: PlaceSearchListPresenter
  @Inject lateinit var listener: Listener

  @Inject lateinit var locationService: LocationService
  @Inject lateinit var analyticsService: AnalyticsService
  @Inject lateinit var restRequestService: RestRequestService
  @Inject lateinit var permissionsService: PermissionsService

  @Inject lateinit var computationScheduler: Scheduler
  @Inject lateinit var mainThreadScheduler: Scheduler

  @Inject lateinit var placeType: PlaceType
  /**
   * The seed value "" is dropped by the isNotEmpty filter further down, so no search runs when the
   * screen opens.
   */
  internal val googlePlacesSearchSubject = BehaviorSubject.createDefault("")

  @Inject lateinit var googlePlacesApi: GooglePlacesApi

  @Inject lateinit var pharmacySearchService: PharmacySearchService
  @Inject lateinit var profileService: ProfileService
  @Inject lateinit var featureFlagService: FeatureFlagService
  /**
   * Same seeding as googlePlacesSearchSubject; it receives queries only when placeType is
   * PHARMACY_PEDIATRIC.
   */
  internal val surescriptsSearchSubject = BehaviorSubject.createDefault("")

  override fun didBecomeActive(savedInstanceState: Bundle?) {
    // This `when` is used as an expression, so the compiler forces a branch for every PlaceType;
    // adding a type means adding a hint here.
    val hint = when (placeType) {
      PlaceType.PHARMACY, PlaceType.PHARMACY_PEDIATRIC -> R.string._986c_pharmacy_search_manual_entry_cta
      PlaceType.PCP, PlaceType.PCP_PEDIATRIC -> R.string._986c_pcp_search_manual_entry_cta
    }

    presenter.setManualEntryString(hint)
    // Asks for location permission once; only the first true result passes, and the empty
    // subscribe exists only to start the request.
    permissionsService
      .requestPermissions(RequestCode.LOCATION_PERM_PHYSICIAN)
      .ifTrue()
      .firstElement()
      .observeOn(mainThreadScheduler)
      .autoDisposable(this)
      .subscribe { }

    presenter.focusSearchField()

    // route the typed query to the search matching the place type
    presenter.searchTextChanged
      .filter { it.isNotBlank() }
      .autoDisposable(this)
      .subscribe { query ->
        presenter.clearResults()
        // Only PHARMACY_PEDIATRIC uses the pharmacy search service; PHARMACY, PCP and
        // PCP_PEDIATRIC all search Google Places. clearResults runs first so old rows vanish while
        // the new search waits out its debounce.
        if (placeType == PlaceType.PHARMACY_PEDIATRIC) {
          surescriptsSearchSubject.onNext(query)
        } else {
          googlePlacesSearchSubject.onNext(query)
        }
      }

    // Hides the keyboard on every tap, before the 250 ms tap debounce used by the lookup streams
    // below.
    presenter.placeSelected
      .autoDisposable(this)
      .subscribe { presenter.closeKeyboard() }

    presenter.backClicked
      .autoDisposable(this)
      .subscribe { listener.canceled() }

    presenter.manuallyEnterClicked
      .autoDisposable(this)
      .subscribe { listener.manuallyEnterClicked() }

    //// LOADING STATE MANAGEMENT
    presenter.searchTextChanged
      .skip(1)
      .observeOn(mainThreadScheduler)
      .autoDisposable(this)
      .subscribe { presenter.showSearchProgressSpinner(false) }

    // The text-change subscription above hides the spinner on each keystroke after the first one,
    // and this stream shows it again. Typing "cvs" within 2 seconds gives a single search for
    // "cvs" once typing stops, and switchMapSingle drops a search still in flight when a newer
    // query arrives.
    googlePlacesSearchSubject
      .filter { it.isNotEmpty() }

      // ensure spinner displays quickly
      .observeOn(mainThreadScheduler)
      .doOnNext { presenter.showSearchProgressSpinner(true) }

      // throttle search requests
      .debounce(SEARCH_DEBOUNCE_TIME_SECONDS, TimeUnit.SECONDS, computationScheduler)
      .switchMapSingle { query -> searchFromGoogle(query) }

      // handle the search results
      .observeOn(mainThreadScheduler)
      .autoDisposable(this)
      .subscribe(GooglePlacesResultConsumer(this))

    // switchMap takes an Observable here, so one query can produce several result emissions, and
    // each one reaches PharmacySearchResultConsumer until the next query replaces it.
    surescriptsSearchSubject
      .filter { it.isNotEmpty() }

      // ensure spinner displays quickly
      .observeOn(mainThreadScheduler)
      .doOnNext { presenter.showSearchProgressSpinner(true) }

      // throttle search requests to not call API too much
      .debounce(SEARCH_DEBOUNCE_TIME_SECONDS, TimeUnit.SECONDS, computationScheduler)
      .switchMap { query -> searchForPharmacies(query) }
      .observeOn(mainThreadScheduler)
      .autoDisposable(this)
      .subscribe(PharmacySearchResultConsumer(this))

    //// PLACE LOOKUP

    // Google Places - when a user selects an address, we need to look it up.
    // when the addresses are manually entered, this step is skipped.
    presenter.placeSelected
      .debounce(TAP_DEBOUNCE_TIME_MILLISECONDS, TimeUnit.MILLISECONDS, computationScheduler)
      .filter { it.googleId != null }

      // retrieve the address from Google
      .switchMapSingle(PlaceAddressLookupFunction(this))
      .observeOn(mainThreadScheduler)
      .autoDisposable(this)
      .subscribe(GooglePlacesAddressConsumer(this))

    //// PLACE SELECTED WITHOUT GOOGLE API LOOKUP

    // Manually Entered Places - short circuit because we don't have Google Ids
    presenter.placeSelected
      .debounce(TAP_DEBOUNCE_TIME_MILLISECONDS, TimeUnit.MILLISECONDS, computationScheduler)
      .filter { it.googleId == null }
      .observeOn(mainThreadScheduler)
      .autoDisposable(this)
      .subscribe(SelectedPlaceConsumer(this))

    // ANALYTICS
    when (placeType) {
      // Tags the screen view for analytics with the category that matches the place type.
      PlaceType.PHARMACY, PlaceType.PHARMACY_PEDIATRIC -> analyticsService.checkInPharmacy("CheckInPlaceSearch")
      PlaceType.PCP, PlaceType.PCP_PEDIATRIC -> analyticsService.checkInPCP("CheckInPlaceSearch")
    }

  }

  /**
   * Wraps GeneralSearchFunction so the result stays paired with the query that produced it.
   */
  private fun searchFromGoogle(query: String): Single<Pair<String, GooglePlacesSearchResult>> =
    GeneralSearchFunction(this).apply(query)

  /**
   * Same pairing as searchFromGoogle, but the search goes through CurrentLocationSearchFunction
   * and returns an Observable.
   */
  private fun searchForPharmacies(query: String): Observable<Pair<String, PharmacySearchResult>> =
    CurrentLocationSearchFunction(this).apply(query)

  /**
   * Returning true consumes the back press, so cancellation goes only through the listener.
   */
  override fun handleBackPress(): Boolean {
    listener.canceled()
    return true
  }

  /**
   * Reads one value of hasNetworkError and lets ifFalse() decide whether the generic error toast
   * is shown; the toast is posted on the main thread.
   */
  fun showNetworkErrorToast() {
    restRequestService.hasNetworkError
      .take(1)
      .ifFalse()
      .observeOn(mainThreadScheduler)
      .autoDisposable(this)
      .subscribe { presenter.displayToast(R.string.generic_error_snackbar_message) }
  }

  /**
   * Callbacks to the parent of this screen; canceled fires on both the search field's back button
   * and the system back press.
   */
  interface Listener {
    fun canceled()
    fun selectedPlace(place: Place, placeType: PlaceType)
    fun manuallyEnterClicked()
  }

  /**
   * Implemented by PlaceSearchListView. The observables are read once, in didBecomeActive.
   */
  interface PlaceSearchListPresenter {

    fun setResults(query: String, results: List<Place.FormattedPlace>)
    fun clearResults()
    fun showSearchProgressSpinner(showSpinner: Boolean)

    val searchTextChanged: Observable<String>
    val placeSelected: Observable<Place.FormattedPlace>
    val backClicked: Observable<Unit>
    fun focusSearchField()

    fun setManualEntryString(@StringRes hint: Int)

    fun displayToast(@StringRes message: Int)
    fun closeKeyboard()

    val manuallyEnterClicked: Observable<Unit>
  }

  companion object {
    /**
     * A 2 second quiet period is needed before a typed query is sent.
     */
    private const val SEARCH_DEBOUNCE_TIME_SECONDS = 2L
    /**
     * Taps on results less than 250 ms apart count as one selection.
     */
    private const val TAP_DEBOUNCE_TIME_MILLISECONDS = 250L
  }
}
