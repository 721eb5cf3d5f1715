/*
 * Loads one provider's profile and turns it into display text for the bio view. When the
 * interactor becomes active, it calls fetchProvider for the injected id. It then observes
 * getProvider for that id and the patient's state, and maps each emitted profile into a
 * ClinicianBioViewModel. The results are delivered to the presenter on the main-thread scheduler.
 * The subscription is tied to this interactor's lifecycle through autoDisposable.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.clinicianbio

import android.content.res.Resources
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.service.ProviderProfileService
import com.fendetra.patientapp.core.util.USStatesAndTerritories
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Scheduler
import javax.inject.Inject

class ClinicianBioInteractor: Interactor<ClinicianBioInteractor.ClinicianBioPresenter, ClinicianBioRouter>() {
  interface ClinicianBioPresenter {
    fun setViewModel(viewModel: ClinicianBioViewModel)
  }

  @Inject lateinit var presenter: ClinicianBioPresenter

  @Inject lateinit var providerProfileService: ProviderProfileService
  @Inject lateinit var providerId: String
  /**
   * Nullable and exposed as a field so injection can leave it null; that null is passed straight
   * to getProvider.
   */
  @JvmField @Inject var patientState: USStatesAndTerritories? = null
  @Inject lateinit var mainThreadScheduler: Scheduler
  @Inject lateinit var resources: Resources

  override fun didBecomeActive(savedInstanceState: Bundle?) {
    // fetchProvider is called before the getProvider stream is subscribed, and its return value is
    // ignored.
    providerProfileService.fetchProvider(providerId)
    // A missing license gives a null licenseLine; otherwise the template is filled with the
    // state's enum name and the license value. The specialty is always put through the
    // board-certified template, even when it is null.
    providerProfileService
        .getProvider(providerId, patientState)
        .map { providerProfile ->
          ClinicianBioViewModel(
              photoUri = providerProfile.attachmentUri,
              nameLine = providerProfile.fullName,
              specialtyLine =
                  resources
                      .getString(
                          R.string._986c_board_certified_template,
                          providerProfile.specialty
                      ),
              licenseLine = providerProfile.license?.let { license ->
                resources.getString(
                    R.string._986c_provider_profile_license_template,
                    license.state.name,
                    license.value
                )
              },
              funFact = providerProfile.description)
        }
        .observeOn(mainThreadScheduler)
        .autoDisposable(this)
        .subscribe(presenter::setViewModel)
  }
}
