/*
 * Describes a blocking modal as either hidden or visible; a visible one builds its router from a
 * parent ViewGroup.
 */
package com.fendetra.patientapp.core.root

import android.view.ViewGroup
import com.uber.rib.core.ViewRouter

sealed class RootBlockingModalState {
    abstract val priority: RootBlockingModalPriority

    class Visible(override val priority: RootBlockingModalPriority, val routerBuilder: (ViewGroup) -> ViewRouter<*, *>) : RootBlockingModalState()
    object Hidden : RootBlockingModalState() {
        /**
         * Hidden takes the lowest priority value, Int.MIN_VALUE.
         */
        override val priority = RootBlockingModalPriority.LowestPriority
    }
}
