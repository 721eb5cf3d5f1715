/*
 * Dagger factory that produces the ChromeTabsClientBinder by passing the Context from its provider
 * to the module companion's clientBinder. Nothing is cached here: each get reads the context
 * provider again and calls clientBinder again.
 */
package com.fendetra.flowrunner.android.components.browser;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * @see ChromeCustomTabBuilder.Module.Companion#clientBinder
 */
public final class ChromeCustomTabBuilder_Module_Companion_ClientBinder$flowrunner_android_releaseFactory
		implements Factory<ChromeCustomTabInteractor.ChromeTabsClientBinder> {
	public final Provider<Context> contextProvider;

	public ChromeCustomTabBuilder_Module_Companion_ClientBinder$flowrunner_android_releaseFactory(Provider<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	@Override
	public ChromeCustomTabInteractor.ChromeTabsClientBinder get() {
		return ChromeCustomTabBuilder.Module.Companion.clientBinder(contextProvider.get());
	}
}
