/*
 * Tags user data with a type that UserDataSerializer uses to pick the concrete class.
 */
package com.fendetra.flowschema.models.shared

import kotlinx.serialization.Serializable

@Serializable(with = UserDataSerializer::class)
interface UserData {
    val type: UserDataType
}
