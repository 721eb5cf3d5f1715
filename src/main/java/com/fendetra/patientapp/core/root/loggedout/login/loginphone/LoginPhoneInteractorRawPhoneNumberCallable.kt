/*
 * Callable returning the number given at construction, the value emitted once persisting finishes.
 */
package com.fendetra.patientapp.core.root.loggedout.login.loginphone

import java.util.concurrent.Callable

internal class LoginPhoneInteractorRawPhoneNumberCallable(val rawPhoneNumber: String): Callable<String> {

    override fun call(): String = rawPhoneNumber

}
