/*
 * Supplies the logger tag string, which is the interactor's simple class name, through one shared
 * factory held in InstanceHolder.INSTANCE.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.review

import dagger.internal.Factory

class `BotPageReviewBenefitsBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory` : Factory<String> {

  override fun get(): String {
    return BotPageReviewBenefitsInteractor::class.java.simpleName
  }

  class InstanceHolder {
    companion object {
      @JvmField
      val INSTANCE = `BotPageReviewBenefitsBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory`()
    }
  }
}
