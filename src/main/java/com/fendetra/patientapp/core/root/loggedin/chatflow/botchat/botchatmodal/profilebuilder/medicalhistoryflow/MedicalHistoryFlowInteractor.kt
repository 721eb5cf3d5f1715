/*
 * Runs the medical-history step of the profile builder by moving between three child screens: a
 * condition search, a year-diagnosed keyboard and a review list. The router attaches and detaches
 * them. On activation it reads the added history once and opens the search if the list is empty,
 * or the review list otherwise. Listener callbacks from the children move the flow forward:
 * picking a condition opens the year keyboard, sending posts the entry and returns to review, and
 * finishing posts completion before calling the parent listener. Every subscription is tied to
 * this interactor's lifetime through autoDisposable.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow

import android.content.res.Resources

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.conditionsearchkeyboard.ConditionSearchKeyboardInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.yeardiagnosedkeyboard.YearDiagnosedKeyboardInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel.ProfileItemViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.ReviewListInteractor
import com.fendetra.patientapp.core.service.KeyboardService
import com.fendetra.patientapp.core.service.profilebuilder.ProfileBuilderService
import com.fendetra.patientapp.core.util.observables.asOptional
import com.fendetra.patientapp.core.util.observables.unwrap
import com.uber.autodispose.AutoDispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor

import io.reactivex.Scheduler

import javax.inject.Inject

class MedicalHistoryFlowInteractor :
    Interactor<MedicalHistoryFlowInteractor.MedicalHistoryFlowPresenter, MedicalHistoryFlowRouter>() {

  interface MedicalHistoryFlowPresenter

  interface Listener {
    fun done()
  }

  @Inject lateinit var presenter: MedicalHistoryFlowPresenter
  @Inject internal lateinit var keyboardService: KeyboardService
  @Inject lateinit var resources: Resources
  @Inject lateinit var mainThreadScheduler: Scheduler
  @Inject lateinit var profileBuilderService: ProfileBuilderService
  @Inject lateinit var listener: Listener

  /**
   * Holds the last height emitted by keyboardService and stays null until the first emission; a
   * condition picked before then passes null to the year keyboard.
   */
  var keyboardHeight: Int? = null

  override fun didBecomeActive(savedInstanceState: Bundle?) {
    // The subscription has no take(1), so keyboardHeight keeps following height changes while the
    // interactor is active.
    keyboardService.getKeyboardHeight().`as`(autoDisposable(this)).subscribe { keyboardHeight = it }

    /** Show the search when nothing has been added yet, otherwise the review list **/
    profileBuilderService.getAddedMedicalHistory().map { it.map { ProfileItemViewModel.fromMedicalHistory(it) } }
        .take(1)
        .observeOn(mainThreadScheduler)
        .`as`(autoDisposable(this))
        .subscribe { items ->
          if (items.isEmpty()) {
            router.attachSearch()
          } else {
            attachReviewList()
          }
        }
  }

  override fun handleBackPress(): Boolean {
    // Children are asked in the order search, year, review, and the first true stops the chain; a
    // child that is not attached counts as false, so with none attached the result is false.
    return router.search?.handleBackPress() ?: false ||
        router.yearDiagnosed?.handleBackPress() ?: false ||
        router.reviewList?.handleBackPress() ?: false
  }

  fun attachReviewList() {
    // The service stream itself is passed rather than a snapshot, so the review list can update
    // after later adds or removals.
    router.attachReviewList(
      items = profileBuilderService.getAddedMedicalHistory()
          .map { it.map { ProfileItemViewModel.fromMedicalHistory(it) } },
      emptyItemContent = resources.getString(R.string._986c_no_medical_conditions),
      addItemContent = resources.getString(R.string._986c_add_medical_condition),
      sendButtonContent = resources.getString(R.string._986c_confirm_conditions)
    )
  }

  inner class ReviewListListener : ReviewListInteractor.Listener {
    override fun addAnotherClicked() {
      router.attachSearch()
      router.detachReviewList()
    }

    override fun removedItem(removeIndex: Int) {
      // take(1) uses only the current list; an index outside it yields null, which unwrap drops,
      // so nothing is removed, e.g. removeIndex 5 on a two-item list.
      profileBuilderService.getAddedMedicalHistory()
          .take(1)
          .map { it.getOrNull(removeIndex)?.eventSequence.asOptional() }
          .unwrap()
          .switchMapCompletable(RemovePmhxFunction(this@MedicalHistoryFlowInteractor))
          .`as`(autoDisposable<Any>(this@MedicalHistoryFlowInteractor))
          .subscribe()
    }

    override fun done() {
      // listener.done() runs only after the post completes on the main thread, while the review
      // list is detached at once without waiting.
      profileBuilderService.postMedicalHistoryDone()
          .observeOn(mainThreadScheduler)
          .`as`(autoDisposable<Any>(this@MedicalHistoryFlowInteractor))
          .subscribe { listener.done() }
      router.detachReviewList()
    }
  }

  inner class SearchListener : ConditionSearchKeyboardInteractor.Listener {
    override fun closeClicked() {
      keyboardService.hideSoftKeyboard()
      router.detachSearch()
      attachReviewList()
    }

    override fun selected(conditionName: String) {
      keyboardService.hideSoftKeyboard()
      router.detachSearch()
      // keyboardHeight may still be null here if no height has been emitted yet.
      router.attachYearDiagnosed(conditionName, keyboardHeight)
    }
  }

  inner class YearDiagnosedListener : YearDiagnosedKeyboardInteractor.Listener {
    override fun backClicked() {
      keyboardService.hideSoftKeyboard()
      router.detachYearDiagnosed()
      router.attachSearch()
    }

    override fun sendClicked(conditionName: String, yearDiagnosed: String) {
      // The year keyboard goes away before the post, and the review list returns only once the
      // post completes, so no child is attached in between.
      router.detachYearDiagnosed()
      profileBuilderService.postMedicalHistoryAdd(conditionName, yearDiagnosed)
          .observeOn(mainThreadScheduler)
          .`as`(autoDisposable<Any>(this@MedicalHistoryFlowInteractor))
          .subscribe { attachReviewList() }
    }
  }
}
