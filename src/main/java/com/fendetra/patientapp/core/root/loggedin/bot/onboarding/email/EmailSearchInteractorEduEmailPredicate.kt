/*
 * Adapts the interactor's isValidEduEmail check into an RxJava Predicate, so email streams can be
 * filtered with it.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.email

import io.reactivex.functions.Predicate

internal class EmailSearchInteractorEduEmailPredicate(
    private val interactor: EmailSearchInteractor
) : Predicate<String> {
    override fun test(email: String): Boolean {
        return interactor.isValidEduEmail(email)
    }
}
