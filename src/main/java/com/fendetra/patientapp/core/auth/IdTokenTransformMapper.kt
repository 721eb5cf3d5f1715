/*
 * Maps an optional token collection to an optional of its id token. An absent input stays absent,
 * and the lambda runs only for a present value.
 */
package com.fendetra.patientapp.core.auth

import com.google.common.base.Optional
import com.fendetra.patientapp.core.redux.state.models.Auth0TokenCollection
import io.reactivex.functions.Function

object IdTokenTransformMapper : Function<Optional<Auth0TokenCollection>, Any> {
    override fun apply(value: Optional<Auth0TokenCollection>): Any {
        return value.transform { it!!.idToken }
    }
}
