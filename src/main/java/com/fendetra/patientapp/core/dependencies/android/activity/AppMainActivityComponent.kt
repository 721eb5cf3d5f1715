/*
 * Dagger subcomponent for MainActivity: its factory binds the given activity instance into the
 * graph, and inject fills that activity's injected members.
 */
package com.fendetra.patientapp.core.dependencies.android.activity

import com.fendetra.patientapp.core.MainActivity

import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent
interface AppMainActivityComponent {

  @Subcomponent.Factory
  interface Factory {

    fun create(@BindsInstance activity: MainActivity): AppMainActivityComponent
  }

  fun inject(mainActivity: MainActivity)
}
