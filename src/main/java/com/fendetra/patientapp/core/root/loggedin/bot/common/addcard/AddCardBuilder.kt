/*
 * Builds the card-entry screen as a RIB: it inflates the view, creates an empty interactor, and
 * hands both to a Dagger component along with the form type and the parent component. The
 * component's router is what callers get back. The nested Module creates that router and a Stripe
 * client from the environment config. The parent must expose the listener that the interactor
 * reports to. Values bound with @BindsInstance are the same objects later injected into the
 * interactor's fields.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.addcard

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.config.EnvironmentConfig
import com.stripe.android.Stripe
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.BindsInstance
import dagger.Provides

/**
 * Responsible for building [AddCardView] and its [AddCardInteractor], which asks the user
 * to enter their credit card information.
 */
class AddCardBuilder(dependency: ParentComponent) : ViewBuilder<AddCardView, AddCardRouter, AddCardBuilder.ParentComponent>(dependency) {

	/**
	 * Each call makes a fresh view, interactor and component, so no state carries over between
	 * builds of this screen.
	 */
	fun build(parentViewGroup: ViewGroup, addCardFormType: AddCardFormType): AddCardRouter {
		val view = createView(parentViewGroup)
		val interactor = AddCardInteractor()
		// The generated builder needs every bound value set before build(); the order of these
		// calls does not matter.
		val component = DaggerAddCardBuilder_Component.builder()
				.schedulersModule(SchedulersModule())
				.parentComponent(dependency)
				.interactor(interactor)
				.view(view)
				.addCardFormType(addCardFormType)
				.build()
		return component.router()
	}

	override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): AddCardView {
		// attachToRoot is false, so the parent is used only for layout params and the router
		// attaches the view later. The cast needs the layout's root element to be AddCardView.
		return inflater.inflate(R.layout._986c_add_card, parentViewGroup, false) as AddCardView
	}

	interface ParentComponent {
		/**
		 * Exposed so the component can inject it into AddCardInteractor.listener.
		 */
		val addCardListener: AddCardInteractor.Listener
	}

	@dagger.Module
	abstract class Module {

		companion object {

			@Provides
			internal fun router(
					component: Component,
					view: AddCardView,
					interactor: AddCardInteractor
			) = AddCardRouter(view, interactor, component)

			@Provides
			internal fun stripe(context: Context, environmentConfig: EnvironmentConfig) = Stripe(context, environmentConfig.stripeApiKey)
		}
	}

	@AddCardScope
	@dagger.Component(modules = [Module::class, SchedulersModule::class], dependencies = [ParentComponent::class])
	interface Component : InteractorBaseComponent<AddCardInteractor> {

		fun router(): AddCardRouter

		@dagger.Component.Builder
		interface Builder {

			/**
			 * Passed as a module instance rather than bound, since SchedulersModule supplies its
			 * own bindings, such as the main-thread Scheduler.
			 */
			fun schedulersModule(schedulersModule: SchedulersModule): Builder

			@BindsInstance
			fun addCardFormType(addCardFormType: AddCardFormType): Builder

			@BindsInstance
			fun interactor(interactor: AddCardInteractor): Builder

			/**
			 * Component dependency: its exposed properties, like addCardListener, become available
			 * for injection.
			 */
			fun parentComponent(parentComponent: ParentComponent): Builder

			@BindsInstance
			fun view(view: AddCardView): Builder

			fun build(): Component
		}
	}
}
