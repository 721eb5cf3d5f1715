/*
 * Turns each incoming Unit into an Observable that first detaches at most one open modal child
 * through the router, then emits a single Unit. The checks run in a fixed order, so when several
 * children are stored, only the first non-null one is detached on each call.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class ActiveFlowDetacher(
  private val interactor: BotChatInteractor
) : Function<Unit, Observable<Unit>> {
  override fun apply(unit: Unit): Observable<Unit> {
    // Each branch yields a Completable, and andThen emits Unit only after that Completable
    // completes.
    return when {
      interactor.router.pickerList != null -> interactor.router.detachPickerList()
      interactor.router.endVisit != null -> interactor.router.detachEndVisit()
      interactor.router.skipOptions != null -> interactor.router.detachSkipOptions()
      interactor.router.medicationFlow != null -> interactor.router.detachMedicationFlow()
      interactor.router.allergyFlow != null -> interactor.router.detachAllergyFlow()
      interactor.router.medicalHistoryFlow != null -> interactor.router.detachMedicalHistoryFlow()
      interactor.router.datePicker != null -> interactor.router.detachDatePicker()
      else -> Completable.complete()
    }.andThen(Observable.just(Unit))
  }
}
