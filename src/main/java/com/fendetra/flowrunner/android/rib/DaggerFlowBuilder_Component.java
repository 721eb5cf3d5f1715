/*
 * Assembles the dependency graph for a flow screen from a FlowBuilder.Module, a parent component,
 * and the interactor, view and configuration passed to the constructor, then fills a
 * FlowInteractor's fields from it. initialize must create each provider before any factory that
 * takes it: the view and component providers first, jobProvider before the controller and scope
 * factories, and the parent-backed dependencies provider before the storage service and medical
 * condition client. Every module-backed value is wrapped in DoubleCheck, so one instance per
 * component is shared between inject, getBotListener and getCommands, while the flow listener is
 * fetched from the parent on every injection.
 */
package com.fendetra.flowrunner.android.rib;

import android.net.Uri;

import com.fendetra.flowrunner.android.components.bot.BotInteractor;
import com.fendetra.flowrunner.android.components.dynamicinput.DynamicInputBotInputBuilder;
import com.fendetra.flowrunner.android.dagger.FlowDependencies;
import com.fendetra.flowrunner.android.debug.FlowDiagnostics;
import com.fendetra.flowrunner.android.retrofit.FlowStorageService;
import com.fendetra.flowrunner.android.retrofit.MedicalConditionClient;
import com.fendetra.flowrunner.mobile.AsyncFlowController;
import com.fendetra.patientapp.core.redux.api.target.EncounterApiTarget;
import com.uber.rib.core.Interactor;
import com.uber.rib.core.Interactor_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import io.reactivex.Scheduler;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ReceiveChannel;

import org.joda.time.LocalDate;

public final class DaggerFlowBuilder_Component implements FlowBuilder.Component {
	public final Configuration configuration;

	public final FlowBuilder.ParentComponent parentComponent;

	public Provider<FlowView> viewProvider;

	/**
	 * It is typed as a wildcard because it just returns the view object; injectFlowInteractor
	 * casts that to FlowPresenter, which succeeds only if the view implements it.
	 */
	public Provider<?> presenterProvider;

	public Provider<FlowBuilder.Component> componentProvider;

	public Provider<DynamicInputBotInputBuilder> dynamicInputBotInputProvider;

	public Provider<Job> jobProvider;

	public Provider<FlowInteractor> interactorProvider;

	public Provider<AsyncFlowController> asyncFlowControllerProvider;

	public Provider<Function0<LocalDate>> localDateNowBuilderProvider;

	public Provider<FlowDiagnostics> flowDiagnosticsProvider;

	public Provider<FlowDependencies> getFlowDependenciesProvider;

	public Provider<FlowStorageService> flowStorageServiceProvider;

	public Provider<Scheduler> mainThreadSchedulerProvider;

	public Provider<MedicalConditionClient> medicalConditionClientProvider;

	public Provider<EncounterApiTarget> encounterApiTargetProvider;

	public Provider<Function1<String, Uri>> uriBuilderProvider;

	public Provider<Channel<BotInteractor.Command>> commandChannelProvider;

	public Provider<CoroutineScope> scopeProvider;

	public Provider<FlowRouter> routerProvider;

	public Provider<BotInteractor.Listener> botInteractorProvider;

	public DaggerFlowBuilder_Component(FlowBuilder.Module moduleParam,
			FlowBuilder.ParentComponent parentComponent,
			FlowInteractor interactorArg, FlowView viewArg, Configuration configuration) {
		this.configuration = configuration;
		this.parentComponent = parentComponent;

		initialize(moduleParam, parentComponent, interactorArg, viewArg, configuration);
	}

