/*
 * Drives the profile builder from a page model paired with a profile-incomplete flag. While the
 * profile is incomplete, medication, allergy and medical history pages each open their own flow in
 * the modal container, built once and stored on the router. Once the profile is complete, or for
 * any other page, the interactor detaches the profile builder.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.CurrentMedicationsPage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.DrugAllergiesPage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.PageModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.PastMedicalHistoryPage

import io.reactivex.functions.Consumer

internal class ProfileBuilderConsumer(
  private val interactor: BotChatInteractor
) : Consumer<Pair<PageModel, Boolean>> {
  override fun accept(profileCheck: Pair<PageModel, Boolean>) {
    val (model, profileIncomplete) = profileCheck
    when {
      // Checked first, so (CurrentMedicationsPage, false) detaches the builder rather than opening
      // the medication flow.
      !profileIncomplete -> interactor.detachProfileBuilder()
      model is CurrentMedicationsPage -> {
        val router = interactor.router
        // Skips opening when this flow is already stored or another view occupies the modal
        // container, so duplicate emissions do not open it twice.
        if (router.medicationFlow == null && router.view.isModalContainerEmpty()) {
          val medicationFlowRouter = router.medicationFlowBuilder.build(router.view.modalContainer)
          router.setPageAndHeaderAccessible(false)
          router.attachChild(medicationFlowRouter)
          // Unlike the picker list and date picker, these flows are added without a transition
          // argument.
          router.view.modalContainer.addView(medicationFlowRouter.view)
          router.medicationFlow = medicationFlowRouter
        }
      }

      model is DrugAllergiesPage -> {
        val router = interactor.router
        if (router.allergyFlow == null && router.view.isModalContainerEmpty()) {
          val allergyFlowRouter = router.allergyFlowBuilder.build(router.view.modalContainer)
          router.setPageAndHeaderAccessible(false)
          router.attachChild(allergyFlowRouter)
          router.view.modalContainer.addView(allergyFlowRouter.view)
          router.allergyFlow = allergyFlowRouter
        }
      }

      model is PastMedicalHistoryPage -> {
        val router = interactor.router
        if (router.medicalHistoryFlow == null && router.view.isModalContainerEmpty()) {
          val medicalHistoryFlowRouter =
              router.medicalHistoryFlowBuilder.build(router.view.modalContainer)
          router.setPageAndHeaderAccessible(false)
          router.attachChild(medicalHistoryFlowRouter)
          router.view.modalContainer.addView(medicalHistoryFlowRouter.view)
          router.medicalHistoryFlow = medicalHistoryFlowRouter
        }
      }

      else -> interactor.detachProfileBuilder()
    }
  }
}
