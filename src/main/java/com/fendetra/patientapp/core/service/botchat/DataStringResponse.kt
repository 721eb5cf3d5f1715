/*
 * Sealed base that DataStringSuccess and DataStringError extend, so matching on it can be
 * exhaustive.
 */
package com.fendetra.patientapp.core.service.botchat

sealed class DataStringResponse
