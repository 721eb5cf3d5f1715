/*
 * Contract for recording banner dismissals by id and checking them later.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.banner

import io.reactivex.Completable
import io.reactivex.Single

interface HomeBannerManager {
  fun hasBannerBeenDismissed(id: String): Single<Boolean>
  fun saveBannerDismissed(id: String): Completable
}
