/*
 * Maps each Unit to the interactor's selectedTab stream, limited to its first item and returned
 * untyped as Any.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator

import io.reactivex.functions.Function

class FirstSelectedTabFunction(private val interactor: HomeNavigatorInteractor) : Function<Unit, Any> {

    override fun apply(unused: Unit): Any {
        return interactor.selectedTab.take(1L)
    }
}
