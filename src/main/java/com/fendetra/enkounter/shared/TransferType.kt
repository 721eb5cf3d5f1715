/*
 * The two kinds of transfer a ReferralV2 can record.
 */
package com.fendetra.enkounter.shared

enum class TransferType { IN_PERSON_SERVICE_OR_CONSULT, TRANSITION_CARE }
