/*
 * Rx consumer that pushes each language selection, present or absent, into a BehaviorSubject,
 * which keeps the latest value and replays it to new subscribers.
 */
package com.fendetra.patientapp.core.android.controls.addresscollection

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.profile.LanguageType
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import kotlin.Pair

internal class SubjectOnNext(
    private val subject: BehaviorSubject<Optional<Pair<LanguageType, String?>>>
) : Consumer<Optional<Pair<LanguageType, String?>>> {
    override fun accept(t: Optional<Pair<LanguageType, String?>>) {
        subject.onNext(t)
    }
}
