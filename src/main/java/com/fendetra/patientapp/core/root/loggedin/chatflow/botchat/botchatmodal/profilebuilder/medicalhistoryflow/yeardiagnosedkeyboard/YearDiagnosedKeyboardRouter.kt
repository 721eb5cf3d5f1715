/*
 * Routes the year-diagnosed keyboard and owns at most one picker list child, held in pickerList.
 * setupPickerList builds that child into the view's container. It passes the given options,
 * single-select mode, a back-style cancel button, the keyboard title and the given height. It then
 * attaches the child router and adds its view. Later calls do nothing, so the first call's options
 * and height stay.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.yeardiagnosedkeyboard

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.CancelButtonType
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.PickerListBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.PickerListInputParams
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.PickerListRouter
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.SelectionMode
import com.uber.rib.core.ViewRouter

class YearDiagnosedKeyboardRouter(
    view: YearDiagnosedKeyboardView,
    interactor: YearDiagnosedKeyboardInteractor,
    component: YearDiagnosedKeyboardBuilder.Component,
    private val pickerListBuilder: PickerListBuilder,
) : ViewRouter<YearDiagnosedKeyboardView, YearDiagnosedKeyboardInteractor>(
    view,
    interactor,
    component
) {
    private var pickerList: PickerListRouter? = null

    internal fun setupPickerList(reactions: List<String>, restOfChatHeight: Int?) {
        // This guard means repeated activation never creates a second child or adds its view
        // twice.
        if (pickerList == null) {
            val title = view.resources.getString(R.string._986c_year_diagnosed_keyboard_title)
            val child = pickerListBuilder.build(
                view.pickerListContainer,
                PickerListInputParams(
                    reactions,
                    false,
                    SelectionMode.SINGLE_SELECT,
                    null,
                    restOfChatHeight,
                    CancelButtonType.BACK,
                    title
                )
            )
            attachChild(child)
            view.pickerListContainer.addView(child.view)

            // Stored only after attaching and adding the view, so the guard stays open until the
            // child is fully in place.
            pickerList = child
        }
    }

}
