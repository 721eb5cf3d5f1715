package com.fendetra.patientapp.core.root.loggedin.checkinflow.pediatrictips

import com.fendetra.patientapp.core.root.loggedin.checkinflow.pediatrictips.PediatricTipsBuilder

/**
 * Router for [PediatricTipsInteractor].
 */
class PediatricTipsRouter(
  view: PediatricTipsView,
  interactor: PediatricTipsInteractor,
  component: PediatricTipsBuilder.Component
) : com.uber.rib.core.ViewRouter<PediatricTipsView, PediatricTipsInteractor>(view,
    interactor, component)
