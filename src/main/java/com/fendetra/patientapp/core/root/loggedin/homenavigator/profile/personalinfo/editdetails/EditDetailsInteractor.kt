/*
 * Runs the edit-details screen while it is active. Activation loads the full profile once, turns
 * it into a view model and hands it to the presenter on the injected scheduler. Cancel and back
 * both call the listener's finish, save clicks go to a handler given this interactor, and eight
 * validity streams decide whether save is enabled. Every subscription is bound to the interactor
 * with autoDisposable, so each is dropped when it deactivates and made anew on the next
 * activation.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo.editdetails

import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.IdentityService
import com.fendetra.patientapp.core.service.ProfileService
import com.fendetra.patientapp.core.util.observables.combineLatest
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.Scheduler
import javax.inject.Inject

class EditDetailsInteractor : Interactor<EditDetailsInteractor.EditDetailsPresenter, EditDetailsRouter>() {

  /**
   * All six are filled in by the component's injection before activation; reading one earlier
   * throws, as they are lateinit.
   */
  @Inject lateinit var listener: Listener
  @Inject lateinit var presenter: EditDetailsPresenter
  @Inject lateinit var profileService: ProfileService
  @Inject lateinit var identityService: IdentityService
  @Inject lateinit var featureFlagService: FeatureFlagService
  @Inject lateinit var mainThreadScheduler: Scheduler

  interface Listener {
    fun finish()
  }

  interface EditDetailsPresenter {
    fun setViewModel(viewModel: EditDetailsViewModel)
    fun showProgressOverlay(show: Boolean)
    fun showErrorToast()

    val cancelClicks: Observable<Unit>
    val backClicks: Observable<Unit>
    val saveClicks: Observable<Unit>

    fun setSaveButtonEnabled(enabled: Boolean)
    val sexValid: Observable<Boolean>
    val genderValid: Observable<Boolean>
    val languageValid: Observable<Boolean>
    val addressValid: Observable<Boolean>
    val cityValid: Observable<Boolean>
    val stateValid: Observable<Boolean>
    val postalCodeValid: Observable<Boolean>
    val emailValid: Observable<Boolean>

    val updatedViewModel: EditDetailsViewModel
  }

  /**
   * Save enablement is pushed only when the combined result changes: one false among the eight
   * streams disables save, and the presenter is not called again until all eight are true.
   */
  override fun didBecomeActive(savedInstanceState: Bundle?) {
    // observeOn sits after map, so only setViewModel is moved to the scheduler; fetching and
    // mapping run wherever the profile stream emits.
    profileService.getFullProfile()
        .take(1) // so that this subscription will only emit once per activation
        .map(EditDetailsInteractorToViewModel())
        .observeOn(mainThreadScheduler)
        .autoDisposable(this)
        .subscribe(EditDetailsInteractorSetViewModel(this))

    presenter.cancelClicks
        .autoDisposable(this)
        .subscribe {
          listener.finish()
        }

    presenter.backClicks
        .autoDisposable(this)
        .subscribe {
          listener.finish()
        }

    presenter.saveClicks
        .autoDisposable(this)
        .subscribe(EditDetailsInteractorSaveProfile(this))

    // collect a stream of whether each individual input is valid.
    // saving is only enabled while all of them are valid.
    combineLatest(
        presenter.sexValid,
        presenter.genderValid,
        presenter.languageValid,
        presenter.addressValid,
        presenter.cityValid,
        presenter.stateValid,
        presenter.postalCodeValid,
        presenter.emailValid
    ) { sexValid, genderValid, languageValid, addressValid, cityValid, stateValid, postalCodeValid, emailValid ->
      sexValid && languageValid && addressValid && cityValid && stateValid && postalCodeValid && emailValid && genderValid
    }
    .distinctUntilChanged()
    .autoDisposable(this)
    .subscribe { allValid ->
      presenter.setSaveButtonEnabled(allValid)
    }
  }
}
