/*
 * Builds the date-picker unit. build inflates the view, creates a new interactor, and passes both,
 * with the parent dependency, to a Dagger component that returns the router. The parent must
 * supply the listener that receives the picker's results.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.datepicker

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.Provides

class DatePickerBuilder(
    dependency: ParentComponent,
) : ViewBuilder<DatePickerView, DatePickerRouter, DatePickerBuilder.ParentComponent>(dependency) {


  fun build(parentViewGroup: ViewGroup): DatePickerRouter {
    val view = createView(parentViewGroup)
    val interactor = DatePickerInteractor()
    return DaggerDatePickerBuilder_Component(dependency, view, interactor).datePickerRouter()
  }

  /**
   * attachToRoot is false, so the caller attaches the view. The cast fails unless the layout's
   * root is a DatePickerView.
   */
  override fun inflateView(
      inflater: LayoutInflater,
      parentViewGroup: ViewGroup): DatePickerView =
      inflater.inflate(R.layout._986c_bot_chat_date_picker, parentViewGroup, false) as DatePickerView

  /**
   * Parents implement this to receive the done and cancel events.
   */
  interface ParentComponent {
    val datePickerListener: DatePickerInteractor.Listener
  }

  @dagger.Module
  abstract class Module {
    @dagger.Module
    companion object {
      /**
       * The scope means each component instance reuses a single router.
       */
      @JvmStatic @DatePickerScope @Provides internal fun router(
          component: Component,
          view: DatePickerView,
          interactor: DatePickerInteractor): DatePickerRouter =
          DatePickerRouter(view, interactor, component)
    }
  }
  @DatePickerScope
  @dagger.Component(
      modules = [DatePickerBuilder.Module::class],
      dependencies = [DatePickerBuilder.ParentComponent::class])
  interface Component : InteractorBaseComponent<DatePickerInteractor> {
    fun datePickerRouter(): DatePickerRouter
  }
}
