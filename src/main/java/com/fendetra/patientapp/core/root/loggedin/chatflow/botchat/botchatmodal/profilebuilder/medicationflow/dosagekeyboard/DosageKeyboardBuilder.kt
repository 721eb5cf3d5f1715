/*
 * Assembles the dosage-entry screen. build inflates the view into the given parent and creates a
 * fresh interactor, then hands both, with the parent dependency, the medication name and the
 * optional link, to the component that returns the router. The parent must supply the listener
 * that receives back and dosage events.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.dosagekeyboard

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class DosageKeyboardBuilder(dependency: ParentComponent) :
  ViewBuilder<DosageKeyboardView, DosageKeyboardRouter, DosageKeyboardBuilder.ParentComponent>(
    dependency
  ) {


  /**
   * Each call creates its own view and interactor, so routers never share them; medicationLink may
   * be null.
   */
  fun build(parentViewGroup: ViewGroup, medicationName: String, medicationLink: String?): DosageKeyboardRouter {
    val view = createView(parentViewGroup)
    val interactor = DosageKeyboardInteractor()
    return DaggerDosageKeyboardBuilder_Component(dependency, view, interactor, medicationName, medicationLink).dosageKeyboardRouter()
  }

  /** Creates and inflates a new instance of [DosageKeyboardView]. */
  public override fun inflateView(
    inflater: LayoutInflater,
    parentViewGroup: ViewGroup
  ): DosageKeyboardView =
    inflater.inflate(
      R.layout._986c_bot_chat_dosage_keyboard,
      parentViewGroup,
      false
    ) as DosageKeyboardView

  /** Component that injects [DosageKeyboardInteractor]. */
  interface Component : InteractorBaseComponent<DosageKeyboardInteractor> {
    fun dosageKeyboardRouter(): DosageKeyboardRouter
  }

  /** Parent components for [DosageKeyboardBuilder]. */
  interface ParentComponent {
    /** Listener for [DosageKeyboardInteractor]. */
    val dosageKeyboardListener: DosageKeyboardInteractor.Listener
  }
}
