/*
 * Builds the year-diagnosed keyboard. build inflates the view and creates an interactor, then
 * passes them, the parent dependency, the condition name and the keyboard height to a component
 * whose router it returns. The module's router provider gives the router a PickerListBuilder made
 * from that same component. It also exposes the interactor's inner PickerListListener, so the
 * child picker list reports back to this keyboard's interactor. ParentComponent must supply the
 * outer listener that receives back and send actions.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.yeardiagnosedkeyboard

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.PickerListBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.PickerListInteractor
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.Provides

class YearDiagnosedKeyboardBuilder(dependency: ParentComponent) :
    ViewBuilder<YearDiagnosedKeyboardView, YearDiagnosedKeyboardRouter, YearDiagnosedKeyboardBuilder.ParentComponent>(dependency) {


    fun build(parentViewGroup: ViewGroup, conditionName: String, keyboardHeight: Int?): YearDiagnosedKeyboardRouter {
        val view = createView(parentViewGroup)
        // Each build call makes a fresh interactor, so state is never shared between two
        // keyboards.
        val interactor = YearDiagnosedKeyboardInteractor()
        return DaggerYearDiagnosedKeyboardBuilder_Component(dependency, view, interactor, conditionName, keyboardHeight).yearDiagnosedKeyboardRouter()
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): YearDiagnosedKeyboardView {
        // attachToRoot is false, so the inflated view is not yet added to parentViewGroup.
        return inflater.inflate(R.layout._986c_bot_chat_year_diagnosed_keyboard, parentViewGroup, false) as YearDiagnosedKeyboardView
    }

    interface ParentComponent {
        val yearDiagnosedKeyboardListener: YearDiagnosedKeyboardInteractor.Listener
    }

    @dagger.Module
    abstract class Module {

        @dagger.Module
        companion object {
            @JvmStatic
            @Provides
            internal fun router(
                component: Component,
                view: YearDiagnosedKeyboardView,
                interactor: YearDiagnosedKeyboardInteractor
            ): YearDiagnosedKeyboardRouter {
                // Component extends PickerListBuilder.ParentComponent, so the child builder
                // resolves its dependencies, including the listener below, from this component.
                return YearDiagnosedKeyboardRouter(view, interactor, component, PickerListBuilder(component))
            }

            @JvmStatic
            @Provides
            internal fun pickerListListener(interactor: YearDiagnosedKeyboardInteractor): PickerListInteractor.Listener {
                // An inner-class instance, so picker callbacks read this interactor's
                // conditionName, listener and presenter.
                return interactor.PickerListListener()
            }
        }
    }

    interface Component : InteractorBaseComponent<YearDiagnosedKeyboardInteractor>, PickerListBuilder.ParentComponent {
        fun yearDiagnosedKeyboardRouter(): YearDiagnosedKeyboardRouter
    }
}
