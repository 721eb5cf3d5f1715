/*
 * Plain view router that ties the card view, interactor and Dagger component together; it adds no
 * child routing.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.addcard

import com.uber.rib.core.ViewRouter

class AddCardRouter(view: AddCardView, interactor: AddCardInteractor, component: AddCardBuilder.Component) : ViewRouter<AddCardView, AddCardInteractor>(view, interactor, component)
