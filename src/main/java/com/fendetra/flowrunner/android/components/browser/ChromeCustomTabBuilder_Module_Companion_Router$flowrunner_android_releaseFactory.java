/*
 * Dagger factory that produces a ChromeCustomTabRouter. It reads the component and the interactor
 * from their providers and passes both to the module's companion router method.
 */
package com.fendetra.flowrunner.android.components.browser;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * @see ChromeCustomTabBuilder.Module.Companion#router
 */
public final class ChromeCustomTabBuilder_Module_Companion_Router$flowrunner_android_releaseFactory
		implements Factory<ChromeCustomTabRouter> {
	public final Provider<ChromeCustomTabBuilder.Component> componentProvider;

	public final Provider<ChromeCustomTabInteractor> interactorProvider;

	public ChromeCustomTabBuilder_Module_Companion_Router$flowrunner_android_releaseFactory(
			Provider<ChromeCustomTabBuilder.Component> componentProvider,
			Provider<ChromeCustomTabInteractor> interactorProvider) {
		this.componentProvider = componentProvider;
		this.interactorProvider = interactorProvider;
	}

	@Override
	public ChromeCustomTabRouter get() {
		// Each call reads both providers and calls router again. The factory keeps no instance of
		// its own.
		return ChromeCustomTabBuilder.Module.Companion.router(componentProvider.get(), interactorProvider.get());
	}
}
