/*
 * Assembles the edit-details screen: build inflates the view, creates a new interactor and passes
 * both, with the parent dependency, to the generated Dagger subcomponent, which hands back the
 * router. Inside that subcomponent the view doubles as the interactor's presenter, and the router
 * is made from the component, view and interactor.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo.editdetails

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.Binds
import dagger.Provides
import dagger.Subcomponent

class EditDetailsBuilder(dependency: ParentComponent)
  : ViewBuilder<EditDetailsView,
    EditDetailsRouter,
    EditDetailsBuilder.ParentComponent>(dependency) {

  interface ParentComponent {
    /**
     * The interactor's finish callback; the parent must supply it, since the interactor receives
     * its listener by injection.
     */
    val editDetailsListener: EditDetailsInteractor.Listener
  }

  @dagger.Module
  abstract class Module {

    /**
     * Makes the view serve as the presenter, so the view class must implement
     * EditDetailsPresenter.
     */
    @Binds
    abstract fun presenter(view: EditDetailsView): EditDetailsInteractor.EditDetailsPresenter

    @dagger.Module
    companion object {
      @Provides
      @JvmStatic
      internal fun router(
          component: Component,
          view: EditDetailsView,
          interactor: EditDetailsInteractor
      ): EditDetailsRouter {
        return EditDetailsRouter(view, interactor, component)
      }
    }
  }

  @Subcomponent(modules = [Module::class])
  interface Component : InteractorBaseComponent<EditDetailsInteractor> {
    fun editDetailsRouter(): EditDetailsRouter
  }

  /**
   * Builds a new [EditDetailsRouter].
   *
   * @param parentViewGroup parent view group that this router's view will be added to.
   */
  fun build(parentViewGroup: ViewGroup): EditDetailsRouter {
    val view = createView(parentViewGroup)
    val interactor = EditDetailsInteractor()
    return DaggerEditDetailsBuilder_Component(dependency, view, interactor).editDetailsRouter()
  }

  override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): EditDetailsView {
    // Inflates without attaching to the parent; the cast throws if the layout's root is not an
    // EditDetailsView.
    return inflater.inflate(R.layout._986c_edit_details, parentViewGroup, false) as EditDetailsView
  }
}
