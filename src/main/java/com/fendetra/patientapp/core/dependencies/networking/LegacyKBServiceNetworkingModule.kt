/*
 * Declares an empty class with no members, constructor parameters or behaviour.
 */
package com.fendetra.patientapp.core.dependencies.networking

class LegacyKBServiceNetworkingModule
