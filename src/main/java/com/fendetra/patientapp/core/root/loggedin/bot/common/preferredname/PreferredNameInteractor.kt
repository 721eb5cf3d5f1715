/*
 * Drives the preferred-name screen. Once active, it sets up the view for the requested form type
 * and subscribes to skip clicks, submit clicks and name validity, each handled by its own consumer
 * that receives this interactor. All three subscriptions end automatically when the interactor
 * deactivates. getUpdatedProfile builds a profile holding only a preferred name, taken either from
 * the legal name in the params or from the presenter's typed text.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.preferredname

import com.fendetra.patientapp.core.network.model.profile.ContactDetails
import com.fendetra.patientapp.core.network.model.profile.Demographics
import com.fendetra.patientapp.core.network.model.profile.PatientPersonalInformation
import com.fendetra.patientapp.core.network.model.profile.Profile
import com.fendetra.patientapp.core.service.PersistenceService
import com.uber.autodispose.AutoDispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor

import io.reactivex.Observable
import io.reactivex.Scheduler

import javax.inject.Inject

/**
 * Coordinates Business Logic for [PreferredNameBuilder].
 */
class PreferredNameInteractor :
    Interactor<PreferredNameInteractor.PreferredNamePresenter, PreferredNameRouter>()
{
    @Inject
    lateinit var persistenceService: PersistenceService

    @Inject
    lateinit var presenter: PreferredNamePresenter

    @Inject
    lateinit var listener: Listener

    /**
     * Supplies the form type read on activation and the legal name read by getUpdatedProfile.
     */
    @Inject
    lateinit var preferredNameParams: PreferredNameBuilder.PreferredNameParams

    @Inject
    lateinit var mainThreadScheduler: Scheduler

    override fun didBecomeActive(bundle: Bundle?)
    {
        presenter.setViewForFormType(preferredNameParams.formType)

        // autoDisposable ties each subscription to this interactor's lifecycle, disposing it when
        // the interactor deactivates.
        presenter.skipClicks
                .`as`(autoDisposable(this))
                .subscribe(SkipNameConsumer(this))

        presenter.submitClicks
                .`as`(autoDisposable(this))
                .subscribe(SubmitNameConsumer(this))

        // distinctUntilChanged lets only changes in validity through, so SubmitButtonStateConsumer
        // runs once per true/false switch rather than on every emission.
        presenter.nameValid
                .distinctUntilChanged()
                .`as`(autoDisposable(this))
                .subscribe(SubmitButtonStateConsumer(this))
    }

    /**
     * Only the preferred name is set; every other profile field comes from the constructors'
     * defaults. For example, keepCurrentLegalName true with a null legal name yields a preferred
     * name of null.
     */
    fun getUpdatedProfile(keepCurrentLegalName: Boolean): Profile
    {
        // User wants to keep using their legal name, return that back.
        if (keepCurrentLegalName)
        {
            return Profile(
                    patientPersonalInformation = PatientPersonalInformation(
                            demographics = Demographics(
                                    patientContactDetails = ContactDetails(
                                            preferredName = preferredNameParams.currentPatientLegalName
                                    )
                            )
                    )
            )
            // Otherwise, we've got a typed input String that we can send back.
        }
        else
        {
            // Reads the presenter's text at call time, so the result reflects whatever is typed in
            // the field at that moment.
            return Profile(
                    patientPersonalInformation = PatientPersonalInformation(
                            demographics = Demographics(
                                    patientContactDetails = ContactDetails(
                                            preferredName = presenter.preferredName
                                    )
                            )
                    )
            )
        }
    }

    /**
     * The interactor reads the typed name through this interface and drives the submit button with
     * it.
     */
    interface PreferredNamePresenter
    {
        val preferredName: String

        fun setViewForFormType(formType: PreferredNameFormType)

        fun setSubmitButtonEnabled(enabled: Boolean,
                                   showSkip: Boolean)

        val submitClicks: Observable<Unit>

        val skipClicks: Observable<Unit>

        // Emits the name's validity; the interactor drops repeated values before acting.
        val nameValid: Observable<Boolean>
    }

    /**
     * Listener for handling events occurring in the
     * [com.fendetra.patientapp.core.root.loggedin.bot.common.preferredname.PreferredNameBuilder].
     */
    interface Listener
    {
        // Receives a profile carrying only the chosen preferred name.
        fun done(updatedProfile: Profile)


    }
}
