/*
 * Models a visit transcript as an optional reason for visit plus an ordered list of sections. Each
 * section is either a provider chat or an automated assistant block, and each holds its own list
 * of items. Items are sealed variants for text groups, images, visit-ended cards, monitoring
 * notices and call outcomes. Because the hierarchies are sealed, a `when` over sections or items
 * can be exhaustive.
 */
package com.fendetra.patientapp.core.service

import android.net.Uri
import com.fendetra.patientapp.core.service.providerprofile.UIProviderDetail

data class TranscriptContent(
    val reasonForVisit: String?,
    val sections: List<Section>,
) {

    sealed class Section {
        /**
         * Carries provider identity and a detailsVisible flag alongside the same Item list type
         * that AutomatedAssistant uses.
         */
        data class ProviderChat(
            val uniqueId: Int,
            val detailsVisible: Boolean,
            val providerDetails: List<UIProviderDetail>,
            val providerName: String,
            val providerPhotoUri: String?,
            val specialization: String,
            val items: List<Item>,
            val providerType: ProviderType
        ) : Section() {
            enum class ProviderType {
                PHYSICIAN,
                COACH,
            }
        }

        data class AutomatedAssistant(
            val uniqueId: Int,
            val isExpanded: Boolean,
            val items: List<Item>,
        ) : Section()
    }

    sealed class Item {
        /**
         * Groups several message strings under a single author.
         */
        data class TextGroup(
            val author: Author,
            val textMessages: List<String>,
        ) : Item() {
            sealed class Author {
                object Patient : Author()
                data class Clinician(val name: String) : Author()
            }
        }

        data class ImageMessage(
            val imageUri: Uri,
            val author: Author,
            val text: String?
        ) : Item(){
            /**
             * An enum with no clinician name, separate from the sealed Author types of TextGroup
             * and VisitEndedCard, so values of one cannot stand in for another.
             */
            enum class Author {
                PATIENT, CLINICIAN,
            }
        }

        data class VisitEndedCard(
            val author: Author
        ) : Item() {
            sealed class Author {
                object Patient : Author()
                data class Clinician(val name: String) : Author()
            }
        }

        data class ClinicianMonitoringCard(val providerName: String) : Item()

        data class AudioCallCompleted(val duration: String) : Item()

        data class VideoCallCompleted(val duration: String) : Item()

        /**
         * Rejected calls carry no data, while missed calls keep the provider's name.
         */
        object AudioCallRejected : Item()

        object VideoCallRejected : Item()

        data class AudioCallMissed(val providerName: String) : Item()

        data class VideoCallMissed(val providerName: String) : Item()

    }

}
