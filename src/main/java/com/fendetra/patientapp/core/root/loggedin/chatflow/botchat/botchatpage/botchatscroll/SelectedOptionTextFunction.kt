/*
 * Maps an optional selected structured option to its option text, which is wrapped again by
 * asOptional.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll

import com.google.common.base.Optional
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.SelectedStructuredOption
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

object SelectedOptionTextFunction : Function<Optional<SelectedStructuredOption>, Any?> {
    /**
     * orNull turns an absent option into null, and the safe call keeps that null through to
     * asOptional.
     */
    override fun apply(t: Optional<SelectedStructuredOption>): Any? = t.orNull()?.optionText.asOptional()
}