	@SuppressWarnings("unchecked")
	private void initialize(final FlowBuilder.Module moduleParam,
			final FlowBuilder.ParentComponent parentComponent,
			final FlowInteractor interactorArg, final FlowView viewArg,
			final Configuration configuration) {
		this.viewProvider = InstanceFactory.create(viewArg);
		// The presenter is the view instance itself; memoizing an InstanceFactory that already
		// returns one object does not change what get returns.
		this.presenterProvider = DoubleCheck.provider(viewProvider);
		// Exposing this component as a provider lets the dynamic input and router factories
		// receive the component that owns them.
		this.componentProvider = InstanceFactory.<FlowBuilder.Component>create(this);
		this.dynamicInputBotInputProvider = DoubleCheck.provider(new FlowBuilder_Module_DynamicInputBotInputFactory(moduleParam, componentProvider));

		// Because this is memoized, the controller, the scope and instance.job all share one Job.
		this.jobProvider = DoubleCheck.provider(new FlowBuilder_Module_JobFactory(moduleParam));

		this.interactorProvider = InstanceFactory.create(interactorArg);

		this.asyncFlowControllerProvider = DoubleCheck.provider(new FlowBuilder_Module_AsyncFlowControllerFactory(moduleParam, jobProvider, interactorProvider));

		this.localDateNowBuilderProvider = DoubleCheck.provider(new FlowBuilder_Module_LocalDateNowBuilderFactory(moduleParam));

		this.flowDiagnosticsProvider = DoubleCheck.provider(new FlowBuilder_Module_FlowDiagnosticsFactory(moduleParam));

		// Not memoized: each get asks the parent again, though its two consumers are memoized and
		// so call it at most once each.
		this.getFlowDependenciesProvider = new com_fendetra_flowrunner_android_rib_FlowBuilder_ParentComponent_getFlowDependencies(parentComponent);

		this.flowStorageServiceProvider = DoubleCheck.provider(new FlowBuilder_Module_FlowStorageServiceFactory(moduleParam, getFlowDependenciesProvider));

		this.mainThreadSchedulerProvider = DoubleCheck.provider(new FlowBuilder_Module_MainThreadSchedulerFactory(moduleParam));

		this.medicalConditionClientProvider = DoubleCheck.provider(new FlowBuilder_Module_MedicalConditionClientFactory(moduleParam, getFlowDependenciesProvider));

		this.encounterApiTargetProvider = DoubleCheck.provider(new FlowBuilder_Module_EncounterApiTargetFactory(moduleParam));

		this.uriBuilderProvider = DoubleCheck.provider(new FlowBuilder_Module_UriBuilderFactory(moduleParam));

		// Memoized, so getCommands and instance.botPageCommands hand out the same channel object.
		this.commandChannelProvider = DoubleCheck.provider(new FlowBuilder_Module_CommandChannelFactory(moduleParam));

		this.scopeProvider = DoubleCheck.provider(new FlowBuilder_Module_ScopeFactory(moduleParam, jobProvider));

		this.routerProvider = DoubleCheck.provider(new FlowBuilder_Module_RouterFactory(moduleParam, componentProvider, viewProvider, interactorProvider));

		// The listener is built from the interactor provider, so it refers to the same
		// FlowInteractor that inject fills.
		this.botInteractorProvider = DoubleCheck.provider(new FlowBuilder_Module_BotInteractorFactory(moduleParam, interactorProvider));
	}

	@Override
	public BotInteractor.Listener getBotListener() {
		// Returns the same listener on every call because the provider is memoized.
		return botInteractorProvider.get();
	}

	@Override
	public ReceiveChannel<BotInteractor.Command> getCommands() {
		// Callers get the shared channel typed only as a ReceiveChannel, while the interactor
		// holds the full Channel type.
		return commandChannelProvider.get();
	}

	@Override
	public void inject(FlowInteractor instance) {
		injectFlowInteractor(instance);
	}

	@SuppressWarnings("unchecked")
	private FlowInteractor injectFlowInteractor(FlowInteractor instance) {
		// Both casts are unchecked: the presenter is the view object and must implement
		// FlowPresenter, or this throws ClassCastException.
		Interactor_MembersInjector.injectPresenter((Interactor) instance, (FlowPresenter) presenterProvider.get());
		instance.configuration = configuration;
		// The listener is fetched from the parent on each injection rather than cached; the parent
		// declares it non-null, as the interactor needs one.
		FlowListener flowListener = parentComponent.getFlowListener();
		Objects.requireNonNull(flowListener, "Cannot return null from a non-@Nullable component method");
		instance.listener = flowListener;
		instance.dynamicInputBotInputBuilder = dynamicInputBotInputProvider.get();
		instance.controller = asyncFlowControllerProvider.get();
		instance.currentDateBuilderUTC = localDateNowBuilderProvider.get();
		instance.flowDiagnostics = flowDiagnosticsProvider.get();
		instance.flowStorageService = flowStorageServiceProvider.get();
		// This is the same Job that the controller and scope factories received, since jobProvider
		// is memoized.
		instance.job = jobProvider.get();
		// The scheduler is created here but not stored on the interactor
		mainThreadSchedulerProvider.get();
		instance.medicalConditionClient = medicalConditionClientProvider.get();
		instance.encounterApiTarget = encounterApiTargetProvider.get();
		instance.uriBuilder = uriBuilderProvider.get();
		instance.botPageCommands = commandChannelProvider.get();
		instance.scope = scopeProvider.get();
		return instance;
	}

	/**
	 * Adapts the parent's getFlowDependencies to a Provider so module factories can take it like
	 * any other dependency.
	 */
	public static class com_fendetra_flowrunner_android_rib_FlowBuilder_ParentComponent_getFlowDependencies
			implements Provider<FlowDependencies> {
		public final FlowBuilder.ParentComponent parentComponent;

		public com_fendetra_flowrunner_android_rib_FlowBuilder_ParentComponent_getFlowDependencies(FlowBuilder.ParentComponent parentComponent) {
			this.parentComponent = parentComponent;
		}

		@Override
		public FlowDependencies get() {
			FlowDependencies flowDependencies = parentComponent.getFlowDependencies();
			// A null from the parent fails here with a NullPointerException carrying this message,
			// not later inside a module factory.
			Objects.requireNonNull(flowDependencies, "Cannot return null from a non-@Nullable component method");
			return flowDependencies;
		}
	}
}
