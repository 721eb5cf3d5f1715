/*
 * Dagger module that makes a FirebaseTokenVendorImpl with its own tagged logger, and has no scope
 * annotation.
 */
package com.fendetra.patientapp.core.service.patientcontact

import android.content.Context
import com.fendetra.patientapp.core.service.ClientLogService
import dagger.Module
import dagger.Provides

@Module
class FirebaseModule {

  @Provides
  fun provideFirebaseTokenVendor(
    context: Context,
    clientLogService: ClientLogService,
  ): FirebaseTokenVendor =
    FirebaseTokenVendorImpl(
      context,
      clientLogService.logger("FirebaseTokenVendorImpl"),
    )
}
