package com.fendetra.patientapp.core.root

/** Modal priorities, integers are arbitrary as long as a higher value means a higher priority */
enum class RootBlockingModalPriority(val intValue: Int) {
    /** Absolute dead last priority */
    LowestPriority(Int.MIN_VALUE),
    ForceUpgradePriority(1),
    /**
     * Outranks ForceUpgradePriority, because a higher value means a higher priority.
     */
    SslSecurityUpdaterPriority(2)
}
