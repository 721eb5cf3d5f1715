package com.fendetra.patientapp.core.auth

/**
 * Certificate pins for the app's own hosts.
 */
object CertificateSettings {
    /**
     * The SHA-256 public-key pins of Amazon Root CA 1 to 4, the roots the app's hosts chain to.
     */
    @JvmField
    val AMAZON_ROOT_CA_CERTIFICATE_HASHES: List<String> = listOf(
        "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=",
        "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=",
        "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=",
        "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U="
    )
}
