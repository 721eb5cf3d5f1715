package com.fendetra.patientapp.core.root.deprecation

import com.uber.rib.core.ViewRouter

/**
 * ViewRouter for the deprecation screen.
 */
class DeprecationRouter(
  view: DeprecationView,
  interactor: DeprecationInteractor,
  component: DeprecationBuilder.Component
) : ViewRouter<DeprecationView, DeprecationInteractor>(view, interactor, component)
