/*
 * Builds a Profile holding only sex and gender demographics from the presenter's current
 * selections and passes it to the interactor's listener whenever any event arrives.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.genderidentity

import com.fendetra.patientapp.core.network.model.profile.Demographics
import com.fendetra.patientapp.core.network.model.profile.PatientPersonalInformation
import com.fendetra.patientapp.core.network.model.profile.Profile
import io.reactivex.functions.Consumer

class GenderIdentityDoneConsumer(private val interactor: GenderIdentityInteractor) : Consumer<Any> {

    override fun accept(t: Any) {
        val listener = interactor.listener
        val sexAndGenderPairs = interactor.presenter.getSexAndGenderPairs()
        // The outer pair is (sex, gender); in each inner pair, first is the type and second the
        // custom text, which may be null.
        val (sexPair, genderPair) = sexAndGenderPairs
        listener.done(
            Profile(
                patientPersonalInformation = PatientPersonalInformation(
                    demographics = Demographics(
                        gender = genderPair.first,
                        genderCustom = genderPair.second,
                        sex = sexPair.first,
                        sexCustom = sexPair.second,
                    )

                )
            )
        )
    }
}
