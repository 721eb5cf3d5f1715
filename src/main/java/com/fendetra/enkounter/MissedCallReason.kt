/*
 * Lists the two ways a call can be missed: rejected or unanswered.
 */
package com.fendetra.enkounter

enum class MissedCallReason { REJECTED, UNANSWERED }
