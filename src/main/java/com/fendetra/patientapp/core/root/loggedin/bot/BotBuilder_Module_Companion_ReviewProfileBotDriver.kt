/*
 * Builds a FixupBotDriver for injection: each get() call pulls one instance from every provider
 * and passes them to the driver constructor. It then gives the new driver its own
 * CreateProfileListenerBuilder. The providers are read in field order, but the constructor
 * receives them in its own order.
 */
package com.fendetra.patientapp.core.root.loggedin.bot

import android.content.Context
import com.fendetra.patientapp.core.root.loggedin.bot.fixup.FixupBotDriver
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.profile.CreateProfileBuilder
import com.fendetra.patientapp.core.service.OnboardingProfileService
import com.fendetra.patientapp.core.service.UINotificationService
import dagger.internal.Factory
import javax.inject.Provider

class `BotBuilder_Module_Companion_ReviewProfileBotDriver$core_standardReleaseFactory`(
  val botInteractorProvider: Provider<BotInteractor>,
  val contextProvider: Provider<Context>,
  val createProfileBuilderProvider: Provider<CreateProfileBuilder>,
  val onboardingProfileServiceProvider: Provider<OnboardingProfileService>,
  val uiNotificationServiceProvider: Provider<UINotificationService>,
  val fixupDriverListenerProvider: Provider<FixupBotDriver.Listener>,
) : Factory<FixupBotDriver> {
  /**
   * Every call resolves all six providers again, so whether instances are shared between drivers
   * depends on each provider, not on this factory.
   */
  override fun get(): FixupBotDriver {
    val botInteractor = botInteractorProvider.get()
    val context = contextProvider.get()
    val createProfileBuilder = createProfileBuilderProvider.get()
    val onboardingProfileService = onboardingProfileServiceProvider.get()
    val uiNotificationService = uiNotificationServiceProvider.get()
    val fixupDriverListener = fixupDriverListenerProvider.get()
    // createProfileListenerBuilder is assigned inside apply, which runs only after the constructor
    // returns, so it has no value this code set while the constructor runs.
    return FixupBotDriver(context, createProfileBuilder, fixupDriverListener,
        onboardingProfileService, botInteractor, uiNotificationService)
        .apply { createProfileListenerBuilder = CreateProfileListenerBuilder() }
  }
}
