/*
 * Joins the keyboard view, interactor and component so the framework attaches and detaches them as
 * one unit; it adds no routing of its own.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.conditionsearchkeyboard

import com.uber.rib.core.ViewRouter

class ConditionSearchKeyboardRouter(view: ConditionSearchKeyboardView,
    interactor: ConditionSearchKeyboardInteractor,
    component: ConditionSearchKeyboardBuilder.Component) :
  ViewRouter<ConditionSearchKeyboardView, ConditionSearchKeyboardInteractor>(
    view, interactor, component)
