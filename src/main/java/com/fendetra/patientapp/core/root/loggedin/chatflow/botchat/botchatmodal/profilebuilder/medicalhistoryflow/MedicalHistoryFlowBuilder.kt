/*
 * Assembles the medical history flow. build creates the view and a fresh interactor, then hands
 * both, plus the parent dependency, to a Dagger component whose module constructs the router. The
 * router gets builders for three children (condition search, year diagnosed and review list). Each
 * child builder takes this component as its parent, so the component must satisfy all three
 * ParentComponent interfaces. The listener providers expose inner listener objects of the same
 * interactor, and each is scoped to one instance per component.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.conditionsearchkeyboard.ConditionSearchKeyboardBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.yeardiagnosedkeyboard.YearDiagnosedKeyboardBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.ReviewListBuilder
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.Provides

class MedicalHistoryFlowBuilder(
    dependency: ParentComponent
) : ViewBuilder<MedicalHistoryFlowView, MedicalHistoryFlowRouter, MedicalHistoryFlowBuilder.ParentComponent>(dependency) {

    /**
     * The parent must supply the listener the interactor reports to; it is the only thing this
     * interface asks for.
     */
    interface ParentComponent {
        fun getMedicalHistoryFlowListener(): MedicalHistoryFlowInteractor.Listener
    }

    @dagger.Module
    abstract class Module {

        @dagger.Module
        companion object {
            // Router
            @MedicalHistoryFlowScope
            @Provides
            @JvmStatic
            internal fun router(
                component: Component,
                view: MedicalHistoryFlowView,
                interactor: MedicalHistoryFlowInteractor
            ): MedicalHistoryFlowRouter {
                // The component is passed as the parent of all three child builders, which is why
                // Component extends their ParentComponent interfaces.
                return MedicalHistoryFlowRouter(
                    view,
                    interactor,
                    component,
                    ConditionSearchKeyboardBuilder(component),
                    YearDiagnosedKeyboardBuilder(component),
                    ReviewListBuilder(component)
                )
            }

            /**
             * Each listener is an inner class instance tied to this interactor, and the scope
             * gives one shared instance to everything resolved from the same component.
             */
            @MedicalHistoryFlowScope
            @Provides
            @JvmStatic
            internal fun searchListener(interactor: MedicalHistoryFlowInteractor) = interactor.SearchListener()

            @MedicalHistoryFlowScope
            @Provides
            @JvmStatic
            internal fun yearDiagnosedListener(interactor: MedicalHistoryFlowInteractor) = interactor.YearDiagnosedListener()

            @MedicalHistoryFlowScope
            @Provides
            @JvmStatic
            internal fun reviewListListener(interactor: MedicalHistoryFlowInteractor) = interactor.ReviewListListener()
        }
    }


    /**
     * Creates a new interactor on every call, so each built router gets its own view, interactor
     * and component.
     */
    fun build(parentViewGroup: ViewGroup): MedicalHistoryFlowRouter {
        val view = createView(parentViewGroup)
        val interactor = MedicalHistoryFlowInteractor()
        return DaggerMedicalHistoryFlowBuilder_Component(dependency, view, interactor).medicalHistoryFlowRouter()
    }

    override fun inflateView(
        inflater: LayoutInflater,
        parentViewGroup: ViewGroup
    ): MedicalHistoryFlowView {
        // Constructs the view directly from the parent's context; no layout resource is read.
        return MedicalHistoryFlowView(parentViewGroup.context)
    }

    @MedicalHistoryFlowScope
    @dagger.Component(
        modules = [MedicalHistoryFlowBuilder.Module::class],
        dependencies = [MedicalHistoryFlowBuilder.ParentComponent::class]
    )
    interface Component :
        InteractorBaseComponent<MedicalHistoryFlowInteractor>,
        ConditionSearchKeyboardBuilder.ParentComponent,
        YearDiagnosedKeyboardBuilder.ParentComponent,
        ReviewListBuilder.ParentComponent {
        fun medicalHistoryFlowRouter(): MedicalHistoryFlowRouter
    }
}
