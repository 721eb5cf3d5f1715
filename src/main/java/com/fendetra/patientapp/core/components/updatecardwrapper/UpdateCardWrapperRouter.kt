/*
 * Holds the wrapper's single add-card child. innerAddCardContainer is read from the view once at
 * construction, and addCard stays null until the interactor attaches the child. attachChild is
 * made public so the interactor can call it.
 */
package com.fendetra.patientapp.core.components.updatecardwrapper

import android.view.ViewGroup
import com.fendetra.patientapp.core.root.loggedin.bot.common.addcard.AddCardBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.common.addcard.AddCardRouter
import com.uber.rib.core.Router
import com.uber.rib.core.ViewRouter

class UpdateCardWrapperRouter(
        view: UpdateCardWrapperView,
        interactor: UpdateCardWrapperInteractor,
        component: UpdateCardWrapperBuilder.Component,
        val addCardBuilder: AddCardBuilder
) : ViewRouter<UpdateCardWrapperView, UpdateCardWrapperInteractor>(view, interactor, component) {
    val innerAddCardContainer: ViewGroup = view.innerAddCardContainer
    var addCard: AddCardRouter? = null

    public override fun attachChild(childRouter: Router<*>) = super.attachChild(childRouter)
}
