package com.fendetra.patientapp.core.redux.api.target

class AttachmentDownloaderApiModule
