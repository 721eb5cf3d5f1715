/*
 * Declares an empty class with no members or behavior.
 */
package com.fendetra.patientapp.core.metrics.flow

class FlowAnalyticsServiceModule
