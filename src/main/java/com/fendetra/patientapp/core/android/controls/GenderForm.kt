/*
 * Lets the user pick a gender from a SpinnerButton of localized labels, with a free-text detail
 * field. A bidirectional map links each label to a GenderType, so reads go from label to type and
 * writes go from type back to label. The init block inflates the layout, fills the spinner and
 * shows the text field only for OTHER. Callers read or write genderTypePair, or observe
 * genderTypePairChanges.
 */
package com.fendetra.patientapp.core.android.controls

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.google.common.base.Optional
import com.google.common.collect.BiMap
import com.google.common.collect.HashBiMap
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.network.model.profile.GenderType
import com.fendetra.patientapp.core.util.observables.asOptional
import com.fendetra.patientapp.core.util.observables.combineLatest
import com.fendetra.patientapp.core.util.observables.ifTrue
import com.fendetra.patientapp.core.util.textValue
import io.reactivex.Observable

// Gender is picked from a spinner, with a free-text field for additional detail.
class GenderForm(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {
    /**
     * Declared above init because init reads it. If two labels resolved to the same text, mapOf
     * would keep only the last one, and one GenderType would be dropped.
     */
    internal val stringToChoiceMap: BiMap<String, GenderType> = mapOf(
            resources.getString(R.string._986c_female) to GenderType.FEMALE,
            resources.getString(R.string._986c_male) to GenderType.MALE,
            resources.getString(R.string._986c_non_binary) to GenderType.NON_BINARY,
            resources.getString(R.string._986c_other) to GenderType.OTHER
    ).run { HashBiMap.create(this) }

    /**
     * Lazy, so the views are looked up on first use, after inflation. Emits absent when the label
     * has no GenderType. Otherwise it emits the type with the current text, even while the text
     * field is hidden.
     */
    val genderTypePairChanges: Observable<Optional<Pair<GenderType, String>>> by lazy {
        findViewById<SpinnerButton>(R.id.gender_spinner).selectedValue
            .map { stringToChoiceMap[it].asOptional() }
            .combineLatest(
                findViewById<EditText>(R.id.additional_gender).textValue(true),
                { genderType, additionalGender ->
                    if (genderType.isPresent) {
                        Pair(genderType.get(), additionalGender).asOptional()
                    } else {
                        Optional.absent<Pair<GenderType, String>>()
                    }
                }
            )
    }

    init {
        LayoutInflater.from(context).inflate(R.layout._986c_gender_form, this)
        // Skipped in layout editor previews, where the spinner streams are not wired.
        if (!isInEditMode) {
            findViewById<SpinnerButton>(R.id.gender_spinner).apply {
                items = stringToChoiceMap.keys.toList()
                // These are two opposite filters. A label that maps to OTHER shows the text field.
                // Any other label hides it, including one missing from the map, because null is
                // not OTHER.
                selectedValue
                    .filter { stringToChoiceMap[it] == GenderType.OTHER }
                    .subscribe { this@GenderForm.findViewById<EditText>(R.id.additional_gender).visibility = View.VISIBLE }
                selectedValue
                    .filter { stringToChoiceMap[it] != GenderType.OTHER }
                    .subscribe { this@GenderForm.findViewById<EditText>(R.id.additional_gender).visibility = View.GONE }

                popupOpen.ifTrue().subscribe { this@GenderForm.findViewById<EditText>(R.id.additional_gender).clearFocus() }

                // isActivated follows the popup state, and repeated equal values are ignored.
                popupOpen
                    .distinctUntilChanged()
                    .subscribe { isOpen -> this@GenderForm.isActivated = isOpen }
            }
        }
    }

    var genderTypePair
        get() = stringToChoiceMap[findViewById<SpinnerButton>(R.id.gender_spinner).selectedItem]?.let {
            Pair(it, findViewById<EditText>(R.id.additional_gender).text.toString())
        }
        set(genderPair) {
            // A null pair or null type leaves the spinner as it is. A type with no label in the
            // map throws IllegalStateException.
            genderPair?.first?.let { findViewById<SpinnerButton>(R.id.gender_spinner).selectedItem = stringToChoiceMap.inverse()[it] ?: error("Illegal gender state") }
            // Null or empty text leaves the field untouched, so Pair(MALE, "") keeps any earlier
            // detail text.
            if (genderPair?.second.isNullOrEmpty()) {} else findViewById<EditText>(R.id.additional_gender).setText(genderPair?.second)
        }

    override fun setEnabled(enabled: Boolean) {
        findViewById<EditText>(R.id.additional_gender).isEnabled = enabled
        findViewById<SpinnerButton>(R.id.gender_spinner).isEnabled = enabled
    }
}
