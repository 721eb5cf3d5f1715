/*
 * Dagger factory that produces the ChromeTabsIntentBuilder by passing the Context from its
 * provider to the module companion's intentBuilder. Nothing is cached here: each get reads the
 * context provider again and calls intentBuilder again.
 */
package com.fendetra.flowrunner.android.components.browser;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * @see ChromeCustomTabBuilder.Module.Companion#intentBuilder
 */
public final class ChromeCustomTabBuilder_Module_Companion_IntentBuilder$flowrunner_android_releaseFactory
		implements Factory<ChromeCustomTabInteractor.ChromeTabsIntentBuilder> {
	public final Provider<Context> contextProvider;

	public ChromeCustomTabBuilder_Module_Companion_IntentBuilder$flowrunner_android_releaseFactory(Provider<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	@Override
	public ChromeCustomTabInteractor.ChromeTabsIntentBuilder get() {
		return ChromeCustomTabBuilder.Module.Companion.intentBuilder(contextProvider.get());
	}
}
