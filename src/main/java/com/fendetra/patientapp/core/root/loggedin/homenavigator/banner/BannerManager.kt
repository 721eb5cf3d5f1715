/*
 * Keeps dismissed banner ids as one comma-joined string under a single persisted key, reading it
 * to answer lookups and rewriting it whole on each save.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.banner

import com.fendetra.patientapp.core.service.PersistenceService
import io.reactivex.Completable
import io.reactivex.Single

class BannerManager(private val persistenceService: PersistenceService) : HomeBannerManager {

  override fun hasBannerBeenDismissed(id: String): Single<Boolean> {
    return persistenceService.getString(VIEWED_BANNERS_KEY).map {
      val stringOfIds = it.orNull()
      if (stringOfIds.isNullOrBlank()) {
        return@map false
      }
      val listOfIds = stringOfIds.split(",")
      // Matching is exact per id, so with "a,b" stored, "b" is found but "ab" is not.
      return@map listOfIds.contains(id)
    }
  }

  override fun saveBannerDismissed(id: String): Completable {
    return persistenceService.getString(VIEWED_BANNERS_KEY).map {
      val stringOfIds = it.orNull()
      return@map if (stringOfIds.isNullOrEmpty()) {
        id
      } else {
        val listOfIds = stringOfIds.split(",")
        // Appends without removing duplicates: "a,b" plus "c" stores "a,b,c".
        listOfIds.plus(id).joinToString(",")
      }
    }.flatMapCompletable { listOfIds ->
      persistenceService.setValue(VIEWED_BANNERS_KEY, listOfIds)
    }
  }

  companion object {
    private const val VIEWED_BANNERS_KEY = "viewedBannerIds"
  }
}
