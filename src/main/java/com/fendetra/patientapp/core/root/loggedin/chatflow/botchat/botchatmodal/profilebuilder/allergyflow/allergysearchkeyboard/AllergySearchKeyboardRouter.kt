/*
 * Joins AllergySearchKeyboardView, its interactor and the builder's Component into a RIB view
 * router that adds no child routing.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.allergysearchkeyboard

import com.uber.rib.core.ViewRouter

class AllergySearchKeyboardRouter(
    view: AllergySearchKeyboardView,
    interactor: AllergySearchKeyboardInteractor,
    component: AllergySearchKeyboardBuilder.Component,
) :
    ViewRouter<AllergySearchKeyboardView, AllergySearchKeyboardInteractor>(view, interactor, component)
