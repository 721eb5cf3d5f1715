package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import com.fendetra.enkounter.shared.LetterAttachment
import com.fendetra.patientapp.core.service.careplan.CarePlanDocument

/**
 * A doctor's letter opens as a doctor note; any other letter (a lab result) is of unknown type.
 */
fun LetterAttachment.LetterAttachmentType.toCarePlanTypeDocument(): CarePlanDocument.Type = when (this) {
    LetterAttachment.LetterAttachmentType.DOCTOR_LETTER -> CarePlanDocument.Type.DOCTOR_NOTE
    else -> CarePlanDocument.Type.UNKNOWN
}
