/*
 * Handles an RxJava Unit signal by building and showing the accessibility commitment child once,
 * fading in its inner container, then hiding the keyboard on every signal.
 */
package com.fendetra.patientapp.core.root.loggedout.login.loginphone

import android.view.View
import com.fendetra.patientapp.core.util.setVisibilityWithFade
import io.reactivex.functions.Consumer

internal class LoginPhoneInteractorAccessibilityCommitmentConsumer(private val interactor: LoginPhoneInteractor): Consumer<Unit> {

    override fun accept(t: Unit?) {
        val router = interactor.router
        if (router.accessibilityCommitment == null) {
            val commitmentBuilder = router.accessibilityCommitmentBuilder
            val commitmentRouter = commitmentBuilder.build(router.view)
            router.attachChild(commitmentRouter)
            router.view.addView(commitmentRouter.view)
            commitmentRouter.view.accessibilityInnerContainer.setVisibilityWithFade(View.VISIBLE)
            // Recording the child here makes the null check above skip a second build and attach.
            router.accessibilityCommitment = commitmentRouter
        }
        interactor.presenter.hideKeyboard()
    }

}
