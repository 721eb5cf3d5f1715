/*
 * Reacts to the result of posting a dependent profile by choosing a presenter or listener action
 * from the response's concrete type. A no-match failure flags the date of birth as mismatched.
 * Success hands a new dependent record to the listener. A temporary failure shows a network-error
 * toast. Any other result, including null, shows a generic error toast.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.profilesetup

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.checkinflow.CheckInPatientDependent
import com.fendetra.patientapp.core.service.PostDependentNoMatchFailure
import com.fendetra.patientapp.core.service.PostDependentResponse
import com.fendetra.patientapp.core.service.PostDependentSuccess
import com.fendetra.patientapp.core.service.PostDependentTemporaryFailure

import io.reactivex.functions.Consumer

/**
 * An io.reactivex.Consumer object which handles the result of posting the dependent profile
 *
 */
class PostDependentResponseConsumer(
        private val interactor: ProfileSetupInteractor
) : Consumer<PostDependentResponse> {
    override fun accept(t: PostDependentResponse?) {
        with(interactor) {
            when (t) {
                is PostDependentNoMatchFailure -> {
                    presenter.showDobErrors(true)
                }
                is PostDependentSuccess -> {
                    val response = t.postDependentResponse
                    // The new record takes its patient ID and issues from the server response, its
                    // names and date of birth from the interactor's stored dependent, and the
                    // preferred name as currently typed in the presenter.
                    listener.profileCreated(CheckInPatientDependent(
                            patientId = response.patientId,
                            firstName = checkInPatientDependent.firstName,
                            lastName = checkInPatientDependent.lastName,
                            preferredName = presenter.patientPreferredName,
                            dateOfBirth = checkInPatientDependent.dateOfBirth,
                            issues = response.issues
                    ))
                }
                is PostDependentTemporaryFailure -> {
                    presenter.showErrorToast(R.string._986c_temporary_network_error)
                }
                else -> {
                    presenter.showErrorToast(R.string._986c_error_generic)
                }
            }
        }
    }

}
