/*
 * Forwards each personal information click to the router, which attaches that screen once until it
 * is detached.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profilemenu

import io.reactivex.functions.Consumer

internal class PersonalInformationClickConsumer(
    private val interactor: ProfileMenuInteractor
) : Consumer<Unit> {

    override fun accept(unit: Unit) {
        interactor.router.attachPersonalInformation()
    }
}
