/*
 * Dagger component for the dynamic input screen. The Builder collects the interactor, view, inputs
 * and parent component, checks that each one is set, and builds the component with a new module.
 * The constructor wraps the view, the interactor and the component itself in instance providers,
 * and a double-checked provider creates the router from them. inject gives the interactor the
 * presenter and the inputs. The module creates that presenter from the view once, when the
 * component is constructed.
 */
package com.fendetra.flowrunner.android.components.dynamicinput

import com.fendetra.flowrunner.mobile.Inputs
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Holds the providers for one DynamicInputInteractor: the view as its presenter, the inputs as its
 * configuration, and the scoped router.
 */
class DaggerDynamicInputBuilder_Component private constructor(
    module: DynamicInputBuilder.Module,
    view: DynamicInputView,
    interactor: DynamicInputInteractor,
    private val inputs: List<Inputs>
) : DynamicInputBuilder.Component {
    private val viewProvider: Provider<DynamicInputView> = InstanceFactory.create(view)
    private val interactorProvider: Provider<DynamicInputInteractor> = InstanceFactory.create(interactor)
    /**
     * This passes the component before its constructor has finished. That works because
     * DoubleCheck only builds the router on the first router() call.
     */
    private val componentProvider: Provider<DynamicInputBuilder.Component> = InstanceFactory.create(this)
    /**
     * DoubleCheck builds the router on the first get and returns the same instance after that, so
     * each component has one router.
     */
    private val routerProvider: Provider<DynamicInputRouter> =
        DoubleCheck.provider(DynamicInputBuilder_Module_RouterFactory(module, viewProvider, interactorProvider, componentProvider))
    private val presenter: DynamicInputInteractor.Presenter = module.presenter(view)

    override fun router(): DynamicInputRouter = routerProvider.get()

    override fun inject(interactor: DynamicInputInteractor) {
        // The presenter is set twice, once through the RIB members injector and once directly on
        // the property. Both get the same instance.
        Interactor_MembersInjector.injectPresenter(interactor, presenter)
        interactor.presenter = presenter
        interactor.configuration = inputs
    }

    private class Builder : DynamicInputBuilder.Component.Builder {
        private var interactor: DynamicInputInteractor? = null
        private var view: DynamicInputView? = null
        private var inputs: List<Inputs>? = null
        private var parentComponent: DynamicInputBuilder.ParentComponent? = null

        override fun interactor(interactor: DynamicInputInteractor) = apply { this.interactor = interactor }
        override fun view(view: DynamicInputView) = apply { this.view = view }
        override fun inputs(inputs: List<Inputs>) = apply { this.inputs = inputs }
        override fun parentComponent(component: DynamicInputBuilder.ParentComponent) = apply { this.parentComponent = component }

        override fun build(): DynamicInputBuilder.Component {
            // The parent component must be set, but it is not passed on: the constructor only
            // takes the module, view, interactor and inputs.
            checkNotNull(parentComponent) { "DynamicInputBuilder.ParentComponent must be set" }
            return DaggerDynamicInputBuilder_Component(
                DynamicInputBuilder.Module(),
                checkNotNull(view) { "DynamicInputView must be set" },
                checkNotNull(interactor) { "DynamicInputInteractor must be set" },
                checkNotNull(inputs) { "List<Inputs> must be set" }
            )
        }
    }

    companion object {
        fun builder(): DynamicInputBuilder.Component.Builder = Builder()
    }
}
