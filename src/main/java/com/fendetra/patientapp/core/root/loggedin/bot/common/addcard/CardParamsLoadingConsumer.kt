/*
 * Reacts to incoming card parameters by hiding the keyboard and switching the add-card listener to
 * loading; the value is only cast to CardParams, which fails on any other type.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.addcard

import com.stripe.android.model.CardParams

import io.reactivex.functions.Consumer

class CardParamsLoadingConsumer(private val interactor: AddCardInteractor) : Consumer<Any>
{
    override fun accept(cardParams: Any?)
    {
        cardParams as CardParams?

        interactor.presenter.hideKeyboard()
        interactor.listener.loading()
    }
}
