/*
 * Assembles the deprecation RIB: it inflates the view, makes a new interactor and hands both, with
 * the parent dependency, to a Dagger component that returns the router.
 */
package com.fendetra.patientapp.core.root.deprecation

import com.fendetra.patientapp.core.ActivityModule
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class DeprecationBuilder(dependency: ParentComponent) : ViewBuilder<DeprecationView, DeprecationRouter, DeprecationBuilder.ParentComponent>(
  dependency
) {

  interface Component : InteractorBaseComponent<DeprecationInteractor> {
    fun deprecationRouter(): DeprecationRouter
  }

  /**
   * Builds the unsupported-OS notice under [parentViewGroup].
   */
  fun build(parentViewGroup: ViewGroup): DeprecationRouter {
    val view = createView(parentViewGroup)
    val interactor = DeprecationInteractor()
    // Each build creates its own ActivityModule instance.
    return DaggerDeprecationBuilder_Component(ActivityModule(), dependency, interactor, view).deprecationRouter()
  }

  interface ParentComponent

  override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): DeprecationView {
    // The view is not attached here, and the cast throws if the layout root is not a
    // DeprecationView.
    return inflater.inflate(R.layout._986c_deprecation_view, parentViewGroup, false) as DeprecationView
  }
}
