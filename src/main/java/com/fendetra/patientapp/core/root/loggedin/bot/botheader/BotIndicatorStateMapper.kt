/*
 * Reads one indicator state off a header model through the property reference given at
 * construction, so one class can serve several indicator fields as a stream mapper.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botheader

import com.fendetra.patientapp.core.root.loggedin.bot.model.BotHeaderModel
import com.fendetra.patientapp.core.service.botchat.BotIndicatorState

import io.reactivex.functions.Function

import kotlin.reflect.KProperty1

class BotIndicatorStateMapper(private val property: KProperty1<BotHeaderModel, BotIndicatorState>) : Function<BotHeaderModel, BotIndicatorState> {
    override fun apply(t: BotHeaderModel): BotIndicatorState {
        return property.invoke(t)
    }
}
