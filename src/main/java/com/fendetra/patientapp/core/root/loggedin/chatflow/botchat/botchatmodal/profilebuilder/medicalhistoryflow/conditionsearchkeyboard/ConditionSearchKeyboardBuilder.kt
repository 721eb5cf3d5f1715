package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.conditionsearchkeyboard

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

/**
 * The parent component must supply the listener that receives this keyboard's close and selection
 * events.
 */
class ConditionSearchKeyboardBuilder(dependency: ParentComponent) :
  ViewBuilder<ConditionSearchKeyboardView, ConditionSearchKeyboardRouter, ParentComponent>(
    dependency) {

  interface ParentComponent {
    val conditionSearchKeyboardListener: ConditionSearchKeyboardInteractor.Listener
  }

  interface Component : InteractorBaseComponent<ConditionSearchKeyboardInteractor> {
  }

  /**
   * attachToRoot is false so the caller attaches the view, and the cast fails unless the layout
   * root is a ConditionSearchKeyboardView.
   */
  override fun inflateView(inflater: LayoutInflater,
    group: ViewGroup): ConditionSearchKeyboardView =
      inflater.inflate(R.layout._986c_bot_chat_condition_search_keyboard, group,
        false) as ConditionSearchKeyboardView
}
