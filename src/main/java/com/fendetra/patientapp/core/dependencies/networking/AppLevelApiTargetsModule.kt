/*
 * Turns one Retrofit instance into four API target implementations, one per provide method, each
 * made by Retrofit.create from the interface's class object. The module keeps no state, so each
 * call returns a new proxy that uses the base URL, client and converters of the Retrofit passed
 * in.
 */
package com.fendetra.patientapp.core.dependencies.networking

import com.fendetra.patientapp.core.network.target.MedicalHistoryApiTarget
import com.fendetra.patientapp.core.network.target.ReactionsApiTarget
import com.fendetra.patientapp.core.redux.api.target.MedicationSearchApiTarget
import com.fendetra.patientapp.core.redux.api.target.MessagesApiTarget
import retrofit2.Retrofit

class AppLevelApiTargetsModule {

  fun provideMessagesApiTarget(
    retrofit: Retrofit
  ): MessagesApiTarget = retrofit.create(MessagesApiTarget::class.java)

  fun provideMedicationSearchApiTarget(
    retrofit: Retrofit
  ): MedicationSearchApiTarget = retrofit.create(MedicationSearchApiTarget::class.java)

  fun provideMedicalHistoryApiTarget(
      retrofit: Retrofit
  ): MedicalHistoryApiTarget = retrofit.create(MedicalHistoryApiTarget::class.java)

  fun provideReactionsApiTarget(
      retrofit: Retrofit
  ): ReactionsApiTarget = retrofit.create(ReactionsApiTarget::class.java)
}
