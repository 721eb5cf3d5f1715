/*
 * Builds the inactive-device screen: build inflates the view, creates the interactor, and hands
 * both with the parent component to a Dagger component whose module constructs the router. The
 * interactor is created here with a plain constructor, so it is bound as an instance and gets its
 * fields through the component's InteractorBaseComponent injection. The module also supplies a
 * scoped tag string under LiveEncounterKernelLogger, the same qualifier the interactor puts on its
 * Logger.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.inactivedevice

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.SchedulersModule
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.BindsInstance
import dagger.Provides

class InactiveDeviceBuilder(dependency: ParentComponent)
  : ViewBuilder<InactiveDeviceView, InactiveDeviceRouter, InactiveDeviceBuilder.ParentComponent>(dependency) {

  interface ParentComponent

  /**
   * createView comes from ViewBuilder and ends up in inflateView below; the view has to exist
   * before the component is built because it is bound as an instance.
   */
  fun build(parentViewGroup: ViewGroup): InactiveDeviceRouter {
    val view = createView(parentViewGroup)
    val interactor = InactiveDeviceInteractor()
    return DaggerInactiveDeviceBuilder_Component.builder()
        .parentComponent(dependency)
        .view(view)
        .interactor(interactor)
        .build()
        .router()
  }

  override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): InactiveDeviceView {
    // With attachToRoot false the inflated root is returned unattached for the caller to add; the
    // cast throws ClassCastException if that root is not an InactiveDeviceView.
    return inflater.inflate(R.layout._986c_inactive_device, parentViewGroup, false) as InactiveDeviceView
  }

  @InactiveDeviceScope
  @dagger.Component(
      modules = [InactiveDeviceBuilder.Module::class, SchedulersModule::class],
      dependencies = [ParentComponent::class])
  interface Component : InteractorBaseComponent<InactiveDeviceInteractor> {
    fun router(): InactiveDeviceRouter

    @dagger.Component.Builder
    interface Builder {
      @BindsInstance
      fun interactor(interactor: InactiveDeviceInteractor): Builder

      @BindsInstance
      fun view(view: InactiveDeviceView): Builder

      /**
       * The parent is a component dependency, not a bound instance, and Dagger requires it before
       * build succeeds.
       */
      fun parentComponent(component: ParentComponent): Builder

      fun build(): Component
    }
  }

  @dagger.Module
  abstract class Module {
    @dagger.Module
    companion object {
      @Provides
      internal fun router(
          component: Component, view: InactiveDeviceView, interactor: InactiveDeviceInteractor): InactiveDeviceRouter {
        return InactiveDeviceRouter(view, interactor, component)
      }

      @Provides
      @InactiveDeviceScope
      @LiveEncounterKernelLogger
      internal fun loggerTag(): String {
        return InactiveDeviceInteractor::class.java.simpleName
      }
    }
  }
}
