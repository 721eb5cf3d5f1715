/*
 * Turns a profile fetch result into the personal-information screen's state: a success hides the
 * error and hands the presenter a PersonalInformationViewModel, while a failure only shows the
 * error. The view model is built inside interactor.resources, which reads the format strings,
 * placeholder texts and one colour once and then fills each field from the payload's demographics
 * and contact details. Fields with no data fall back to prebuilt SpannableString placeholders, so
 * some view model fields carry styled text and others plain formatted strings.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo

import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.redux.state.gson.asLocalDateLegacy
import com.fendetra.patientapp.core.network.model.profile.GenderType
import com.fendetra.patientapp.core.network.model.profile.LanguageType
import com.fendetra.patientapp.core.network.model.profile.SexType
import com.fendetra.patientapp.core.service.GetProfileFailure
import com.fendetra.patientapp.core.service.GetProfileResult
import com.fendetra.patientapp.core.service.GetProfileRetryableFailure
import com.fendetra.patientapp.core.service.GetProfileSuccess
import com.fendetra.patientapp.core.util.USStatesAndTerritories

import io.reactivex.functions.Consumer

class HandleProfileResult(
    private val interactor: PersonalInformationInteractor
) : Consumer<GetProfileResult> {
    /**
     * The when is used as a statement, so a result matching neither branch changes nothing on
     * screen.
     */
    override fun accept(t: GetProfileResult) {

        when (t) {
            is GetProfileSuccess -> {
                // The error is cleared before the view model is set, so a success that follows an
                // earlier failure hides the error again.
                interactor.presenter.setErrorVisible(false)
                // run makes Resources the receiver, so getString and getColor below are its
                // methods; the block's last expression, the view model, is what setViewModel
                // receives.
                interactor.presenter.setViewModel(interactor.resources.run {

                    val legalNameFormat = getString(R.string._986c_personal_information_legal_name_format)
                    val preferredNameFormat = getString(R.string._986c_details_preferred_name_format)
                    val dateOfBirthFormat = getString(R.string._986c_personal_information_date_of_birth_format)
                    val assignedSexFormat = getString(R.string._986c_details_assigned_sex_format)
                    val genderIdentityFormat = getString(R.string._986c_details_gender_identity_format)
                    val sexFormat = getString(R.string._986c_details_sex_format)
                    val primaryLanguageFormat = getString(R.string._986c_details_language_format)
                    val addressFormat = getString(R.string._986c_details_address_format)
                    val preferredNameNone = getString(R.string._986c_preferred_name_none)
                    val notSelected = getString(R.string._986c_details_not_selected)
                    val address = getString(R.string._986c_no_address_on_file)
                    // getColor with a null theme resolves the colour without any theme attributes.
                    val notBlack56 = getColor(R.color._986c_black_56, null)

                    // Placeholder texts are tinted grey from the given offset to the end.
                    val addressSpan = SpannableString(address).apply {
                        // Unlike the other placeholders, this span covers the whole address text,
                        // from 0 to its length.
                        setSpan(
                            ForegroundColorSpan(notBlack56),
                            0, length, 0
                        )
                    }

                    val preferredNameSpan = SpannableString(
                        preferredNameFormat
                            .format(preferredNameNone)
                    ).apply {
                        // setSpan throws if the start 15 is past the formatted text's length, so
                        // the preferred-name format filled with the none text must be at least
                        // that long.
                        setSpan(
                            ForegroundColorSpan(notBlack56),
                            15, length, 0
                        )
                    }

                    val genderDetailSpan = SpannableString(
                        genderIdentityFormat
                            .format(notSelected)
                    )
                        .apply {
                            // The same length rule holds here with a start of 16.
                            setSpan(
                                ForegroundColorSpan(notBlack56),
                                16, length, 0
                            )
                        }

                    val assignedSexSpan = SpannableString(
                        assignedSexFormat
                            .format(notSelected)
                    ).apply {
                        // The same length rule holds here with a start of 22.
                        setSpan(
                            ForegroundColorSpan(notBlack56),
                            22, length, 0
                        )
                    }

                    // with makes the payload the receiver, so patientPersonalInformation is read
                    // from it, and the view model built at the end becomes this block's and the
                    // outer run's result.
                    with(t.profileState.payload) {
                        val contactDetails = patientPersonalInformation?.demographics?.patientContactDetails
                        // States longer than two characters are looked up by full name, others by abbreviation
                        val address1AndLabel: Pair<String?, String?> = if (contactDetails == null) {
                            // With no contact details both address lines are null; the view model
                            // then uses addressSpan for line one and null for line two.
                            null to null
                        } else if (
                            !contactDetails.address1.isNullOrEmpty()
                            && !contactDetails.city.isNullOrEmpty()
                            && !contactDetails.state.isNullOrEmpty()
                            && !contactDetails.postalCode.isNullOrEmpty()
                            && USStatesAndTerritories.run {
                                // For example "CA" (length 2) goes to findByName and "Texas"
                                // (length 5) to findByFullname; a miss gives null, which makes the
                                // whole condition false.
                                if (contactDetails.state!!.length > 2) findByFullname(contactDetails.state!!)?.name
                                else findByName(contactDetails.state!!)?.name
                            }.isNullOrEmpty().not()
                        ) {
                            // Line one is the raw address1 and line two is the address format
                            // filled with city, resolved state name and postal code; the state
                            // lookup repeats here because the condition kept no result.
                            contactDetails.address1 to addressFormat.format(
                                contactDetails.city,
                                USStatesAndTerritories.run {
                                    if (contactDetails.state!!.length > 2) findByFullname(contactDetails.state!!)?.name
                                    else findByName(contactDetails.state!!)?.name
                                },
                                contactDetails.postalCode
                            )
                        } else null to null

                        val demographics = patientPersonalInformation?.demographics
                        // A null or unmatched sex gives an empty string, which later selects the
                        // placeholder span for sexAssignedAtBirth.
                        val sexText = when (demographics?.sex) {
                            SexType.MALE -> getString(R.string._986c_male)
                            SexType.FEMALE -> getString(R.string._986c_female)
                            // CUSTOM shows the free-text sexCustom, or the generic other string
                            // when that is empty.
                            SexType.CUSTOM -> if (demographics.sexCustom.isNullOrEmpty()) {
                                getString(R.string._986c_other)
                            } else {
                                demographics.sexCustom
                            }
                            else -> ""
                        }
                        // Gender follows the same mapping: null or unmatched values give an empty
                        // string, which selects genderDetailSpan below, and OTHER prefers
                        // genderCustom.
                        val genderText = when (demographics?.gender) {
                            GenderType.MALE -> getString(R.string._986c_male)
                            GenderType.FEMALE -> getString(R.string._986c_female)
                            GenderType.NON_BINARY -> getString(R.string._986c_non_binary)
                            GenderType.OTHER -> if (demographics.genderCustom.isNullOrEmpty()) {
                                getString(R.string._986c_other)
                            } else {
                                demographics.genderCustom
                            }
                            else -> ""
                        }

                        // The birth date is rendered with the pattern MMM d, yyyy, or as an empty
                        // string when any step of its chain is null.
                        PersonalInformationViewModel(
                            fullName = legalNameFormat.format(
                                contactDetails?.let {
                                    // A name shows only when firstName is non-empty; an empty
                                    // firstName yields an empty name even if lastName is set, and
                                    // missing contact details also give an empty string.
                                    if (it.firstName.isNullOrEmpty()) {
                                        ""
                                    } else {
                                        "${it.firstName} ${it.lastName}"
                                    }
                                } ?: ""
                            ),
                            preferredName = if (contactDetails?.preferredName.isNullOrEmpty()) {
                                // Without a preferred name the tinted placeholder is used,
                                // otherwise a plain formatted String, so this field holds either
                                // type.
                                preferredNameSpan
                            } else {
                                preferredNameFormat.format(contactDetails?.preferredName)
                            },
                            dateOfBirth =
                            dateOfBirthFormat
                                .format(
                                    patientPersonalInformation
                                        ?.demographics
                                        ?.birthDate
                                        ?.asLocalDateLegacy()
                                        ?.toString("MMM d, yyyy")
                                        ?: ""
                                ),
                            sex = sexFormat
                                .format(sexText),
                            sexAssignedAtBirth =
                            if (sexText.isNotEmpty()) {
                                // sex is formatted even when sexText is empty, while
                                // sexAssignedAtBirth switches to the tinted placeholder in that
                                // case.
                                assignedSexFormat.format(sexText)
                            } else {
                                assignedSexSpan
                            },
                            gender = if (
                                genderText.isNullOrEmpty()
                            ) {
                                // An empty gender text selects the tinted placeholder instead of
                                // the formatted identity.
                                genderDetailSpan
                            } else genderIdentityFormat.format(genderText),
                            language = primaryLanguageFormat.format(
                                when (patientPersonalInformation?.primaryLanguage) {
                                    // OTHER_LANGUAGE shows otherPrimaryLanguage's value, falling
                                    // back to ENGLISH; a null language also means ENGLISH, and any
                                    // other LanguageType is formatted through its own string form.
                                    LanguageType.OTHER_LANGUAGE ->
                                        patientPersonalInformation?.otherPrimaryLanguage?.get() ?: LanguageType.ENGLISH
                                    null -> LanguageType.ENGLISH
                                    else -> patientPersonalInformation?.primaryLanguage
                                }
                            ),
                            addressLineOne = address1AndLabel.first ?: addressSpan,
                            addressLineTwo = address1AndLabel.second,
                            emailAddress = patientPersonalInformation?.demographics?.emailAddress
                        )
                    }
                })
            }
            is GetProfileFailure, GetProfileRetryableFailure -> interactor.presenter.setErrorVisible(true)
        }
    }
}
