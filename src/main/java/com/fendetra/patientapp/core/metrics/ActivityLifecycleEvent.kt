/*
 * Two enum values, PAUSE and RESUME, naming activity lifecycle points.
 */
package com.fendetra.patientapp.core.metrics

enum class ActivityLifecycleEvent {
    PAUSE,
    RESUME
}
