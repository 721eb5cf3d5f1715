/*
 * Has no members, and PageModelBuilder builds a default one for its structuredOptionAdapter.
 */
package com.fendetra.patientapp.core.service.botchat

internal class StructuredOptionAdapter
