/*
 * Keeps the dob_hint view in step with the typed date of birth, blanking out the part of the
 * MM/DD/YYYY template the user has already typed.
 */
package com.fendetra.patientapp.core.android.controls

import android.widget.TextView

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.setVisible

import io.reactivex.functions.Consumer

import kotlin.math.min

class DobHintUpdater(private val layout: DobFormV2) : Consumer<Pair<Boolean, String>> {
    override fun accept(pair: Pair<Boolean, String>) {
        val (hasEdited, dobEditText) = pair
        // The hint is hidden only while the text is empty and untouched; once the field has been
        // edited, it stays visible even if the text is cleared again.
        if (dobEditText.isEmpty() && !hasEdited) {
            layout.findViewById<TextView>(R.id.dob_hint).setVisible(false)
        } else {
            layout.findViewById<TextView>(R.id.dob_hint).setVisible(true)

            // Update the input hint as the user enters text
            val hintLength = min(10, dobEditText.length)
            // Capping the length at 10 keeps replaceRange inside the 10-character template; e.g.
            // text "12/3" (length 4) gives "    D/YYYY".
            layout.findViewById<TextView>(R.id.dob_hint).text =
                    "MM/DD/YYYY".replaceRange(0, hintLength, " ".repeat(hintLength))
        }
    }
}
