/*
 * Assembles the picker list screen. build inflates the view, creates a new interactor and hands
 * both, with the input params and the parent component, to the generated Dagger component, whose
 * router() returns the finished router. ParentComponent is what the enclosing scope must supply:
 * the listener that receives the picker's results. Component.Builder binds the params, view and
 * interactor as instances so the graph can inject them.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist

import android.view.LayoutInflater
import android.view.ViewGroup

import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

import dagger.BindsInstance

class PickerListBuilder(dependency: PickerListBuilder.ParentComponent) : ViewBuilder<PickerListView, PickerListRouter, PickerListBuilder.ParentComponent>(dependency) {

    /**
     * Each call makes a fresh view and interactor, so every build gives an independent picker with
     * its own selection state.
     */
    fun build(parentViewGroup: ViewGroup, inputParams: PickerListInputParams): PickerListRouter {
        val view = createView(parentViewGroup)
        val interactor = PickerListInteractor()

        // Activity, scheduler and geocoder modules are created with their defaults by the generated component
        return DaggerPickerListBuilder_Component.builder()
                .inputParams(inputParams)
                .presenter(view)
                .interactor(interactor)
                .parentComponent(dependency)
                .build()
                .router()
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): PickerListView {
        // attachToRoot is false, so the parent only supplies layout params, and the cast throws if
        // the layout's root is not a PickerListView.
        return inflater.inflate(R.layout._986c_picker_list, parentViewGroup, false) as PickerListView
    }

    interface ParentComponent {
        /**
         * Listener that the enclosing scope provides to receive the picker's selection, Done and
         * cancel events.
         */
        val pickerListListener : PickerListInteractor.Listener
    }

    interface Component : InteractorBaseComponent<PickerListInteractor> {

        fun router(): PickerListRouter

        /**
         * Each instance-bound setter must be called before build, or the generated component has
         * nothing to inject for that type.
         */
        interface Builder {

            @BindsInstance
            fun inputParams(inputParams: PickerListInputParams): Builder

            @BindsInstance
            fun presenter(view: PickerListView): Builder

            @BindsInstance
            fun interactor(interactor: PickerListInteractor): Builder

            fun parentComponent(component: ParentComponent): Builder

            fun build(): Component
        }
    }
}
