/*
 * Filter test that passes an Optional<String> only when it holds no value.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.liveaudio

import com.google.common.base.Optional
import io.reactivex.functions.Predicate

object AbsentOptionalPredicate : Predicate<Optional<String>> {
    override fun test(optional: Optional<String>): Boolean =
            !optional.isPresent
}
