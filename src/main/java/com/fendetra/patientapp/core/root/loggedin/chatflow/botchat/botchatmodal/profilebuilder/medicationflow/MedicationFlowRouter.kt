/*
 * Manages which child screens of the medication flow are attached: the search keyboard, the dosage
 * keyboard, the frequency keyboard and the review list. Each attach method builds the child with
 * this router's view as parent, attaches it, adds its view with a transition and stores the router
 * in a field. Each detach method reverses this and clears the field. Callers such as
 * FrequencyDoneAction detach one step before attaching the next.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.dosagekeyboard.DosageKeyboardBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.dosagekeyboard.DosageKeyboardRouter
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.frequencykeyboard.FrequencyKeyboardBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.frequencykeyboard.FrequencyKeyboardRouter
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.medicationsearchkeyboard.MedicationSearchKeyboardBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.medicationsearchkeyboard.MedicationSearchKeyboardRouter
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.ReviewListBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.ReviewListRouter
import com.fendetra.patientapp.core.util.AddTransition
import com.fendetra.patientapp.core.util.RemoveTransition
import com.fendetra.patientapp.core.util.addView
import com.fendetra.patientapp.core.util.removeView
import com.uber.rib.core.ViewRouter
import io.reactivex.Observable
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel.ProfileItemViewModel

class MedicationFlowRouter(
  view: MedicationFlowView,
  interactor: MedicationFlowInteractor,
  component: MedicationFlowBuilder.Component,
  val searchBuilder: MedicationSearchKeyboardBuilder,
  val dosageBuilder: DosageKeyboardBuilder,
  val frequencyBuilder: FrequencyKeyboardBuilder,
  val reviewListBuilder: ReviewListBuilder
) : ViewRouter<MedicationFlowView, MedicationFlowInteractor>(
  view,
  interactor,
  component
) {
  /**
   * Each field is set once its child is attached and reset to null on detach; the attach methods
   * check it to skip a second attach.
   */
  var dosage: DosageKeyboardRouter? = null
  var frequency: FrequencyKeyboardRouter? = null
  var reviewList: ReviewListRouter? = null
  var search: MedicationSearchKeyboardRouter? = null

  fun attachSearch(direction: WorkflowDirection) {
    if (search != null) {
      return
    }

    val router = searchBuilder.build(
      view
    )

    attachChild(router)

    // Moving forward slides the search keyboard up as a modal input; going backward only fades it
    // in.
    when (direction) {
      WorkflowDirection.FORWARD -> view.addView(router.view, AddTransition.MODAL_INPUT_SLIDE_UP)
      WorkflowDirection.BACKWARD -> view.addView(router.view, AddTransition.FADE_IN)
    }

    search = router
  }

  fun detachSearch(direction: WorkflowDirection) {
    search?.let {
      // Leaving forward fades the view out; leaving backward removes it without a named
      // transition.
      when (direction) {
        WorkflowDirection.FORWARD -> view.removeView(it.view, RemoveTransition.FADE_OUT)
        WorkflowDirection.BACKWARD -> view.removeView(it.view)
      }

      detachChild(it)
    }
    // Cleared outside the let, so calling this when nothing is attached does nothing harmful and
    // repeated calls are allowed.
    search = null
  }

  fun attachDosage(
    medicationName: String,
    dosageValue: String?
  ) {
    if (dosage != null) {
      return
    }

    // Dosage always fades in whatever the direction; the medication name and any existing dosage
    // value go to the builder.
    val router =
      dosageBuilder.build(
        view,
        medicationName,
        dosageValue
      )

    attachChild(router)
    view.addView(router.view, AddTransition.FADE_IN)

    dosage = router
  }

  fun detachDosage() {
    dosage?.let {
      view.removeView(it.view, RemoveTransition.FADE_OUT)
      detachChild(it)
    }
    dosage = null
  }

  fun attachFrequency(
    medicationName: String,
    medicationLink: String?,
    dosage: String
  ) {
    if (frequency != null) {
      return
    }

    // The dosage from the previous step is required here, while the link may be null.
    val router = frequencyBuilder.build(view, medicationName, medicationLink, dosage)

    attachChild(router)
    view.addView(router.view, AddTransition.FADE_IN)

    frequency = router
  }

  fun attachReviewList(
    items: Observable<List<ProfileItemViewModel>>,
    emptyItemContent: String,
    addItemContent: String,
    sendButtonContent: String
  ) {
    if (reviewList != null) {
      return
    }

    // The items stream and the three content strings go straight to the builder; the review list
    // always slides up as a modal input.
    val router = reviewListBuilder.build(view, items, emptyItemContent, addItemContent, sendButtonContent)

    attachChild(router)
    view.addView(router.view, AddTransition.MODAL_INPUT_SLIDE_UP)

    reviewList = router
  }

  fun detachFrequency(direction: WorkflowDirection) {
    frequency?.let {

      // Forward exit slides the frequency keyboard down; backward exit fades it out.
      when (direction) {
        WorkflowDirection.FORWARD -> view.removeView(it.view, RemoveTransition.MODAL_INPUT_SLIDE_DOWN)
        WorkflowDirection.BACKWARD -> view.removeView(it.view, RemoveTransition.FADE_OUT)
      }

      detachChild(it)
    }
    frequency = null
  }

  fun detachReviewList() {
    reviewList?.let {
      // Slides down, the reverse of the slide-up used in attachReviewList.
      view.removeView(it.view, RemoveTransition.MODAL_INPUT_SLIDE_DOWN)

      detachChild(it)
    }
    reviewList = null
  }
}
