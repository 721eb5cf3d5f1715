/*
 * Returns a new EmptyPresenter on every get; DaggerChromeCustomTabBuilder_Component wraps the
 * shared INSTANCE in DoubleCheck, so each component creates and reuses only one presenter.
 */
package com.fendetra.flowrunner.android.components.browser;

import com.uber.rib.core.EmptyPresenter;

import dagger.internal.Factory;

/**
 * @see ChromeCustomTabBuilder.Module.Companion
 */
public final class ChromeCustomTabBuilder_Module_Companion_Presenter$flowrunner_android_releaseFactory
		implements Factory<EmptyPresenter> {
	@Override
	public EmptyPresenter get() {
		return new EmptyPresenter();
	}

	/**
	 * The factory has no fields, so this one shared instance can serve every component.
	 */
	public static final class InstanceHolder {
		public static final ChromeCustomTabBuilder_Module_Companion_Presenter$flowrunner_android_releaseFactory INSTANCE
				= new ChromeCustomTabBuilder_Module_Companion_Presenter$flowrunner_android_releaseFactory();
	}
}
