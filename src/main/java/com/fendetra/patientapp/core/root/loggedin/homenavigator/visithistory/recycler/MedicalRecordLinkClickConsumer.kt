/*
 * Passes each medical-record link click on to the adapter's subject, dropping the clicked value
 * and emitting Unit.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler

import io.reactivex.functions.Consumer

class MedicalRecordLinkClickConsumer(val adapter: VisitHistoryAdapter) : Consumer<Unit> {

    override fun accept(t: Unit?) {
        adapter.medicalRecordLinkClicksSubject.onNext(Unit)
    }

}
