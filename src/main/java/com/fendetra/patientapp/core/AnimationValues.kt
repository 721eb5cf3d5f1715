/*
 * Holds one process-wide animation scale, which starts at 1.
 */
package com.fendetra.patientapp.core

object AnimationValues {
    var scale: Float = 1f
}
