/*
 * Unwraps a Guava Optional to its value; get() throws if the Optional is absent.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.addcard

import com.google.common.base.Optional

import io.reactivex.functions.Function

object OptionalValueMapper : Function<Optional<*>, Any?>
{
    override fun apply(it: Optional<*>): Any?
    {
        return it.get()
    }
}
