/*
 * Supplies HomeNavigatorInteractor's simple class name, "HomeNavigatorInteractor", as a String
 * tag.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator

import dagger.internal.Factory

internal object HomeNavigatorBuilder_Module_Companion_LoggerTag : Factory<String> {
    override fun get(): String = HomeNavigatorInteractor::class.java.simpleName
}
