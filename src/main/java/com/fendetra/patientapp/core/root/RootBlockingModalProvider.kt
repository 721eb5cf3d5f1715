package com.fendetra.patientapp.core.root

import io.reactivex.Observable

/**
 * Provides the root with a blocking modal to show.
 */
interface RootBlockingModalProvider {
    /**
     * Emit Hidden to withdraw a modal; it carries the lowest priority.
     */
    fun provideBlockingModal(): Observable<RootBlockingModalState>
}
