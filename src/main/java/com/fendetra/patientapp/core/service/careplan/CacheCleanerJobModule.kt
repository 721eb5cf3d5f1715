package com.fendetra.patientapp.core.service.careplan

internal class CacheCleanerJobModule {
}
