/*
 * Builds one live chat flow from a Builder holding the parent component, view and interactor. The
 * router and the listeners for the incoming, audio and video children are each made from that
 * interactor on first request and then kept. inject only sets the parent's listener and the
 * presenter. Unlike the other builders here, its Builder rejects null at each setter and checks in
 * build() that every value was set.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow

import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.incominglivechat.IncomingLiveChatInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.liveaudio.LiveAudioInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.livevideo.LiveVideoInteractor
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Wires the live chat flow: the view is the presenter; the router and the three child listeners are
 * scoped to the component, so one of each per flow.
 */
internal class DaggerLiveChatFlowBuilder_Component private constructor(
  private val parentComponent: LiveChatFlowBuilder.ParentComponent,
  private val view: LiveChatFlowView,
  interactorArg: LiveChatFlowInteractor
) : LiveChatFlowBuilder.Component {
  private val interactorProvider: Provider<LiveChatFlowInteractor> = InstanceFactory.create(interactorArg)

  private val routerProvider: Provider<LiveChatFlowRouter> = DoubleCheck.provider(
      LiveChatFlowBuilder_Module_Companion_RouterFactory(
          InstanceFactory.create<LiveChatFlowBuilder.Component>(this), InstanceFactory.create(view), interactorProvider))

  /**
   * Built once, on the first getIncomingLiveChatListener() call. Later calls return the same
   * listener.
   */
  private val incomingLiveChatListenerProvider =
      DoubleCheck.provider(LiveChatFlowBuilder_Module_Companion_IncomingLiveChatListenerFactory(interactorProvider))

  private val liveAudioListenerProvider =
      DoubleCheck.provider(LiveChatFlowBuilder_Module_Companion_LiveAudioListenerFactory(interactorProvider))

  private val liveVideoListenerProvider =
      DoubleCheck.provider(LiveChatFlowBuilder_Module_Companion_LiveVideoListenerFactory(interactorProvider))

  override val liveChatFlowRouter: LiveChatFlowRouter
    get() = routerProvider.get()

  override fun getIncomingLiveChatListener(): IncomingLiveChatInteractor.Listener = incomingLiveChatListenerProvider.get()

  override fun getLiveAudioListener(): LiveAudioInteractor.Listener = liveAudioListenerProvider.get()

  override val liveVideoListener: LiveVideoInteractor.Listener
    get() = liveVideoListenerProvider.get()

  override fun inject(interactor: LiveChatFlowInteractor) {
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.listener = parentComponent.liveChatFlowListener
    interactor.presenter = view
  }

  /**
   * Private, so outside code only sees the LiveChatFlowBuilder.Component.Builder interface that
   * builder() returns.
   */
  private class Builder : LiveChatFlowBuilder.Component.Builder {
    private var parentComponent: LiveChatFlowBuilder.ParentComponent? = null
    private var view: LiveChatFlowView? = null
    private var interactor: LiveChatFlowInteractor? = null

    /**
     * checkNotNull throws NullPointerException at once, so a null fails at the setter that
     * received it rather than later at build().
     */
    override fun parentComponent(component: LiveChatFlowBuilder.ParentComponent): Builder =
        apply { parentComponent = Preconditions.checkNotNull(component) }

    override fun liveChatFlowView(view: LiveChatFlowView): Builder = apply { this.view = Preconditions.checkNotNull(view) }

    override fun interactor(interactor: LiveChatFlowInteractor): Builder =
        apply { this.interactor = Preconditions.checkNotNull(interactor) }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the missing type, checked in
     * order: parent component, view, interactor. Once all three pass, the !! below cannot fail.
     */
    override fun build(): LiveChatFlowBuilder.Component {
      Preconditions.checkBuilderRequirement(parentComponent, LiveChatFlowBuilder.ParentComponent::class.java)
      Preconditions.checkBuilderRequirement(view, LiveChatFlowView::class.java)
      Preconditions.checkBuilderRequirement(interactor, LiveChatFlowInteractor::class.java)
      return DaggerLiveChatFlowBuilder_Component(parentComponent!!, view!!, interactor!!)
    }
  }

  companion object {
    /**
     * Each call returns a new Builder, so values set for one flow never reach another.
     */
    @JvmStatic
    fun builder(): LiveChatFlowBuilder.Component.Builder = Builder()
  }
}
