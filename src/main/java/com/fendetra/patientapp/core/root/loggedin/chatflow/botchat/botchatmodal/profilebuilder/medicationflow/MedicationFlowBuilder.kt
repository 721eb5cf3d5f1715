/*
 * Builds the medication step of the profile builder as a view, an interactor and a router wired by
 * a Dagger component. build() creates a new view and a new interactor and hands them, with the
 * parent's dependency, to the component, which returns the router. The router gets four child
 * builders that all share this same component as their parent dependency. Each child's listener is
 * an inner object of this flow's interactor, so a child reports straight back into this flow's
 * state. The flow itself reports upward through the optional listener that the parent component
 * supplies.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow

import android.view.LayoutInflater
import android.view.ViewGroup

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.dosagekeyboard.DosageKeyboardBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.dosagekeyboard.DosageKeyboardInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.frequencykeyboard.FrequencyKeyboardBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.frequencykeyboard.FrequencyKeyboardInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.medicationsearchkeyboard.MedicationSearchKeyboardBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.medicationsearchkeyboard.MedicationSearchKeyboardInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.ReviewListBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.ReviewListInteractor
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.Provides

class MedicationFlowBuilder(dependency: ParentComponent)
    : ViewBuilder<MedicationFlowView, MedicationFlowRouter, MedicationFlowBuilder.ParentComponent>(dependency) {

    /** An implementation of [InteractorBaseComponent] built for [MedicationFlowBuilder]. */
    interface Component : InteractorBaseComponent<MedicationFlowInteractor>, MedicationSearchKeyboardBuilder.ParentComponent, DosageKeyboardBuilder.ParentComponent, FrequencyKeyboardBuilder.ParentComponent, ReviewListBuilder.ParentComponent {
        /**
         * This is the only accessor that build() calls on the component; the router it returns is
         * made by the router() provider below.
         */
        fun medicationFlowRouter(): MedicationFlowRouter
    }

    /**
     * The providers sit in a companion object, so they can be called as
     * MedicationFlowBuilder.Module.xxx(...) without a module instance, which is how the factory
     * classes call them.
     */
    @dagger.Module
    abstract class Module {

        @dagger.Module
        companion object {//inner module of this module
            /**
             * The one component serves as the dependency for all four child builders because
             * Component extends each child's ParentComponent. Each call builds new child builders.
             */
            @Provides
            internal fun router(
                    component: Component,
                    view: MedicationFlowView,
                    interactor: MedicationFlowInteractor,
            ) = MedicationFlowRouter(
                    view,
                    interactor,
                    component,
                    searchBuilder = MedicationSearchKeyboardBuilder(component),
                    dosageBuilder = DosageKeyboardBuilder(component),
                    frequencyBuilder = FrequencyKeyboardBuilder(component),
                    reviewListBuilder = ReviewListBuilder(component),
            )

            /**
             * Returns a new instance of the interactor's inner SearchListener class, bound to the
             * given interactor, so search events reach that interactor.
             */
            @Provides
            internal fun searchListener(
                    interactor: MedicationFlowInteractor
            ): MedicationSearchKeyboardInteractor.Listener {
                return interactor.SearchListener()
            }
            /**
             * Same pattern as searchListener, for dosage events.
             */
            @Provides
            internal fun dosageListener(
                interactor: MedicationFlowInteractor
            ): DosageKeyboardInteractor.Listener {
                return interactor.DosageListener()
            }
            /**
             * Same pattern, for frequency events.
             */
            @Provides
            internal fun frequencyListener(
                interactor: MedicationFlowInteractor
            ): FrequencyKeyboardInteractor.Listener {
                return interactor.FrequencyListener()
            }
            /**
             * Same pattern, for review list events.
             */
            @Provides
            internal fun reviewListListener(
                interactor: MedicationFlowInteractor
            ): ReviewListInteractor.Listener {
                return interactor.ReviewListListener()
            }
        }
    }

    /**
     * The listener is nullable, so a parent may offer no receiver for the flow's results.
     */
    interface ParentComponent {
        //listener the medication flow reports back to
        fun getMedicationFlowListener(): MedicationFlowInteractor.Listener?
    }


    /**
     * Each call makes a fresh view and interactor and a new component around them, so two builds
     * never share interactor state.
     */
    fun build(parentViewGroup: ViewGroup): MedicationFlowRouter {
        val view = createView(parentViewGroup)
        val interactor = MedicationFlowInteractor()
        return DaggerMedicationFlowBuilder_Component(dependency, view, interactor).medicationFlowRouter()
    }

    /**
     * The inflater goes unused: the view is built in code with the parent's context rather than
     * from a layout.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): MedicationFlowView {
        return MedicationFlowView(parentViewGroup.context)
    }

}
