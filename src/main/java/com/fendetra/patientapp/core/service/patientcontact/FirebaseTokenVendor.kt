/*
 * Supplies a token asynchronously, as a Guava Optional that may be absent.
 */
package com.fendetra.patientapp.core.service.patientcontact

import com.google.common.base.Optional
import io.reactivex.Single

interface FirebaseTokenVendor {

  fun get(): Single<Optional<String>>
}
