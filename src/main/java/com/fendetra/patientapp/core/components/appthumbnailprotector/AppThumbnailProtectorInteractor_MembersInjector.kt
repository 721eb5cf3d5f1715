/*
 * Assigns each injected dependency of an AppThumbnailProtectorInteractor by writing straight into
 * that interactor's public property. Each of the four static functions sets exactly one member and
 * returns nothing. A caller must therefore invoke all four before the interactor reads those
 * properties, and the protection flag arrives as a plain Boolean value rather than a service.
 */
package com.fendetra.patientapp.core.components.appthumbnailprotector

import com.fendetra.patientapp.core.AppSecureWindow
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.ProfileService

/**
 * Sets the interactor's @Inject members, one at a time.
 */
internal object AppThumbnailProtectorInteractor_MembersInjector {
  @JvmStatic
  fun injectProfileService(instance: AppThumbnailProtectorInteractor, profileService: ProfileService) {
    instance.profileService = profileService
  }

  @JvmStatic
  fun injectAuthService(instance: AppThumbnailProtectorInteractor, authService: AuthService) {
    instance.authService = authService
  }

  @JvmStatic
  fun injectWindow(instance: AppThumbnailProtectorInteractor, window: AppSecureWindow) {
    instance.window = window
  }

  @JvmStatic
  fun injectProtectionEnabledByDefault(instance: AppThumbnailProtectorInteractor, protectionEnabledByDefault: Boolean) {
    instance.protectionEnabledByDefault = protectionEnabledByDefault
  }
}
