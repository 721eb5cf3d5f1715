/*
 * Turns the presenter's edited view model into a profile patch and sends it. When invoked, it
 * reads the current patient id and the presenter's updatedViewModel, builds a nested Profile, and
 * subscribes to patchProfileForcefully. The ShowProgress, HideProgress and HandleResult helpers in
 * this package react to subscribe, success, dispose and the final result, so the overlay is shown
 * while the request runs and hidden when it ends.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo.editdetails

import com.fendetra.patientapp.core.network.model.profile.ContactDetails
import com.fendetra.patientapp.core.network.model.profile.Demographics
import com.fendetra.patientapp.core.network.model.profile.LanguageType
import com.fendetra.patientapp.core.network.model.profile.PatientPersonalInformation
import com.fendetra.patientapp.core.network.model.profile.Profile
import com.fendetra.patientapp.core.redux.state.gson.OptionalNullable
import com.uber.autodispose.autoDisposable
import io.reactivex.functions.Consumer

class EditDetailsInteractorSaveProfile(
    private val interactor: EditDetailsInteractor
) : Consumer<Unit> {
    override fun accept(t: Unit) {
        val profileService = interactor.profileService
        // The !! throws if no patient id is set, so this must only run once the identity service
        // holds one.
        val patientId = interactor.identityService.patientId!!

        with(interactor.presenter.updatedViewModel) {
            // A custom language name is sent only for OTHER_LANGUAGE with non-empty text, trimmed;
            // every other case sends explicitNull. For example, (OTHER_LANGUAGE, " Tagalog ")
            // sends "Tagalog", while (ENGLISH, "x") sends explicitNull.
            val primaryLanguageCustom: OptionalNullable<String> = when (language.first) {
                LanguageType.OTHER_LANGUAGE -> if (!language.second.isNullOrEmpty()) {
                    OptionalNullable.of(language.second.toString().trim())
                } else {
                    OptionalNullable.explicitNull()
                }
                else -> OptionalNullable.explicitNull()
            }

            // observeOn comes before the doOnSuccess hook and the subscriber, so those run on the
            // interactor's main-thread scheduler. autoDisposable ties the subscription to the
            // interactor's scope, and an early dispose hides the overlay through doOnDispose.
            profileService.patchProfileForcefully(
                patientId = patientId,
                profile = Profile(
                    patientPersonalInformation = PatientPersonalInformation(
                        demographics = Demographics(
                            patientContactDetails = ContactDetails(
                                preferredName = preferredName,
                                address1 = address,
                                city = city,
                                state = state,
                                postalCode = postalCode
                            ),
                            sex = sex?.first,
                            sexCustom = sex?.second?.trim()?.toString(),
                            gender = gender?.first,
                            genderCustom = gender?.second?.trim()?.toString(),
                            emailAddress = email
                        ),
                        primaryLanguage = language.first,
                        otherPrimaryLanguage = primaryLanguageCustom
                    )
                )
            )
                .observeOn(interactor.mainThreadScheduler)
                .doOnSubscribe(EditDetailsInteractorShowProgressOnSubscribe(interactor))
                .doOnSuccess(EditDetailsInteractorHideProgressOnSuccess(interactor))
                .doOnDispose(EditDetailsInteractorHideProgressOnDispose(interactor))
                .autoDisposable(interactor)
                .subscribe(EditDetailsInteractorHandleResult(interactor))
        }
    }
}
