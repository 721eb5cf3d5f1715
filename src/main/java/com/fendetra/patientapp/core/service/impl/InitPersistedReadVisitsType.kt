/*
 * Gson type token that lets the stored read list load as strings.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.gson.reflect.TypeToken

internal class InitPersistedReadVisitsType : TypeToken<List<String>>()
