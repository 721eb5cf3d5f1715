/*
 * Builds the exit overlay RIB. It inflates the view against the parent without attaching it and
 * creates a bare interactor. It then passes both, with the parent component, into a Dagger
 * component and returns that component's router. The nested Component and Builder declare what the
 * component receives and what it exposes.
 */
package com.fendetra.patientapp.core.components.exit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class ExitOverlayBuilder(dependency: ParentComponent) :
    ViewBuilder<ExitOverlayView, ExitOverlayRouter, ExitOverlayBuilder.ParentComponent>(
        dependency
    ) {

  /**
   * Each call inflates a new view and interactor under a new component.
   */
  fun build(parentViewGroup: ViewGroup): ExitOverlayRouter {
    val view = createView(parentViewGroup)
    val interactor = ExitOverlayInteractor()
    // The view and interactor created above are handed in, so the returned router wraps these
    // exact instances.
    return DaggerExitOverlayBuilder_Component.builder()
        .parentComponent(dependency)
        .view(view)
        .interactor(interactor)
        .build()
        .exitOverlayRouter()
  }

  /**
   * Passing false for attachToRoot means inflation does not add the view to the parent, which only
   * supplies layout params. The cast throws if the layout's root is not an ExitOverlayView.
   */
  override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): ExitOverlayView {
    @Suppress("UNCHECKED_CAST")
    return inflater.inflate(
        R.layout._986c_exit_overlay_view, parentViewGroup, false)
        as ExitOverlayView
  }

  /** Component of the exit overlay RIB. */
  interface Component : InteractorBaseComponent<ExitOverlayInteractor> {
    fun exitOverlayRouter(): ExitOverlayRouter

    interface Builder {
      fun parentComponent(component: ParentComponent): Builder
      fun view(view: ExitOverlayView): Builder
      fun interactor(interactor: ExitOverlayInteractor): Builder
      fun build(): Component
    }
  }

  /** Dependencies required from the parent interactor. */
  interface ParentComponent {}
}
