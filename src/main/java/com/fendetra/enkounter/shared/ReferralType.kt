/*
 * The six referral destinations a Referral can carry, serialized under these lowercase names.
 */
package com.fendetra.enkounter.shared

enum class ReferralType { 
    emergency_room,
    urgent_care,
    primary_care_provider,
    specialist_coordinated,
    specialist_self,
    orders
}
