/*
 * Assembles a Chrome custom tab component. The constructor stores the parent component, activity
 * context and URI, then calls initialize to build providers for the presenter, tab client binder,
 * intent builder, logger tag and router. Every provider except the two made by InstanceFactory is
 * wrapped in DoubleCheck, so each of those objects is created once per component and then reused.
 * chromeCustomTabRouter hands out the router. inject fills a ChromeCustomTabInteractor's fields
 * from these providers, from the parent component and from the stored context and URI.
 */
package com.fendetra.patientapp.core.root.browser;

import android.content.Context;
import android.net.Uri;

import com.fendetra.patientapp.core.AppModule_Companion_AppContext$core_standardReleaseFactory;
import com.fendetra.patientapp.core.AppModule_Companion_LoggerFactory;
import com.uber.rib.core.EmptyPresenter;
import com.uber.rib.core.Interactor_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import java.util.Objects;

import javax.inject.Provider;

public final class DaggerChromeCustomTabBuilder_Component implements ChromeCustomTabBuilder.Component {
  /**
   * Supplies the listener assigned to each injected interactor. Its getter must not return null.
   */
  public final ChromeCustomTabBuilder.ParentComponent parentComponent;

  public final Context activityContext;

  public final Uri uri;

  public Provider<ChromeCustomTabBuilder.Component> componentProvider;

  public Provider<ChromeCustomTabInteractor> interactorProvider;

  public Provider<EmptyPresenter> presenter$core_standardReleaseProvider;

  public Provider<ChromeCustomTabInteractor.ChromeTabsClientBinder> clientBinder$core_standardReleaseProvider;

  public Provider<ChromeCustomTabInteractor.ChromeTabsIntentBuilder> intentBuilder$core_standardReleaseProvider;

  public Provider<String> loggerTag$core_standardReleaseProvider;

  public Provider<ChromeCustomTabRouter> router$core_standardReleaseProvider;

  public DaggerChromeCustomTabBuilder_Component(ChromeCustomTabBuilder.ParentComponent parentComponentParam, ChromeCustomTabInteractor interactorParam, Context activityContext, Uri uri) {
    this.parentComponent = parentComponentParam;
    this.activityContext = activityContext;
    this.uri = uri;
    initialize(interactorParam);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ChromeCustomTabInteractor interactorParam) {
    // DoubleCheck memoizes the factory, so every interactor injected through this component
    // receives the same EmptyPresenter.
    this.presenter$core_standardReleaseProvider = DoubleCheck.provider(ChromeCustomTabBuilder_Module_Companion_Presenter$core_standardReleaseFactory.InstanceHolder.INSTANCE);
    // Both the client binder and the intent builder are built from the app context factory, not
    // from activityContext.
    this.clientBinder$core_standardReleaseProvider = DoubleCheck.provider(new ChromeCustomTabBuilder_Module_Companion_ClientBinder$core_standardReleaseFactory(AppModule_Companion_AppContext$core_standardReleaseFactory.InstanceHolder.INSTANCE));
    this.intentBuilder$core_standardReleaseProvider = DoubleCheck.provider(new ChromeCustomTabBuilder_Module_Companion_IntentBuilder$core_standardReleaseFactory(AppModule_Companion_AppContext$core_standardReleaseFactory.InstanceHolder.INSTANCE));
    this.loggerTag$core_standardReleaseProvider = DoubleCheck.provider(ChromeCustomTabBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory.InstanceHolder.INSTANCE);
    // Wraps this component so the router factory can receive it.
    this.componentProvider = InstanceFactory.create(this);
    this.interactorProvider = InstanceFactory.create(interactorParam);
    // This must come after componentProvider and interactorProvider are assigned. The factory
    // captures their current values, which would still be null if this line ran first.
    this.router$core_standardReleaseProvider = DoubleCheck.provider(new ChromeCustomTabBuilder_Module_Companion_Router$core_standardReleaseFactory(componentProvider, interactorProvider));
  }

  @Override
  public ChromeCustomTabRouter chromeCustomTabRouter() {
    // Returns the same router on every call for this component, because its provider is
    // DoubleCheck-wrapped.
    return router$core_standardReleaseProvider.get();
  }

  @Override
  public void inject(ChromeCustomTabInteractor interactor) {
    // The returned instance is ignored, because injection works by setting fields on the
    // interactor passed in.
    injectChromeCustomTabInteractor(interactor);
  }

  private ChromeCustomTabInteractor injectChromeCustomTabInteractor(
      ChromeCustomTabInteractor instance) {
    Interactor_MembersInjector.injectPresenter(instance, presenter$core_standardReleaseProvider.get());
    // The listener is fetched on each inject and not cached. A null listener throws only after the
    // presenter has already been set on the instance.
    ChromeCustomTabInteractor.Listener chromeCustomTabListener = parentComponent.getChromeCustomTabListener();
    Objects.requireNonNull(chromeCustomTabListener, "Cannot return null from a non-@Nullable component method");
    instance.listener = chromeCustomTabListener;
    instance.chromeTabsClientBinder = clientBinder$core_standardReleaseProvider.get();
    instance.chromeTabsIntentBuilder = intentBuilder$core_standardReleaseProvider.get();
    // The context and URI are the constructor's values, shared by every interactor injected
    // through this component.
    instance.context = activityContext;
    // A new logger is built on each inject from the memoized tag.
    instance.logger = AppModule_Companion_LoggerFactory.logger(loggerTag$core_standardReleaseProvider.get());
    instance.uri = uri;

    return instance;
  }
}
