/*
 * Builds the condition search keyboard unit: build inflates the view inside the parent, makes a
 * fresh interactor and hands the parent dependency, view and interactor to a Dagger component that
 * returns the router. The parent must supply the listener that receives close requests and
 * selections.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.conditionsearchkeyboard

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class ConditionSearchKeyboardBuilder(dependency: ConditionSearchKeyboardBuilder.ParentComponent) :
  ViewBuilder<ConditionSearchKeyboardView, ConditionSearchKeyboardRouter, ConditionSearchKeyboardBuilder.ParentComponent>(
    dependency) {

  interface ParentComponent {
    val conditionSearchKeyboardListener: ConditionSearchKeyboardInteractor.Listener
  }

  interface Component : InteractorBaseComponent<ConditionSearchKeyboardInteractor> {
    fun conditionSearchKeyboardRouter(): ConditionSearchKeyboardRouter

  }


  /**
   * Each call makes a new view, interactor and component, so every returned router owns its own
   * instances.
   */
  fun build(parentViewGroup: ViewGroup): ConditionSearchKeyboardRouter {
    val view = createView(parentViewGroup)
    val interactor = ConditionSearchKeyboardInteractor()
    return DaggerConditionSearchKeyboardBuilder_Component(dependency, view, interactor).conditionSearchKeyboardRouter()
  }

  /**
   * attachToRoot is false, so the inflated view is not attached to group here; the layout's root
   * must be a ConditionSearchKeyboardView or the cast throws.
   */
  override fun inflateView(inflater: LayoutInflater,
    group: ViewGroup): ConditionSearchKeyboardView =
      inflater.inflate(R.layout._986c_bot_chat_condition_search_keyboard, group,
        false) as ConditionSearchKeyboardView
}
