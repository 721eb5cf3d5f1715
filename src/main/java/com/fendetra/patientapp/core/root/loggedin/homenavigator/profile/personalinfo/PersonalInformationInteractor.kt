/*
 * Runs the personal information screen. On activation it fetches the patient's profile and
 * subscribes to the presenter's back, info, retry and edit click streams, each subscription ending
 * with this interactor through autoDisposable. Profile results go to HandleProfileResult, while
 * info and edit clicks go to ShowBottomModal and ShowEditDetails, each given this interactor. Open
 * children are tracked in the router's bottomModal and editDetails fields, and this class removes
 * them on resign, on back press, on the modal's primary button and on the edit screen's finish
 * callback.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo

import android.annotation.SuppressLint
import android.content.res.Resources
import android.widget.FrameLayout
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal.BottomModalInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal.BottomModalInteractor.BottomModalConfig
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo.editdetails.EditDetailsInteractor
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.IdentityService
import com.fendetra.patientapp.core.service.IntentLauncher
import com.fendetra.patientapp.core.service.ProfileService
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.Scheduler
import javax.inject.Inject

class PersonalInformationInteractor :
    Interactor<PersonalInformationInteractor.PersonalInformationPresenter, PersonalInformationRouter>() {
    @Inject
    lateinit var presenter: PersonalInformationPresenter

    @Inject
    lateinit var identityService: IdentityService

    @Inject
    lateinit var profileService: ProfileService

    @Inject
    lateinit var resources: Resources

    /**
     * Profile results are observed on this scheduler, so presenter calls in the success path run
     * on it.
     */
    @Inject
    lateinit var mainThreadScheduler: Scheduler

    @Inject
    lateinit var intentLauncher: IntentLauncher

    @Inject
    lateinit var listener: Listener

    @Inject
    lateinit var featureFlagService: FeatureFlagService

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        loadProfile()

        presenter.backClicks
            .autoDisposable(this)
            .subscribe {
                listener.backClicked()
            }

        // Explains in a bottom modal why some details can't be edited
        presenter.uneditableInfoClicks
            .autoDisposable(this)
            .subscribe(ShowBottomModal(this))

        presenter.retryClicks
            .autoDisposable(this)
            .subscribe {
                loadProfile()
            }

        presenter.editDetailsClicks
            .autoDisposable(this)
            .subscribe(ShowEditDetails(this))
    }

    /**
     * Every call starts a new fetch. The overlay is turned on at subscription and off on success
     * or disposal. The returned disposable is not kept because autoDisposable ends the
     * subscription when the interactor deactivates.
     */
    @SuppressLint("CheckResult")
    fun loadProfile() {
        // doOnSubscribe sits after observeOn but still runs on the thread that calls subscribe,
        // which is whoever called loadProfile, not necessarily the main thread scheduler.
        profileService.fetchProfile(identityService.patientId.toString())
            .observeOn(mainThreadScheduler)
            .doOnSubscribe { presenter.showProgressOverlay(true) }
            .doOnSuccess { presenter.showProgressOverlay(false) }
            .doOnDispose { presenter.showProgressOverlay(false) }
            .autoDisposable(this)
            .subscribe(HandleProfileResult(this))
    }

    /**
     * The modal is detached and removed only once hide calls back, whereas edit details is dropped
     * at once. The null check covers the case where no modal is open.
     */
    override fun willResignActive() {
        router.bottomModal?.let {
            it.view.hide {
                router.detachChild(it)
                router.fullScreenView.removeView(it.view)
                router.bottomModal = null
            }
        }
        router.detachEditDetails()
    }

    /**
     * Edit details gets the press first. If it declines, it is closed and the press still counts
     * as handled. With no edit screen open, returning false lets the parent handle the press.
     */
    override fun handleBackPress(): Boolean {
        if (router.editDetails?.handleBackPress() == true) {
            return true
        } else if (router.editDetails != null) {
            router.detachEditDetails()
            return true
        }
        return false
    }

    interface Listener {
        fun backClicked()
    }

    interface PersonalInformationPresenter {
        val backClicks: Observable<Unit>
        val uneditableInfoClicks: Observable<Unit>
        val retryClicks: Observable<Unit>
        val editDetailsClicks: Observable<Unit>

        fun showProgressOverlay(show: Boolean)
        fun setErrorVisible(visible: Boolean)
        fun setViewModel(viewModel: PersonalInformationViewModel)
    }

    /**
     * The primary button closes the modal with the same hide-then-detach sequence used in
     * willResignActive. The secondary text opens the support link and leaves the modal open.
     */
    inner class BottomModalListener : BottomModalInteractor.Listener {

        override fun primaryButtonClicked(config: BottomModalConfig) {
            router.bottomModal?.let {
                it.view.hide {
                    router.detachChild(it)
                    router.fullScreenView.removeView(it.view)
                    router.bottomModal = null
                }
            }
        }

        override fun secondaryTextClicked(config: BottomModalConfig) {
            intentLauncher.openSupportLink()
        }
    }

    inner class EditDetailsListener : EditDetailsInteractor.Listener {

        /**
         * Detaching before reloading means the refreshed profile is shown on this screen with the
         * edit screen already gone.
         */
        override fun finish() {
            router.detachEditDetails()
            loadProfile()
        }
    }
}
