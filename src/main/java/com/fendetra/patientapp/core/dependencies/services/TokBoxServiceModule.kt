/*
 * Empty module type whose instance the TokBox service factory requires non-null.
 */
package com.fendetra.patientapp.core.dependencies.services

class TokBoxServiceModule
