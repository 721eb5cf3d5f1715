/*
 * Scroll-list entry holding one selected image Uri, with equality following the Uri's own equals.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel

import android.net.Uri

data class PhotoPreviewViewModel(val selectedImage: Uri) : InScrollViewModel()
