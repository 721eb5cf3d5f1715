package com.fendetra.patientapp.core.sdk
