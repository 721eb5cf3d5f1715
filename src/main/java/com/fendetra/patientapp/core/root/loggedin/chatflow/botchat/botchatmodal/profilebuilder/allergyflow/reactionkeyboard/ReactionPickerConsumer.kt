/*
 * Opens the multi-select reaction picker once: it works out a top offset from the keyboard height
 * and the modal's dimensions, then has the router build, attach, show and keep the picker.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.reactionkeyboard

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.CancelButtonType
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.PickerListInputParams
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.SelectionMode

import io.reactivex.functions.Consumer

internal class ReactionPickerConsumer(private val interactor: ReactionKeyboardInteractor) : Consumer<List<String>> {
    override fun accept(t: List<String>) {
        // If the keyboard height is unknown, top stays null and the picker keeps its default height.
        // Space taken by the keyboard plus the modal's search field, bottom margin and title
        val top = interactor.keyboardHeight?.let { keyboardHeight -> keyboardHeight.toInt() +
            interactor.resources.getDimensionPixelSize(R.dimen._986c_bot_chat_modal_search_height) +
            interactor.resources.getDimensionPixelSize(R.dimen._986c_bot_chat_modal_bottom_margin) +
            interactor.resources.getDimensionPixelSize(R.dimen._986c_bot_chat_modal_title_height) }


        interactor.router.apply {
            // Only the first call builds a picker; later calls change nothing while the router
            // still holds one, even if they bring a different reaction list.
            if (pickerList == null) {
                val searchHint = view.resources.getString(R.string._986c_reaction_keyboard_select_all_that_apply)
                val title = view.resources.getString(R.string._986c_reaction_picker_list_title)
                // The reaction names t and the computed top, which may be null, go into the
                // picker's input params along with the localized hint and title.
                val pickerList = pickerListBuilder.build(view.pickerListContainer, PickerListInputParams(t, false, SelectionMode.MULTI_SELECT, searchHint, top, CancelButtonType.BACK, title))
                attachChild(pickerList)
                view.pickerListContainer.addView(pickerList.view)
                this.pickerList = pickerList
            }
        }
    }
}
