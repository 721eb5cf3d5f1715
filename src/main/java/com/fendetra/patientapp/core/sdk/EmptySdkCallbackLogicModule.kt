/*
 * Empty class with no members or behavior of its own.
 */
package com.fendetra.patientapp.core.sdk

internal class EmptySdkCallbackLogicModule
