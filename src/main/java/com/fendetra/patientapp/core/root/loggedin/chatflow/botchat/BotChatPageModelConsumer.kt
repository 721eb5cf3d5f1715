/*
 * Opens a modal input for page models that need one: a single-select picker list for location
 * pages and a date picker for date-of-birth pages. Each branch builds the child into the router's
 * modal container, hides the page and header from accessibility, attaches the child, adds its view
 * with a slide-up transition and stores it on the router. Other page models are ignored.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.CancelButtonType
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.PickerListInputParams
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.SelectionMode
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.DateOfBirthPage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.LocationPickerPage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.PageModel
import com.fendetra.patientapp.core.util.AddTransition
import com.fendetra.patientapp.core.util.addView

import io.reactivex.functions.Consumer

internal class BotChatPageModelConsumer(
  private val interactor: BotChatInteractor
) : Consumer<PageModel> {
  override fun accept(model: PageModel) {
    when (model) {
      is LocationPickerPage -> {
        val router = interactor.router
        val modalPrompt = interactor.resources.getString(R.string._986c_location_modal_prompt_default)
        val options = model.options
        val selectionMode = SelectionMode.SINGLE_SELECT
        // Opens nothing if a picker list is already stored or the modal container holds another
        // view, so repeated emissions of a location page do not stack modals.
        if (router.pickerList == null && router.view.isModalContainerEmpty()) {
          val pickerListRouter = router.pickerListBuilder.build(router.view.modalContainer,
              PickerListInputParams(
                  options,
                  true,
                  selectionMode,
                  modalPrompt,
                  null,
                  CancelButtonType.CLOSE,
                  null))
          router.setPageAndHeaderAccessible(false)
          router.attachChild(pickerListRouter)
          router.view.modalContainer.addView(pickerListRouter.view,
              AddTransition.MODAL_INPUT_SLIDE_UP)
          // Storing the router lets the null check above and ActiveFlowDetacher find this modal
          // later.
          router.pickerList = pickerListRouter
        }
      }

      is DateOfBirthPage -> {
        val router = interactor.router
        // The same guard as the location branch, keyed on the stored date picker.
        if (router.datePicker == null && router.view.isModalContainerEmpty()) {
          val datePickerRouter = router.datePickerBuilder.build(router.view.modalContainer)
          router.setPageAndHeaderAccessible(false)
          router.attachChild(datePickerRouter)
          router.view.modalContainer.addView(datePickerRouter.view,
              AddTransition.MODAL_INPUT_SLIDE_UP)
          router.datePicker = datePickerRouter
        }
      }
    }
  }
}
