/*
 * Drives the gender identity form. On activation it fills the inputs from a preset sex pair and
 * sends submit clicks to GenderIdentityDoneConsumer. It enables submit only while both the gender
 * and the sex inputs are valid. presenter and listener are lateinit and must be set before
 * didBecomeActive runs.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.genderidentity

import com.fendetra.patientapp.core.network.model.profile.GenderType
import com.fendetra.patientapp.core.network.model.profile.Profile
import com.fendetra.patientapp.core.network.model.profile.SexType
import com.fendetra.patientapp.core.util.observables.combineLatest
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor

import io.reactivex.Observable

/**
 * Coordinates Business Logic for
 * the GenderIdentity panel.
 *
 */
class GenderIdentityInteractor : Interactor<GenderIdentityInteractor.GenderIdentityPresenter, GenderIdentityRouter>() {

  interface GenderIdentityPresenter {
    // Sets up the sex and gender inputs
    fun setupSexAndGender(pair: Pair<SexType, String>?)

    // Sets the submit button enabled or disabled
    fun setSubmitButtonEnabled(enable : Boolean)

    fun getSexAndGenderPairs(): Pair<Pair<SexType, String?>, Pair<GenderType, String?>>

    fun getGenderValid(): Observable<Boolean>

    fun getSexValid(): Observable<Boolean>

    val submitClicks: Observable<Unit>

  }

  /**
   * Preset sex and custom text, passed unchanged to setupSexAndGender; it stays null when none was
   * set.
   */
  var sexTypePair: Pair<SexType, String>? = null

  interface Listener {
    fun done(profile: Profile)
  }

  lateinit var presenter: GenderIdentityPresenter
  lateinit var listener: Listener


  override fun didBecomeActive(savedInstanceState: Bundle?) {
    presenter.setupSexAndGender(sexTypePair)

    presenter.submitClicks.autoDisposable(this).subscribe(GenderIdentityDoneConsumer(this))

    // distinctUntilChanged drops repeated values, so SubmitButtonEnabledConsumer sees only changes
    // in the combined validity; autoDisposable ends both subscriptions when the interactor
    // deactivates.
    combineLatest(presenter.getGenderValid(), presenter.getSexValid()) { genderValid, sexValid -> genderValid && sexValid }.distinctUntilChanged().autoDisposable(this).subscribe(SubmitButtonEnabledConsumer(this))
  }

}
