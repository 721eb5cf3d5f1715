/*
 * Maps a header model to its optional bar factory, a function that builds a view router inside a
 * given parent view group, so a stream can carry presence or absence.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botheader

import android.view.ViewGroup

import com.google.common.base.Optional
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotHeaderModel
import com.fendetra.patientapp.core.util.observables.asOptional
import com.uber.rib.core.ViewRouter

import io.reactivex.functions.Function

object BotHeaderBarBuilderMapper : Function<BotHeaderModel, Optional<((ViewGroup) -> ViewRouter<*, *>)>> {
    override fun apply(t: BotHeaderModel): Optional<((ViewGroup) -> ViewRouter<*, *>)> {
        return t.barBuilder.asOptional()
    }
}
