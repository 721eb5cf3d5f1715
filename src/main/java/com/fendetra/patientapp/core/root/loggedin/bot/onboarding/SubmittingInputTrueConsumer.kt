/*
 * Marks the listener as submitting input when handed a Disposable, the value RxJava passes to
 * subscription callbacks. The Disposable itself is ignored.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class SubmittingInputTrueConsumer(private val listener: BotPageInputStatusListener) :
        Consumer<Disposable> {
    override fun accept(unused: Disposable?) {
        listener.submittingInput(true)
    }
}
