/*
 * Converts a network ProviderProfile into a UIProviderProfile for display, choosing the fields to
 * fill by the profile's concrete type. Legacy profiles map directly. ProviderProfileV2 profiles
 * are unwrapped to their payload, and each payload subtype produces its own subset of fields with
 * a fixed ProviderRole. The patient's state, given at construction, picks which physician license
 * is shown and is attached to every license built here. Any profile or payload type not matched
 * throws UnsupportedOperationException.
 */
package com.fendetra.patientapp.core.service.providerprofile

import com.fendetra.patientapp.core.redux.state.models.providerprofile.BotProviderPayload
import com.fendetra.patientapp.core.redux.state.models.providerprofile.ClinicalOpsProviderPayload
import com.fendetra.patientapp.core.redux.state.models.providerprofile.CoachProviderPayload
import com.fendetra.patientapp.core.redux.state.models.providerprofile.GeneralOpsProviderPayload
import com.fendetra.patientapp.core.redux.state.models.providerprofile.LegacyProviderProfile
import com.fendetra.patientapp.core.redux.state.models.providerprofile.PhysicianProviderPayload
import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderProfile
import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderProfileV2
import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderRole
import com.fendetra.patientapp.core.util.USStatesAndTerritories

class ProviderProfileModelAdapter(private val patientState: USStatesAndTerritories) {

    /**
     * Null or blank gives an empty string, otherwise a trailing space is added, so "Dr" becomes
     * "Dr " and a missing title leaves no leading space in a name.
     */
    private fun String?.asPrefix(): String = if (this.isNullOrBlank()) "" else "$this "

    fun getUIModel(
        networkModel: ProviderProfile,
        avatarUri: String?,
    ): UIProviderProfile {
        return when(networkModel) {
            is LegacyProviderProfile -> {
                // The NPI becomes the license value, tagged with the patient's state; chatName
                // falls back to fullName.
                UIProviderProfile(
                    fullName = networkModel.fullName,
                    license = UIProviderLicense(networkModel.npi, patientState),
                    specialty = networkModel.specialty,
                    attachmentUri = avatarUri,
                    providerRole = ProviderRole.DEPRECATED_PHYSICIAN,
                )
            }

            is ProviderProfileV2 -> {
                // A legacy profile nested as a V2 payload is mapped the same way as a top-level
                // legacy profile.
                when(val model = networkModel.payload) {
                    is LegacyProviderProfile -> {
                        UIProviderProfile(
                            fullName = model.fullName,
                            license = UIProviderLicense(model.npi, patientState),
                            specialty = model.specialty,
                            attachmentUri = avatarUri,
                            providerRole = ProviderRole.DEPRECATED_PHYSICIAN
                        )
                    }

                    is PhysicianProviderPayload -> {
                        // For example, "Ana", "Ruiz" and "MD" give "Ana Ruiz, MD".
                        val fullName = "${model.firstName} ${model.lastName}, ${model.credentials}"
                        val lastName = model.lastName
                        val title = model.title.asPrefix()
                        // With title "Dr" this gives "Dr Ana Ruiz"; with no title it gives "Ana
                        // Ruiz".
                        val chatName = "${model.title.asPrefix()}${model.firstName} ${model.lastName}"
                        // Takes the first licensed state whose string equals the patient state's
                        // enum name; if there is no match or no license string, the license stays
                        // null.
                        val license = model.licensedStates.find { it.state == patientState.name }
                            ?.license?.let { UIProviderLicense(it, patientState) }
                        // Uses joinToString's default ", " separator, so an empty list yields an
                        // empty string.
                        val specialties = model.specialties.joinToString()
                        val description = model.description
                        // A null list stays null rather than becoming empty.
                        val additionalData = model.additionalData?.map(::UIProviderDetail)

                        UIProviderProfile(
                            fullName = fullName,
                            chatName = chatName,
                            lastName = lastName,
                            license = license,
                            specialty = specialties,
                            title = title,
                            attachmentUri = avatarUri,
                            isBot = false,
                            description = description,
                            additionalData = additionalData,
                            providerRole = ProviderRole.PHYSICIAN,
                        )
                    }

                    is BotProviderPayload -> {
                        // Bots get only a name and the bot flag; no avatar or license is attached.
                        UIProviderProfile(
                            fullName = model.botName,
                            isBot = true,
                            providerRole = ProviderRole.BOT
                        )
                    }

                    is ClinicalOpsProviderPayload -> {
                        UIProviderProfile(
                            fullName = "${model.title.asPrefix()}${model.firstName} ${model.lastName}",
                            providerRole = ProviderRole.CLINICAL_OPS,
                        )
                    }

                    is CoachProviderPayload -> {
                        // The coach's description is shown in the specialty slot.
                        UIProviderProfile(
                            fullName = "${model.firstName} ${model.lastName}",
                            chatName = "${model.firstName} ${model.lastName}",
                            specialty = model.description,
                            providerRole = ProviderRole.COACH,
                        )
                    }

                    is GeneralOpsProviderPayload -> {
                        UIProviderProfile(
                            fullName = "${model.title.asPrefix()}${model.firstName} ${model.lastName}",
                            providerRole = ProviderRole.GENERAL_OPS,
                        )
                    }

                    else -> {
                        // The message reports the outer V2 profile's role, not the payload class.
                        throw UnsupportedOperationException("Unsupported provider profile role ${networkModel.role}")
                    }
                }
            }

            else -> {
                throw UnsupportedOperationException("Unsupported provider profile type ${ProviderProfileModelAdapter::class.java}")
            }
        }
    }
}
