/*
 * Turns each Unit click into a DrLetter that carries the document's attachment reference,
 * encounter id, title, subtitle and type. It pushes that letter through details._documentClicks
 * with onNext, so listeners on that stream receive one letter per click.
 */
package com.fendetra.patientapp.core.components.careplan

import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.DrLettersController
import com.fendetra.patientapp.core.service.careplan.CarePlanDocument
import io.reactivex.functions.Consumer

class DocumentClickConsumer(
    private val details: CarePlanDetails,
    private val document: CarePlanDocument
): Consumer<Unit> {

    override fun accept(t: Unit) {
        details._documentClicks.onNext(
            DrLettersController.DrLettersPresenter.DrLetter(
                document.attachmentReference,
                document.encounterId,
                document.title,
                document.subtitle,
                document.type
            )
        )
    }

}
