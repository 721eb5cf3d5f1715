/*
 * One enum-string choice, holding its value, its follow-up type and optional text.
 */
package com.fendetra.patientapp.core.network.model.encounter.introbot

data class EnumStringValue(val value: String, val followUpType: FollowUpType, val text: String?)
