/*
 * Combines a spinner of localized sex labels with a free-text field into one value, a SexType
 * paired with the extra text. The spinner shows the map's keys. Spinner selections go back into
 * the SexType through the map, and the setter uses the inverse map to turn a SexType into its
 * label. The form also links focus and text alignment between the two children as the popup opens,
 * closes and changes selection.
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
import com.fendetra.patientapp.core.network.model.profile.SexType
import com.fendetra.patientapp.core.util.observables.asOptional
import com.fendetra.patientapp.core.util.observables.combineLatest
import com.fendetra.patientapp.core.util.observables.ifTrue
import com.fendetra.patientapp.core.util.textValue
import io.reactivex.Observable

class SexFormV2(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * A BiMap so the getter can go from label to SexType and the setter from SexType to label
     * using one table.
     */
    internal val stringToChoiceMap: BiMap<String, SexType> = HashBiMap.create(mapOf(
            resources.getString(R.string._986c_female) to SexType.FEMALE,
            resources.getString(R.string._986c_male) to SexType.MALE,
            resources.getString(R.string._986c_other) to SexType.CUSTOM
    ))

    init {
        LayoutInflater.from(context).inflate(R.layout._986c_sex_form_v2, this)
        // Subscriptions are skipped in the layout editor preview, which only needs the inflated
        // views.
        if(!isInEditMode) {
            findViewById<SpinnerButton>(R.id.sex_spinner).apply {
                items = stringToChoiceMap.keys.toList()
                selectedValue
                        .filter { !it.isEmpty() }
                        .subscribe {
                            textAlignment = View.TEXT_ALIGNMENT_CENTER
                        }
                selectedValue
                        .filter { it.isEmpty() }
                        .subscribe {
                            // An empty selection also wipes the extra text, so no text is left
                            // over without a chosen type.
                            textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                            this@SexFormV2.findViewById<EditText>(R.id.additional_sex).text.clear()
                        }
                popupOpen.ifTrue().subscribe {
                    //Unfocus editText so the ListPopupWindow has access to touch events
                    this@SexFormV2.findViewById<EditText>(R.id.additional_sex).clearFocus()
                }
                // Inside apply, requestFocus targets the spinner; distinctUntilChanged keeps
                // repeated false events from requesting focus again.
                popupOpen.distinctUntilChanged().subscribe {
                    if (!it) requestFocus()
                }
            }
        }
    }

    /**
     * Only the two children are toggled; the container's own enabled flag is left as it is.
     */
    override fun setEnabled(enabled: Boolean) {
        findViewById<EditText>(R.id.additional_sex).isEnabled = enabled
        findViewById<SpinnerButton>(R.id.sex_spinner).isEnabled = enabled
    }

    // region Outputs
     val sexTypePairChanges: Observable<Optional<Pair<SexType, String>>> by lazy {
         // selectedValue starts from an empty string, so combineLatest can emit once the text side
         // has emitted; a label missing from the map, such as "", gives absent whatever the text
         // holds.
         with(findViewById<SpinnerButton>(R.id.sex_spinner).selectedValue
                 .map { stringToChoiceMap[it].asOptional() }) {
            combineLatest(findViewById<EditText>(R.id.additional_sex).textValue(true)) { sexType, additionalSex ->
                if(sexType.isPresent) {
                    Pair(sexType.get(), additionalSex).asOptional()
                } else {
                    Optional.absent()
                }
            }
        }
    }

    var sexTypePair: Pair<SexType, String>?
        get() {
           // Returns null while the spinner shows no label that is in the map.
           val sexType = stringToChoiceMap[findViewById<SpinnerButton>(R.id.sex_spinner).selectedItem] ?: return null
           return Pair(sexType, findViewById<EditText>(R.id.additional_sex).text.toString())
        }
        set(sexTypePair) {
            // A null pair or null type leaves the spinner as it is, but the extra-text line below
            // still runs with null.
            sexTypePair?.first?.also {
                // Throws when the type has no label in the map; labels come from the map's own
                // keys, so the spinner's item check accepts them.
                findViewById<SpinnerButton>(R.id.sex_spinner).selectedItem = stringToChoiceMap.inverse()[it] ?: throw IllegalStateException("Illegal sex state")
            }
            findViewById<EditText>(R.id.additional_sex).setText(sexTypePair?.second)
        }
    // endregion
}
