package com.fendetra.enkounter

/**
 * A reference to an asset (an image sent in the visit) by its id, the path the attachment is
 * fetched with.
 */
data class AssetReference(val id: String)
