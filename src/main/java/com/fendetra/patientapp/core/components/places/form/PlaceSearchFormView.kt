/*
 * Android view for the place search form that serves as the interactor's presenter. It exposes
 * header clicks and field edits as observables, and it takes setter calls that fill the inputs,
 * labels, title and save button state. Most streams find their child view once, on first access,
 * and cache the stream they build. The state stream instead repeats its lookup on every access.
 */
package com.fendetra.patientapp.core.components.places.form

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import android.widget.TextView
import com.jakewharton.rxbinding3.widget.textChanges
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.CancelSaveHeader
import com.fendetra.patientapp.core.android.controls.EditTextWithFont
import com.fendetra.patientapp.core.android.controls.FormFieldV2
import com.fendetra.patientapp.core.android.controls.StateFormV2
import com.fendetra.patientapp.core.util.hideSoftKeyboard
import com.fendetra.patientapp.core.util.observables.shareAndRepeatLast
import io.reactivex.Observable
import kotlin.lazy

class PlaceSearchFormView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs, 0), PlaceSearchFormInteractor.CheckInPcpEditPresenter {
    /**
     * Lazy delegates defer findViewById until the first read, so these properties must not be read
     * before inflation has finished, or the child will not be found.
     */
    override val saveClicks: Observable<Unit> by lazy { findViewById<CancelSaveHeader>(R.id.places_edit_header).saveHeaderClicks }

    override val cancelClicks: Observable<Unit> by lazy { findViewById<CancelSaveHeader>(R.id.places_edit_header).cancelHeaderClicks }

    /**
     * textChanges emits the current text on subscription and again on each edit, including edits
     * made by the setters below; each value is mapped to a String here.
     */
    override val name: Observable<String>  by lazy {
        findViewById<EditTextWithFont>(R.id.place_name_input).textChanges().map { it.toString() }.shareAndRepeatLast()
    }

    override val address: Observable<String>  by lazy {
        findViewById<EditTextWithFont>(R.id.place_address_input).textChanges().map { it.toString() }.shareAndRepeatLast()
    }

    override val city: Observable<String>  by lazy {
        findViewById<EditTextWithFont>(R.id.place_city_input).textChanges().map { it.toString() }.shareAndRepeatLast()
    }

    /**
     * This is a plain getter, not lazy, so each read repeats the lookup and returns whatever
     * selectedStateValue yields at that moment.
     */
    override val state: Observable<String>
        get() = findViewById<StateFormV2>(R.id.place_state_form).selectedStateValue

    override val zip: Observable<String>  by lazy {
        findViewById<EditTextWithFont>(R.id.place_zip_input).textChanges().map { it.toString() }.shareAndRepeatLast()
    }

    override val phoneNumber: Observable<String>  by lazy {
        findViewById<EditTextWithFont>(R.id.place_phone_input).textChanges().map { it.toString() }.shareAndRepeatLast()
    }

    override val faxNumber: Observable<String>  by lazy {
        findViewById<EditTextWithFont>(R.id.place_fax_input).textChanges().map { it.toString() }.shareAndRepeatLast()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val headerView = findViewById<CancelSaveHeader>(R.id.places_edit_header)
        // The header's accessibility setup is posted to the header's queue so that it runs half a
        // second after inflation ends, not immediately.
        headerView.postDelayed(headerView::setInitialAccessibility, 500L)
    }

    override fun closeKeyboard() {
        hideSoftKeyboard()
    }

    override fun saveButtonEnabled(enabled: Boolean) {
        // Only the save TextView inside the header is toggled; the header's click streams are left
        // as they are.
        findViewById<CancelSaveHeader>(R.id.places_edit_header).findViewById<TextView>(R.id.header_save).isEnabled = enabled
    }

    /**
     * Each setter writes text directly, which also fires that field's text stream. Values pushed
     * in by the interactor therefore come back out through the matching observable.
     */
    override fun setAddress(address: String) {
        findViewById<EditTextWithFont>(R.id.place_address_input).setText(address)
    }

    override fun setCity(city: String) {
        findViewById<EditTextWithFont>(R.id.place_city_input).setText(city)
    }

    override fun setFaxNumber(faxNumber: String) {
        findViewById<EditTextWithFont>(R.id.place_fax_input).setText(faxNumber)
    }

    override fun setName(name: String) {
        findViewById<EditTextWithFont>(R.id.place_name_input).setText(name)
    }

    override fun setPhoneNumber(phoneNumber: String) {
        findViewById<EditTextWithFont>(R.id.place_phone_input).setText(phoneNumber)
    }

    /**
     * Takes a string resource id and resolves it before assigning it to the name field's label.
     */
    override fun setPlaceNameLabel(labelRes: Int) {
        findViewById<FormFieldV2>(R.id.pcp_or_pharmacy_name).labelText = resources.getString(labelRes)
    }

    /**
     * Unlike the text setters, this sets the state selector's selectedState property instead of
     * writing into an EditText.
     */
    override fun setState(state: String) {
        findViewById<StateFormV2>(R.id.place_state_form).selectedState = state
    }

    /**
     * Passing an Int selects the resource-id overload of setText, so titleRes must be a string
     * resource.
     */
    override fun setTitle(titleRes: Int) {
        findViewById<TextView>(R.id.place_edit_heading).setText(titleRes)
    }

    override fun setZip(zip: String) {
        findViewById<EditTextWithFont>(R.id.place_zip_input).setText(zip)
    }
}
