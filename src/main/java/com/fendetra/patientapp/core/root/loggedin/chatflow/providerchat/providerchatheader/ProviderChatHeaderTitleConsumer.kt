package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatheader

import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderRole
import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile
import io.reactivex.functions.Consumer
import kotlin.Pair

/**
 * Shows the provider's name as the header title; with behavioral health enabled,
 * the info button is not clickable for coaches.
 */
class ProviderChatHeaderTitleConsumer(
  private val interactor: ProviderChatHeaderInteractor
) : Consumer<Pair<UIProviderProfile, Boolean>> {
  /**
   * Runs on the main thread, because the interactor observes on mainThreadScheduler first.
   */
  override fun accept(providerAndFeatureFlag: Pair<UIProviderProfile, Boolean>) {
    val (provider, featureFlagIsEnabled) = providerAndFeatureFlag
    interactor.presenter.setTitle(provider.fullName)
    if (featureFlagIsEnabled) {
      // Every role except COACH keeps the info button clickable.
      interactor.presenter.setInfoButtonClickable(provider.providerRole != ProviderRole.COACH)
    } else {
      interactor.presenter.setInfoButtonClickable(true)
    }
  }
}
