/*
 * Finds the AccountPatientRelationship whose display string from the form equals the selection,
 * checking enum values in declaration order.
 */
package com.fendetra.patientapp.core.android.controls

import com.fendetra.patientapp.core.network.model.checkin.AccountPatientRelationship
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

class RelationshipChoiceLookup(private val form: RelationshipFormV2) : Function<String, Any> {
    override fun apply(selection: String): Any {
        // The first match wins; if none matches, find returns null, which is then wrapped by
        // asOptional.
        val choice = AccountPatientRelationship.values().find {
            selection == form.stringForRelationship(it)
        }

        return choice.asOptional()
    }
}
