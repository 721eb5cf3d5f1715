/*
 * Stores each emitted Optional user id as the crash reporter's account id, falling back to "No ID"
 * when it is absent.
 */
package com.fendetra.patientapp.logging

import com.google.common.base.Optional
import io.reactivex.functions.Consumer

class CrashReporterAccountIdConsumer(private val reporter: CrashReporter) : Consumer<Any> {
    override fun accept(userId: Any) {
        val idLongestStringOrDefault = (userId as Optional<String>).or("No ID")
        CrashReporter.accountId = idLongestStringOrDefault
    }
}
