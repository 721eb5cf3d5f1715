/*
 * An IllegalStateException carrying the fixed message Missing auth state.
 */
package com.fendetra.patientapp.core.service

class MissingAuthStateException : IllegalStateException("Missing auth state")
