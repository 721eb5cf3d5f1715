/*
 * Maps a fetched Profile into the EditDetailsViewModel that fills the edit form, and copes with a
 * missing personal-information, demographics or contact block at every level.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo.editdetails

import com.fendetra.patientapp.core.network.model.profile.LanguageType
import com.fendetra.patientapp.core.network.model.profile.Profile
import io.reactivex.functions.Function

class EditDetailsInteractorToViewModel : Function<Profile, EditDetailsViewModel> {
    override fun apply(profile: Profile): EditDetailsViewModel = with(profile.patientPersonalInformation) {
        // details is the contact-details block and details2 is the demographics block; the text
        // fields below fall back to an empty string when either block is missing.
        val details = this
            ?.demographics
            ?.patientContactDetails

        val details2 = this
            ?.demographics

        // Sex and gender become null when their base value is missing; otherwise each is paired
        // with its custom text, or "" when there is none. Language defaults to ENGLISH, so a
        // profile with no personal information gives (ENGLISH, null).
        EditDetailsViewModel(
            preferredName = details?.preferredName,
            sex = this
                ?.demographics
                ?.sex
                ?.let { sex ->
                    Pair(
                        sex,
                        this
                            ?.demographics
                            ?.sexCustom
                            .orEmpty()
                    )
                },
            gender = this
                ?.demographics
                ?.gender
                ?.let { gender ->
                    Pair(
                        gender,
                        this
                            ?.demographics
                            ?.genderCustom
                            .orEmpty()
                    )
                },
            language = Pair(
                this?.primaryLanguage ?: LanguageType.ENGLISH,
                this?.otherPrimaryLanguage?.get()
            ),
            address = details?.address1.orEmpty(),
            city = details?.city.orEmpty(),
            state = details?.state.orEmpty(),
            postalCode = details?.postalCode.orEmpty(),
            email = details2?.emailAddress.orEmpty(),
        )
    }
}
