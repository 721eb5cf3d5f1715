/*
 * The three urgency levels a ReferralV2 can record, from non-urgent to emergent.
 */
package com.fendetra.enkounter.shared

enum class Urgency { NON_URGENT, URGENT, EMERGENT }
