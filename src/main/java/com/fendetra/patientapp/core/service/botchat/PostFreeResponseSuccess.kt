/*
 * A singleton success case, since a successful post carries no data.
 */
package com.fendetra.patientapp.core.service.botchat

internal object PostFreeResponseSuccess: PostFreeResponseReturnValue()
