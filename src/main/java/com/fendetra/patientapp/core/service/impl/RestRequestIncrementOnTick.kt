/*
 * On each tick, asks the service to increment its unique id; the tick value itself is ignored.
 */
package com.fendetra.patientapp.core.service.impl

import io.reactivex.functions.Consumer

internal class RestRequestIncrementOnTick(private val service: RestRequestServiceImpl) : Consumer<Long> {
    override fun accept(tick: Long) {
        service.incrementUniqueId()
    }
}
