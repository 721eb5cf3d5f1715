/*
 * Runs a medication-adding workflow by swapping child keyboards (search, dosage, frequency) and a
 * review list in and out through the router. On activation it reads the added medications once and
 * opens search if there are none, otherwise the review list. Choosing a search result leads to
 * dosage, then frequency, and a completed frequency posts the medication and returns to the review
 * list; back actions step the other way. The listener classes are inner, so they share this
 * interactor's router, services and auto-dispose scope. Any stream result that touches the router
 * is observed on the main-thread scheduler.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow

import android.content.res.Resources

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.dosagekeyboard.DosageKeyboardInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.frequencykeyboard.FrequencyKeyboardInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.medicationsearchkeyboard.MedicationSearchKeyboardInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.ReviewListInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel.ProfileItemViewModel
import com.fendetra.patientapp.core.service.KeyboardService
import com.fendetra.patientapp.core.service.profilebuilder.ProfileBuilderService
import com.fendetra.patientapp.core.util.observables.asOptional
import com.fendetra.patientapp.core.util.observables.unwrap
import com.uber.autodispose.AutoDispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor

import io.reactivex.Observable
import io.reactivex.Scheduler

import javax.inject.Inject

/**
 * RIB Interactor class that represent the business decision making use case for the
 * [MedicationFlowScope].
 */
@MedicationFlowScope
class MedicationFlowInteractor : Interactor<MedicationFlowInteractor.MedicationFlowPresenter, MedicationFlowRouter>() {
    @Inject
    internal lateinit var keyboardService: KeyboardService
    @Inject
    lateinit var listener: Listener
    @Inject
    lateinit var mainThreadScheduler: Scheduler
    @Inject
    lateinit var presenter: MedicationFlowPresenter
    @Inject
    lateinit var profileBuilderService: ProfileBuilderService
    @Inject
    lateinit var resources: Resources

    /**
     * take(1) makes the choice between search and review list from the first emitted list only, so
     * later changes to the added medications never reattach children here.
     */
    override fun didBecomeActive(savedInstanceState: Bundle?) {
        reviewListItems()
                .take(1)
                .observeOn(mainThreadScheduler)
                .`as`(autoDisposable(this))
                .subscribe { items ->
                    if (items.isEmpty()) {
                        router.attachSearch(WorkflowDirection.FORWARD)
                    } else {
                        attachReviewList()
                    }
                }
    }

    /**
     * Each child is offered the back press in a fixed order: search, dosage, frequency, then
     * review list. The first one that consumes it wins, and a child the router does not currently
     * hold is skipped through the safe call. If no child consumes it, the result is false.
     */
    override fun handleBackPress(): Boolean {
        return if (router.search?.handleBackPress() == true) {
            true
        } else if (router.dosage?.handleBackPress() == true) {
            true
        } else if (router.frequency?.handleBackPress() == true) {
            true
        } else router.reviewList?.handleBackPress() == true
    }

    /**
     * Every list that getAddedMedications emits is turned into view models with the current
     * resources. The stream is not limited here, so the review list can receive later lists too.
     */
    fun reviewListItems(): Observable<List<ProfileItemViewModel>> {
        return profileBuilderService
                .getAddedMedications()
                .map { medications ->
                    medications.map { ProfileItemViewModel.fromMedication(it, resources) }
                }
    }

    inner class SearchListener : MedicationSearchKeyboardInteractor.Listener {
        override fun closeClicked() {
            keyboardService.hideSoftKeyboard()
            router.detachSearch(WorkflowDirection.BACKWARD)
            attachReviewList()
        }

        /**
         * The name and link are handed to the dosage step so that later steps can carry them
         * forward to postMedicationAdd.
         */
        override fun selected(name: String, medicationLink: String?) {
            router.attachDosage(name, medicationLink)
            router.detachSearch(WorkflowDirection.FORWARD)
        }
    }

    /**
     * The review list gets the live item stream together with three strings: the empty-list text,
     * the add label and the confirm label.
     */
    fun attachReviewList() {
        router.attachReviewList(
                reviewListItems(),
                resources.getString(R.string._986c_no_current_medications),
                resources.getString(R.string._986c_add_medication),
                resources.getString(R.string._986c_confirm_medications)
        )
    }

    inner class DosageListener : DosageKeyboardInteractor.Listener {
        override fun backClicked() {
            router.attachSearch(WorkflowDirection.BACKWARD)
            router.detachDosage()
        }

        override fun dosageEntered(medicationName: String, medicationLink: String?, dosage: String) {
            router.attachFrequency(medicationName, medicationLink, dosage)
            router.detachDosage()
        }
    }

    inner class FrequencyListener : FrequencyKeyboardInteractor.Listener {
        override fun backClicked(medicationName: String, medicationLink: String?) {
            router.detachFrequency(WorkflowDirection.BACKWARD)
            router.attachDosage(medicationName, medicationLink)
        }

        /**
         * The frequency keyboard stays attached until postMedicationAdd emits, and only then is it
         * swapped for the review list. The subscription is disposed with this interactor, so if it
         * deactivates before the post finishes, that swap never happens.
         */
        override fun frequencyEntered(medicationName: String, medicationLink: String?, dosage: String, frequency: String?) {
            profileBuilderService.postMedicationAdd(medicationName, medicationLink, dosage, frequency)
                    .observeOn(mainThreadScheduler)
                    .`as`(autoDisposable<Any>(this@MedicationFlowInteractor))
                    .subscribe {
                        router.detachFrequency(WorkflowDirection.FORWARD)
                        attachReviewList()
                    }
        }
    }

    inner class ReviewListListener : ReviewListInteractor.Listener {
        override fun addAnotherClicked() {
            router.attachSearch(WorkflowDirection.FORWARD)
            router.detachReviewList()
        }

        /**
         * The review list is detached at once, but the parent listener's done runs only after
         * postMedicationDone emits on the main-thread scheduler.
         */
        override fun done() {
            profileBuilderService.postMedicationDone()
                    .observeOn(mainThreadScheduler)
                    .`as`(autoDisposable<Any>(this@MedicationFlowInteractor))
                    .subscribe { listener.done() }
            router.detachReviewList()
        }

        /**
         * The index is resolved against a single snapshot of the added medications. An
         * out-of-range index gives null from getOrNull, which is wrapped as an optional before
         * unwrap. The removal stream is handed to RemoveMedicationMapper and tied to this
         * interactor's lifecycle.
         */
        override fun removedItem(index: Int) {
            profileBuilderService
                    .getAddedMedications()
                    .take(1)
                    .map { medications ->
                        medications.getOrNull(index)?.eventSequence.asOptional()
                    }
                    .unwrap()
                    .switchMapCompletable(RemoveMedicationMapper(this@MedicationFlowInteractor))
                    .`as`(autoDisposable<Any>(this@MedicationFlowInteractor))
                    .subscribe()
        }
    }

    interface MedicationFlowPresenter {

    }

    interface Listener {
        fun done()
    }
}
