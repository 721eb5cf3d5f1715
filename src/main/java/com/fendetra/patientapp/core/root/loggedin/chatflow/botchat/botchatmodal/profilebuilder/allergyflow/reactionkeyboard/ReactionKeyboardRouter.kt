package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.reactionkeyboard

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.PickerListBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.PickerListRouter
import com.uber.rib.core.Router
import com.uber.rib.core.ViewRouter

/**
 * pickerListBuilder builds the reaction picker into the view's pickerListContainer.
 */
class ReactionKeyboardRouter(
    view: ReactionKeyboardView,
    interactor: ReactionKeyboardInteractor,
    component: ReactionKeyboardBuilder.Component,
    val pickerListBuilder: PickerListBuilder
) : ViewRouter<ReactionKeyboardView, ReactionKeyboardInteractor>(view, interactor, component) {
    /**
     * Public: interactors and consumers attach and detach children through the router.
     */
    public override fun attachChild(childRouter: Router<*>) = super.attachChild(childRouter)

    public override fun detachChild(childRouter: Router<*>) = super.detachChild(childRouter)


    /**
     * Null until the reactions load and the picker is built.
     */
    var pickerList: PickerListRouter? = null
}
