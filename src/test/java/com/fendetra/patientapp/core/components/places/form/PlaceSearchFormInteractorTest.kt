/*
 * Tests `PlaceSearchFormInteractor` with a `FakePresenter`, whose subjects stand for the form's
 * inputs and clicks, and a listener that records saved places. `start` sets the interactor's
 * fields, injects the presenter into the base `Interactor`, then calls its private
 * `dispatchAttach` through reflection, so the attach logic runs without a router. `saveEnabled`
 * records every call to `saveButtonEnabled`, so the tests can check the whole sequence of enabled
 * states.
 */
package com.fendetra.patientapp.core.components.places.form

import com.fendetra.patientapp.core.components.places.Place
import com.fendetra.patientapp.core.components.places.PlaceType
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import com.uber.rib.core.Interactor_MembersInjector
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test

class PlaceSearchFormInteractorTest {

    private val presenter = FakePresenter()
    /**
     * Each saved place with its type, in the order saved.
     */
    private val edited = mutableListOf<Pair<Place, PlaceType>>()

    // Save is offered only once the form holds something; saving hands the typed place over.
    @Test
    fun blankFormCannotBeSavedAndATypedPlaceIsHandedOver() {
        start(initialPlace = null)
        // Attaching gives exactly one state, and a blank form starts disabled.
        assertEquals(listOf(false), presenter.saveEnabled)

        presenter.name.onNext("Oak Family Clinic")
        presenter.city.onNext("Springfield")
        presenter.saveClicks.onNext(Unit)

        // One false at attach, then a true after the name and another after the city: each change
        // checks the form again, and the save click adds no entry.
        assertEquals(listOf(false, true, true), presenter.saveEnabled)
        // Fields not typed keep `Place`'s defaults; the type is the PCP set in `start`.
        assertEquals(Place(name = "Oak Family Clinic", city = "Springfield") to PlaceType.PCP, edited.single())
    }

    // Editing opens the form filled with the place chosen before.
    @Test
    fun editingStartsFromThePlaceChosenBefore() {
        // The interactor pushes `initialPlace` through the presenter's setters, which show up in
        // the subjects' values.
        start(initialPlace = Place(name = "Main Street Pharmacy", zipCode = "62701"))

        assertEquals("Main Street Pharmacy", presenter.name.value)
        assertEquals("62701", presenter.zip.value)
    }

    private fun start(initialPlace: Place?) {
        val interactor = PlaceSearchFormInteractor().apply {
            presenter = this@PlaceSearchFormInteractorTest.presenter
            listener = object : PlaceSearchFormInteractor.Listener {
                override fun editedPlace(place: Place, placeType: PlaceType) { edited.add(place to placeType) }
                override fun cancelClicks(placeType: PlaceType) {}
            }
            placeType = PlaceType.PCP
            // `this.` is needed because the parameter has the same name as the property.
            this.initialPlace = initialPlace
        }
        // As its component does: the view is the presenter of the interactor and of its base.
        Interactor_MembersInjector.injectPresenter(interactor, presenter)
        // `dispatchAttach` is not public, so reflection calls it with a null Bundle, meaning no
        // saved state.
        Interactor::class.java.getDeclaredMethod("dispatchAttach", Bundle::class.java)
            .apply { isAccessible = true }
            .invoke(interactor, null)
    }

    /**
     * The behavior subjects start as empty strings and keep their latest value. The setters write
     * into them, so a value set by the interactor also comes back to it as input.
     */
    private class FakePresenter : PlaceSearchFormInteractor.CheckInPcpEditPresenter {
        val saveEnabled = mutableListOf<Boolean>()
        override val saveClicks = PublishSubject.create<Unit>()
        override val cancelClicks = PublishSubject.create<Unit>()
        override val name = BehaviorSubject.createDefault("")
        override val address = BehaviorSubject.createDefault("")
        override val city = BehaviorSubject.createDefault("")
        override val state = BehaviorSubject.createDefault("")
        override val zip = BehaviorSubject.createDefault("")
        override val phoneNumber = BehaviorSubject.createDefault("")
        override val faxNumber = BehaviorSubject.createDefault("")
        override fun closeKeyboard() {}
        /**
         * Records each enabled state instead of changing a view.
         */
        override fun saveButtonEnabled(enabled: Boolean) { saveEnabled.add(enabled) }
        override fun setTitle(titleRes: Int) {}
        override fun setPlaceNameLabel(labelRes: Int) {}
        override fun setName(name: String) = this.name.onNext(name)
        override fun setAddress(address: String) = this.address.onNext(address)
        override fun setCity(city: String) = this.city.onNext(city)
        override fun setState(state: String) = this.state.onNext(state)
        override fun setZip(zip: String) = this.zip.onNext(zip)
        override fun setPhoneNumber(phoneNumber: String) = this.phoneNumber.onNext(phoneNumber)
        override fun setFaxNumber(faxNumber: String) = this.faxNumber.onNext(faxNumber)
    }
}
