/*
 * Builds the graph for one review-list screen from eight values handed to its Builder: a
 * schedulers module, the parent component, the interactor, the view, the stream of profile items
 * and three display strings. The router is created on the first reviewListRouter() call and reused
 * after that. inject copies each supplied value, plus the parent's listener, onto the interactor's
 * fields. Callers set all eight builder values, call build(), then call inject before the
 * interactor runs.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel.ProfileItemViewModel
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import io.reactivex.Observable
import javax.inject.Provider

/**
 * Wires the ReviewList screen: the view is the presenter, the services come from the app component.
 */
internal class DaggerReviewListBuilder_Component private constructor(
  private val schedulersModule: SchedulersModule,
  private val parentComponent: ReviewListBuilder.ParentComponent,
  interactorArg: ReviewListInteractor,
  private val view: ReviewListView,
  private val items: Observable<List<ProfileItemViewModel>>,
  private val emptyItemContent: String,
  private val addItemContent: String,
  private val sendButtonContent: String
) : ReviewListBuilder.Component {
  private val activityModule = ActivityModule()

  /**
   * Wraps the constructor's interactor so the router factory gets this same object every time it
   * asks.
   */
  private val interactorProvider: Provider<ReviewListInteractor> = InstanceFactory.create(interactorArg)

  /**
   * DoubleCheck memoizes, so the first get() builds the router from this component, the view and
   * the interactor, and later calls return that router. Because the build waits for get(), the
   * factory only stores this while the constructor runs and does not use it yet.
   */
  private val routerProvider: Provider<ReviewListRouter> = DoubleCheck.provider(
      `ReviewListBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create<ReviewListBuilder.Component>(this), InstanceFactory.create(view), interactorProvider))

  override fun reviewListRouter(): ReviewListRouter = routerProvider.get()

  /**
   * Assigns fields in place and returns nothing. A second call overwrites every field with values
   * from the same sources. The strings and the items stream are passed through without any check,
   * so an empty string reaches the interactor as is.
   */
  override fun inject(interactor: ReviewListInteractor) {
    val app = SDK98point6Internal.component
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
    interactor.listener = parentComponent.getReviewListListener()
    interactor.presenter = view
    interactor.items = items
    interactor.emptyItemContent = emptyItemContent
    interactor.addItemContent = addItemContent
    interactor.sendButtonContent = sendButtonContent
  }

  class Builder : ReviewListBuilder.Component.Builder {
    private var schedulersModule: SchedulersModule? = null
    private var parentComponent: ReviewListBuilder.ParentComponent? = null
    private var interactor: ReviewListInteractor? = null
    private var view: ReviewListView? = null
    private var items: Observable<List<ProfileItemViewModel>>? = null
    private var emptyItemContent: String? = null
    private var addItemContent: String? = null
    private var sendButtonContent: String? = null

    override fun schedulersModule(schedulersModule: SchedulersModule): Builder = apply { this.schedulersModule = schedulersModule }

    override fun parentComponent(parentComponent: ReviewListBuilder.ParentComponent): Builder = apply { this.parentComponent = parentComponent }

    override fun interactor(interactor: ReviewListInteractor): Builder = apply { this.interactor = interactor }

    override fun view(view: ReviewListView): Builder = apply { this.view = view }

    override fun items(items: Observable<List<ProfileItemViewModel>>): Builder = apply { this.items = items }

    override fun emptyItemContent(emptyItemContent: String): Builder = apply { this.emptyItemContent = emptyItemContent }

    override fun addItemContent(addItemContent: String): Builder = apply { this.addItemContent = addItemContent }

    override fun sendButtonContent(sendButtonContent: String): Builder = apply { this.sendButtonContent = sendButtonContent }

    /**
     * Each !! throws NullPointerException if its setter was never called, so all eight setters
     * must run first. They may run in any order, and a later call replaces the earlier value.
     */
    override fun build(): ReviewListBuilder.Component = DaggerReviewListBuilder_Component(schedulersModule!!, parentComponent!!, interactor!!, view!!, items!!, emptyItemContent!!, addItemContent!!, sendButtonContent!!)
  }

  companion object {
    @JvmStatic
    fun builder(): Builder = Builder()
  }
}
