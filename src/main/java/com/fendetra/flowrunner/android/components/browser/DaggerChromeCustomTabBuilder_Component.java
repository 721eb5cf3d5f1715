/*
 * Builds the object graph for a Chrome custom tab screen and fills a ChromeCustomTabInteractor's
 * fields from it. The constructor stores the context, uri and response, then initialize wires
 * providers in dependency order. The context provider comes before the client binder and intent
 * builder factories that take it. The component and interactor providers come before the router
 * factory. The presenter, client binder, intent builder and router are wrapped in DoubleCheck, so
 * each is made once per component and shared by later inject calls.
 */
package com.fendetra.flowrunner.android.components.browser;

import android.content.Context;
import android.net.Uri;

import com.fendetra.flowrunner.android.rib.ShowWebModalResponse;
import com.uber.rib.core.EmptyPresenter;
import com.uber.rib.core.Interactor_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DaggerChromeCustomTabBuilder_Component implements ChromeCustomTabBuilder.Component {
	public final ShowWebModalResponse response;

	public final Context context;

	public final Uri uri;

	public Provider<EmptyPresenter> presenter$flowrunner_android_releaseProvider;

	public Provider<Context> contextProvider;

	public Provider<ChromeCustomTabInteractor.ChromeTabsClientBinder> clientBinder$flowrunner_android_releaseProvider;

	public Provider<ChromeCustomTabInteractor.ChromeTabsIntentBuilder> intentBuilder$flowrunner_android_releaseProvider;

	public Provider<ChromeCustomTabBuilder.Component> componentProvider;

	public Provider<ChromeCustomTabInteractor> interactorProvider;

	public Provider<ChromeCustomTabRouter> router$flowrunner_android_releaseProvider;

	public DaggerChromeCustomTabBuilder_Component(ChromeCustomTabBuilder.ParentComponent parentComponent,
			ChromeCustomTabInteractor interactorArg, Context contextArg, Uri uriArg,
			ShowWebModalResponse responseArg) {
		this.response = responseArg;
		this.context = contextArg;
		this.uri = uriArg;

		// The fields are assigned before initialize runs, but the providers it builds do not read
		// them; only injectChromeCustomTabInteractor does.
		initialize(parentComponent, interactorArg, contextArg, uriArg, responseArg);
	}

	private void initialize(final ChromeCustomTabBuilder.ParentComponent parentComponent,
			final ChromeCustomTabInteractor interactorArg, final Context contextArg, final Uri uriArg,
			final ShowWebModalResponse responseArg) {
		this.presenter$flowrunner_android_releaseProvider = DoubleCheck.provider(ChromeCustomTabBuilder_Module_Companion_Presenter$flowrunner_android_releaseFactory.InstanceHolder.INSTANCE);

		this.contextProvider = InstanceFactory.create(contextArg);

		this.clientBinder$flowrunner_android_releaseProvider = DoubleCheck.provider(new ChromeCustomTabBuilder_Module_Companion_ClientBinder$flowrunner_android_releaseFactory(contextProvider));

		this.intentBuilder$flowrunner_android_releaseProvider = DoubleCheck.provider(new ChromeCustomTabBuilder_Module_Companion_IntentBuilder$flowrunner_android_releaseFactory(contextProvider));

		// Wraps this component as a provider so the router factory can be handed the component
		// that owns it.
		this.componentProvider = InstanceFactory.<ChromeCustomTabBuilder.Component>create(this);

		this.interactorProvider = InstanceFactory.create(interactorArg);

		this.router$flowrunner_android_releaseProvider = DoubleCheck.provider(new ChromeCustomTabBuilder_Module_Companion_Router$flowrunner_android_releaseFactory(componentProvider, interactorProvider));
	}

	@Override
	public void inject(ChromeCustomTabInteractor instance) {
		injectChromeCustomTabInteractor(instance);
	}

	private ChromeCustomTabInteractor injectChromeCustomTabInteractor(
			ChromeCustomTabInteractor instance) {
		// The presenter is set through the library's member injector for the Interactor base type;
		// repeated inject calls get the same presenter from the memoized provider.
		Interactor_MembersInjector.injectPresenter(instance, presenter$flowrunner_android_releaseProvider.get());
		instance.chromeTabsClientBinder = clientBinder$flowrunner_android_releaseProvider.get();
		instance.chromeTabsIntentBuilder = intentBuilder$flowrunner_android_releaseProvider.get();
		// These three values come straight from the stored fields rather than from providers; the
		// context is the same object that contextProvider wraps.
		instance.context = context;
		instance.uri = uri;
		instance.response = response;
		return instance;
	}
}
