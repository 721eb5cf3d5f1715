/*
 * Tests `PlaceSearchListInteractor` against a new `StubServer` that answers Google Places calls
 * through a real Retrofit target. The computation scheduler is a `TestScheduler`, so timed work
 * runs only when the test moves time forward, while main-thread work runs inline on trampoline.
 * Services the tests do not use are dynamic proxies made by `fake`, which answer named methods
 * with fixed values. `FakePresenter` pushes search text and selections in through subjects and
 * records each result list and spinner state.
 */
package com.fendetra.patientapp.core.components.places.list

import com.fendetra.patientapp.core.components.places.Place
import com.fendetra.patientapp.core.components.places.PlaceType
import com.fendetra.patientapp.core.redux.api.GooglePlacesApi
import com.fendetra.patientapp.core.redux.api.target.GooglePlacesApiTarget
import com.fendetra.patientapp.core.service.LocationService
import com.fendetra.patientapp.core.service.PermissionsService
import com.fendetra.patientapp.core.service.RestRequestService
import com.fendetra.patientapp.core.util.interceptor.GoogleApiKeyInterceptor
import com.fendetra.stubserver.StubServer
import com.google.common.base.Optional
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import com.uber.rib.core.Interactor_MembersInjector
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

class PlaceSearchListInteractorTest {

    /**
     * A new server for each test instance, shut down after each test.
     */
    private val server = StubServer.startNew()
    private val computation = TestScheduler()
    private val presenter = FakePresenter()
    private val selected = mutableListOf<Place>()

    @After
    fun stop() = server.shutdown()

    // Typing a query searches the stand-in's Google Places; picking a result looks up its details,
    // and the full place goes to the caller.
    @Test
    fun searchShowsResultsAndThePickedPlaceGoesToTheCaller() {
        start(PlaceType.PHARMACY)

        presenter.searchTextChanged.onNext("main street")
        // Moves virtual time forward two seconds so that timed work on the computation scheduler,
        // including the search, runs now.
        computation.advanceTimeBy(2, TimeUnit.SECONDS)

        // Expects exactly one `setResults` call holding exactly one place.
        val result = presenter.results.single().single()
        assertEquals("Main Street Pharmacy", result.name)

        presenter.placeSelected.onNext(result)
        // The details lookup also waits on computation time, so time is moved forward again before
        // checking the selection.
        computation.advanceTimeBy(250, TimeUnit.MILLISECONDS)

        // The picked result's details fill in the address, city, state, zip and phone.
        assertEquals(
            Place(name = "Main Street Pharmacy", address = "120 Main St", city = "Springfield", state = "IL",
                zipCode = "62701", phone = "(217) 555-0101"),
            selected.single()
        )
    }

    // No match, and no location for the nearby retry: an empty list, so the view shows its
    // no-results state with the manual entry.
    @Test
    fun searchWithNoResultGivesAnEmptyList() {
        start(PlaceType.PCP)

        presenter.searchTextChanged.onNext("nowhere clinic")
        computation.advanceTimeBy(2, TimeUnit.SECONDS)

        // Exactly one `setResults` call, with an empty list.
        assertEquals(listOf(emptyList<Place.FormattedPlace>()), presenter.results)
        // The last spinner state is false, so the spinner ends hidden.
        assertEquals(true, presenter.spinner.last().not())
    }

    private fun start(placeType: PlaceType) {
        val target = Retrofit.Builder()
            .baseUrl(server.url)
            .client(OkHttpClient.Builder().addInterceptor(GoogleApiKeyInterceptor("test-key")).build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(GooglePlacesApiTarget::class.java)
        val interactor = PlaceSearchListInteractor().apply {
            presenter = this@PlaceSearchListInteractorTest.presenter
            listener = object : PlaceSearchListInteractor.Listener {
                override fun canceled() {}
                override fun selectedPlace(place: Place, placeType: PlaceType) { selected.add(place) }
                override fun manuallyEnterClicked() {}
            }
            // With an absent location, there is nothing to search near.
            locationService = fake<LocationService>("currentLocationWithoutExceptions" to Observable.just(Optional.absent<android.location.Location>()))
            // `fake` with no answers returns null for every method; a method with a primitive
            // return type would fail when null is unboxed.
            analyticsService = fake()
            // Proxies match on the JVM method name, so a Kotlin property is answered through its
            // getter's name.
            restRequestService = fake<RestRequestService>("getHasNetworkError" to Observable.just(false))
            permissionsService = fake<PermissionsService>("requestPermissions" to Observable.just(false))
            computationScheduler = computation
            // Trampoline runs main-thread work at once on the calling thread, so presenter calls
            // are recorded before the assertions.
            mainThreadScheduler = Schedulers.trampoline()
            this.placeType = placeType
            googlePlacesApi = GooglePlacesApi(target)
            pharmacySearchService = fake()
            profileService = fake()
            featureFlagService = fake()
        }
        Interactor_MembersInjector.injectPresenter(interactor, presenter)
        Interactor::class.java.getDeclaredMethod("dispatchAttach", Bundle::class.java)
            .apply { isAccessible = true }
            .invoke(interactor, null)
    }

    private inline fun <reified T> fake(vararg answers: Pair<String, Any?>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name]
        } as T

    private class FakePresenter : PlaceSearchListInteractor.PlaceSearchListPresenter {
        val results = mutableListOf<List<Place.FormattedPlace>>()
        val spinner = mutableListOf<Boolean>()
        override val searchTextChanged = PublishSubject.create<String>()
        override val placeSelected = PublishSubject.create<Place.FormattedPlace>()
        override val backClicked = PublishSubject.create<Unit>()
        override val manuallyEnterClicked = PublishSubject.create<Unit>()
        /**
         * Keeps every result list in order and ignores the query.
         */
        override fun setResults(query: String, results: List<Place.FormattedPlace>) { this.results.add(results) }
        override fun clearResults() {}
        override fun showSearchProgressSpinner(showSpinner: Boolean) { spinner.add(showSpinner) }
        override fun focusSearchField() {}
        override fun setManualEntryString(hint: Int) {}
        override fun displayToast(message: Int) {}
        override fun closeKeyboard() {}
    }
}
