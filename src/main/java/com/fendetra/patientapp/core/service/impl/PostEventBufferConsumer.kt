package com.fendetra.patientapp.core.service.impl

import io.reactivex.functions.Consumer

internal class PostEventBufferConsumer(private val impl: EncounterServiceImpl, private val attempt: Int = 0) :
    Consumer<Any> {
  override fun accept(stateOpt: Any) {
    // The emitted state is ignored. Any emission reposts using the same attempt count; without
    // one, posting starts from zero.
    impl.postEventBuffer(attempt)
  }
}
