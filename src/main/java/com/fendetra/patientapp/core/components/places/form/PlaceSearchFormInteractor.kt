/*
 * Drives the place form screen from its presenter's streams. On activation it labels the form from
 * the place type and prefills the fields when a starting place exists. It then subscribes to three
 * streams: the combined field values, save clicks and cancel clicks. The combined stream keeps
 * formData current and toggles the save button, while save and cancel clicks become listener
 * calls. Every subscription is tied to this interactor through autoDisposable, so each one ends
 * when the interactor deactivates.
 */
package com.fendetra.patientapp.core.components.places.form

import androidx.annotation.StringRes
import com.fendetra.patientapp.core.components.places.Place
import com.fendetra.patientapp.core.components.places.PlaceType
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.functions.Function7
import javax.inject.Inject

/**
 * The form for entering or editing a place by hand. Save is enabled while any field holds text;
 * saving hands the typed place to the listener, cancel drops it.
 */
class PlaceSearchFormInteractor : Interactor<PlaceSearchFormInteractor.CheckInPcpEditPresenter, PlaceSearchFormRouter>() {

    @Inject lateinit var presenter: CheckInPcpEditPresenter
    @Inject lateinit var listener: Listener

    /**
     * Must be assigned before didBecomeActive runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var placeType: PlaceType

    /**
     * The place the form is opened with; null opens it empty.
     */
    var initialPlace: Place? = null

    /**
     * The place as the fields hold it now.
     */
    var formData: Place = Place()

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        presenter.setTitle(placeType.title)
        presenter.setPlaceNameLabel(placeType.labelName)
        // Prefilling happens only for a non-null initialPlace. With null, none of the seven
        // setters are called.
        initialPlace?.let { place ->
            presenter.setName(place.name)
            presenter.setAddress(place.address)
            presenter.setCity(place.city)
            presenter.setState(place.state)
            presenter.setZip(place.zipCode)
            presenter.setPhoneNumber(place.phone)
            presenter.setFaxNumber(place.fax)
        }

        // combineLatest emits only after each of the seven fields has emitted at least once, and
        // then again on every change. Until that first emission, formData stays an empty Place().
        // Example: name "Clinic" with the other six fields empty yields Place(name = "Clinic",
        // address = "", ...).
        Observable.combineLatest(
            presenter.name,
            presenter.address,
            presenter.city,
            presenter.state,
            presenter.zip,
            presenter.phoneNumber,
            presenter.faxNumber,
            Function7<String, String, String, String, String, String, String, Place> { name, address, city, state, zip, phone, fax ->
                Place(name = name, address = address, city = city, state = state, zipCode = zip, fax = fax, phone = phone)
            }
        )
            .doOnNext { formData = it }
            .map(IsNotBlankPlaceFunction)
            .autoDisposable(this)
            .subscribe(SaveButtonEnabledConsumer(this))

        // The result of FormDataFunction is cast to Place, so a value of any other type would end
        // the stream with ClassCastException.
        presenter.saveClicks
            .map(FormDataFunction(this))
            .cast(Place::class.java)
            .autoDisposable(this)
            .subscribe(EditedPlaceConsumer(this))

        // Cancel clicks are handed to CancelClicksConsumer with this interactor and do not read
        // formData here.
        presenter.cancelClicks
            .autoDisposable(this)
            .subscribe(CancelClicksConsumer(this))
    }

    interface Listener {
        fun editedPlace(place: Place, placeType: PlaceType)
        fun cancelClicks(placeType: PlaceType)
    }

    interface CheckInPcpEditPresenter {
        val saveClicks: Observable<Unit>
        val cancelClicks: Observable<Unit>
        val name: Observable<String>
        val address: Observable<String>
        val city: Observable<String>
        val state: Observable<String>
        val zip: Observable<String>
        val phoneNumber: Observable<String>
        val faxNumber: Observable<String>

        fun closeKeyboard()
        fun saveButtonEnabled(enabled: Boolean)
        fun setTitle(@StringRes titleRes: Int)
        fun setPlaceNameLabel(@StringRes labelRes: Int)
        fun setName(name: String)
        fun setAddress(address: String)
        fun setCity(city: String)
        fun setState(state: String)
        fun setZip(zip: String)
        fun setPhoneNumber(phoneNumber: String)
        fun setFaxNumber(faxNumber: String)
    }
}
