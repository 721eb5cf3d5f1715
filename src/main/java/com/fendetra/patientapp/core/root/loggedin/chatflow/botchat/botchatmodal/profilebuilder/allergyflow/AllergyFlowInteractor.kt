/*
 * Runs an allergy-entry flow by switching between three child screens: a search keyboard, a
 * reaction keyboard and a review list. On activation it stores the keyboard height and waits for
 * the first list of added allergies before it shows the review list. The three inner listener
 * classes take child events and, through the router, detach the current child before they attach
 * the next. Adding, removing and finishing allergies go through ProfileBuilderService, and results
 * that reattach views or notify the parent listener are observed on the main-thread scheduler and
 * disposed with this interactor.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow

import android.content.res.Resources

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.allergysearchkeyboard.AllergySearchKeyboardInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.reactionkeyboard.ReactionKeyboardInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel.ProfileItemViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.ReviewListInteractor
import com.fendetra.patientapp.core.service.KeyboardService
import com.fendetra.patientapp.core.service.profilebuilder.ProfileBuilderService
import com.fendetra.patientapp.core.util.observables.asOptional
import com.fendetra.patientapp.core.util.observables.unwrap
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor

import io.reactivex.Observable
import io.reactivex.Scheduler

import javax.inject.Inject

class AllergyFlowInteractor :
        Interactor<AllergyFlowInteractor.AllergyFlowPresenter, AllergyFlowRouter>() {
    lateinit var presenter: AllergyFlowPresenter
    /**
     * Last height reported by KeyboardService; it stays null until the first emission and is
     * passed to the reaction keyboard when that is attached.
     */
    internal var keyboardHeight: Int? = null

    @Inject lateinit var listener: Listener
    @Inject lateinit var mainThreadScheduler: Scheduler
    @Inject internal lateinit var keyboardService: KeyboardService
    @Inject lateinit var profileBuilderService: ProfileBuilderService
    @Inject lateinit var resources: Resources

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        keyboardService.getKeyboardHeight().autoDisposable(this).subscribe { keyboardHeight = it }
        // take(1) holds back the first review list until the service has emitted once; the list
        // then gets its own ongoing reviewListItems() stream from attachReviewList.
        reviewListItems()
                .take(1)
                .observeOn(mainThreadScheduler)
                .autoDisposable(this)
                .subscribe { attachReviewList() }
    }

    override fun handleBackPress(): Boolean {
        // Children are asked in a fixed order: search, then reaction, then review list. The first
        // one that handles the press wins, and false comes back when none is attached or none
        // handles it.
        return if (getRouter().search != null && getRouter().search!!.handleBackPress()) true
        else if (getRouter().reaction != null && getRouter().reaction!!.handleBackPress()) true
        else getRouter().reviewList != null && getRouter().reviewList!!.handleBackPress()
    }

    interface Listener {
        fun done()
    }

    interface AllergyFlowPresenter

    /**
     * Maps each emission one to one, so an empty allergy list becomes an empty item list and the
     * review list shows its empty-state text.
     */
    private fun reviewListItems(): Observable<List<ProfileItemViewModel>> =
            profileBuilderService.getAddedAllergies()
                    .map { allergies ->
                        allergies.map { ProfileItemViewModel.fromAllergy(it) }
                    }

    /**
     * Several paths call this, but the router ignores the call while a review list is already
     * attached, so lists never stack.
     */
    fun attachReviewList() {
        router.attachReviewList(
                reviewListItems(),
                resources.getString(R.string._986c_no_drug_allergies),
                resources.getString(R.string._986c_add_drug_allergy),
                resources.getString(R.string._986c_confirm_drug_allergies))
    }

    inner class SearchListener : AllergySearchKeyboardInteractor.Listener {
        /**
         * Hides the soft keyboard before the swap, then opens the reaction step with the chosen
         * name and link and the stored height, which may still be null.
         */
        override fun selected(name: String, link: String) {
            keyboardService.hideSoftKeyboard()
            router.detachSearch()
            with(router) { attachReaction(name, link, keyboardHeight) }
        }

        override fun closeClicked() {
            keyboardService.hideSoftKeyboard()
            router.detachSearch()
            attachReviewList()
        }
    }

    inner class ReactionListener : ReactionKeyboardInteractor.Listener {
        override fun backClicked() {
            with(router) {
                detachReaction()
                attachSearch()
            }
        }

        override fun sendClicked(name: String, link: String?, reactions: List<String>) {
            // The reaction keyboard is removed at once; the review list comes back only when
            // postAllergyAdd signals on the main thread.
            router.detachReaction()
            profileBuilderService.postAllergyAdd(name, link, reactions)
                    .observeOn(mainThreadScheduler)
                    .autoDisposable(this@AllergyFlowInteractor)
                    .subscribe { attachReviewList() }
        }
    }

    inner class ReviewListListener : ReviewListInteractor.Listener {
        override fun done() {
            // The parent listener is told done only after postAllergyDone signals, but the review
            // list is detached at once without waiting.
            profileBuilderService.postAllergyDone()
                    .observeOn(mainThreadScheduler)
                    .autoDisposable(this@AllergyFlowInteractor)
                    .subscribe { listener.done() }

            router.detachReviewList()
        }

        /**
         * Reads one snapshot of the added allergies, and getOrNull turns an out-of-range index
         * into null rather than throwing. No reattach follows, because the review list already
         * watches the ongoing allergy stream.
         */
        override fun removedItem(removeIndex: Int) {
            // remove the allergy at the given position of the review list
            profileBuilderService.getAddedAllergies()
                    .take(1)
                    .map { allergies ->
                        allergies.getOrNull(removeIndex)?.eventSequence.asOptional()
                    }
                    .unwrap()
                    .switchMapCompletable(RemoveAllergyFunction(this@AllergyFlowInteractor))
                    .autoDisposable(this@AllergyFlowInteractor)
                    .subscribe()
        }

        override fun addAnotherClicked() {
            // Swaps the review list for the search keyboard so another allergy can be entered.
            router.detachReviewList()
            router.attachSearch()
        }
    }
}
