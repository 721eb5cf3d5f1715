/*
 * A Dagger factory that supplies HomeTabsInteractor's simple class name as a String.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.hometabs

import dagger.internal.Factory

object `HomeTabsBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory` : Factory<String> {
    override fun get(): String = HomeTabsInteractor::class.java.simpleName
}
