/*
 * Binds the exit overlay view and interactor under their component and adds no routing of its own.
 */
package com.fendetra.patientapp.core.components.exit

import com.uber.rib.core.ViewRouter

class ExitOverlayRouter(
    view: ExitOverlayView,
    interactor: ExitOverlayInteractor,
    component: ExitOverlayBuilder.Component
) : ViewRouter<ExitOverlayView, ExitOverlayInteractor>(
    view, interactor, component)
