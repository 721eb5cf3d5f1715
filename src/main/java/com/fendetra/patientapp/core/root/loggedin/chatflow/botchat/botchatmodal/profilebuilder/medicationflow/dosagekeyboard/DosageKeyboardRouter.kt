/*
 * Binds the dosage view, interactor and component together and adds no routing beyond ViewRouter.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.dosagekeyboard

import com.uber.rib.core.ViewRouter

class DosageKeyboardRouter(
  view: DosageKeyboardView,
  interactor: DosageKeyboardInteractor,
  component: DosageKeyboardBuilder.Component
) : ViewRouter<DosageKeyboardView, DosageKeyboardInteractor>(
  view,
  interactor,
  component
)
