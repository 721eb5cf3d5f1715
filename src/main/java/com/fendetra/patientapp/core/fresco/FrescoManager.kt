/*
 * Holds one FrescoMemoryTrimmableRegistry, creating a new one unless a registry is passed in.
 */
package com.fendetra.patientapp.core.fresco

class FrescoManager(
    val trimmableRegistry: FrescoMemoryTrimmableRegistry = FrescoMemoryTrimmableRegistry(),
)
