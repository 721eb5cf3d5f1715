/*
 * Builds the loader input screen's router and fills its interactor, using values handed to the
 * constructor: a schedulers module, the interactor, the view, two listeners and a completion
 * Single. The constructor stores the plain values first and then calls initialize, which turns the
 * view and interactor into providers. router() creates one LoaderInputRouter on first use and
 * returns that same router afterwards. inject() gives an interactor its presenter, both listeners,
 * the completion Single and a main-thread scheduler.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.loader;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.fendetra.patientapp.core.SchedulersModule;
import com.fendetra.patientapp.core.SchedulersModule_MainThreadScheduler$core_standardReleaseFactory;
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener;

import com.uber.rib.core.Interactor_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import io.reactivex.Single;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerLoaderInputBuilder_Component implements LoaderInputBuilder.Component {
  /**
   * Stored as given and set on each interactor passed to inject.
   */
  public final LoaderInputInteractor.Listener listener;

  public final BotPageInputStatusListener botPageInputStatusListener;

  /**
   * Single that inject hands to the interactor through setLoadingComplete.
   */
  public final Single<LoaderInputInteractor.Result> loadingComplete;

  /**
   * Kept so that each inject call can ask it for the main-thread scheduler.
   */
  public final SchedulersModule schedulersModule;

  public Provider<LoaderInputView> viewProvider;

  public Provider<LoaderInputView> presenter$core_standardReleaseProvider;

  public Provider<LoaderInputBuilder.Component> componentProvider;

  public Provider<LoaderInputInteractor> interactorProvider;

  public Provider<LoaderInputRouter> router$core_standardReleaseProvider;

  /**
   * The parent component parameter is accepted but never stored or used by this class.
   */
  public DaggerLoaderInputBuilder_Component(
      SchedulersModule schedulersModuleParam,
      LoaderInputBuilder.ParentComponent parentComponentParam,
      LoaderInputInteractor interactorParam,
      LoaderInputView viewArgParam,
      LoaderInputInteractor.Listener listenerParam,
      BotPageInputStatusListener botPageInputStatusListenerParam,
      Single<LoaderInputInteractor.Result> loadingCompleteParam) {
    this.listener = listenerParam;
    this.botPageInputStatusListener = botPageInputStatusListenerParam;
    this.loadingComplete = loadingCompleteParam;
    this.schedulersModule = schedulersModuleParam;
    // Runs after the fields are set, so the providers can wrap the view, the interactor and this
    // component.
    initialize(interactorParam, viewArgParam);
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final LoaderInputInteractor interactorParam,
      final LoaderInputView viewArgParam) {
    this.viewProvider = InstanceFactory.create(viewArgParam);
    // DoubleCheck keeps the first value it gets; viewProvider already returns the constructor's
    // view, so the presenter is that same view.
    this.presenter$core_standardReleaseProvider = DoubleCheck.provider(viewProvider);
    // The component wraps itself so the router factory can receive this component.
    this.componentProvider = InstanceFactory.create(this);
    this.interactorProvider = InstanceFactory.create(interactorParam);
    // DoubleCheck makes every router() call after the first return the router built on that first
    // call.
    this.router$core_standardReleaseProvider =
        DoubleCheck.provider(
            new LoaderInputBuilder_Module_Companion_RouterFactory(
                componentProvider, (Provider) viewProvider, interactorProvider));
  }

  @Override
  public LoaderInputRouter router() {
    return router$core_standardReleaseProvider.get();
  }

  @Override
  public void inject(LoaderInputInteractor interactor) {
    injectLoaderInputInteractor(interactor);
  }

  @CanIgnoreReturnValue
  private LoaderInputInteractor injectLoaderInputInteractor(LoaderInputInteractor instance) {
    // The presenter is the view passed to the constructor, so the interactor and the router share
    // one view object.
    Interactor_MembersInjector.injectPresenter(
        instance, presenter$core_standardReleaseProvider.get());
    instance.setListener(listener);
    instance.setBotPageInputStatusListener(botPageInputStatusListener);
    instance.setLoadingComplete(loadingComplete);
    // The scheduler is fetched from the module on each inject call, not cached in a field.
    instance.setMainThreadScheduler(
        SchedulersModule_MainThreadScheduler$core_standardReleaseFactory.mainThreadScheduler$core_standardRelease(
            schedulersModule));
    return instance;
  }
}
