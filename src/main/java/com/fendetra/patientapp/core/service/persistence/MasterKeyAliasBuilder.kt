/*
 * Returns the Android Keystore alias of the library's AES-256-GCM master key spec and creates the
 * key on first use. Before the keystore is touched, the spec is checked field by field with
 * require. Any mismatch throws IllegalArgumentException naming the value it found. Later calls
 * find the alias already present and skip generation, so repeated calls return the same alias
 * without replacing the key.
 */
package com.fendetra.patientapp.core.service.persistence

import android.security.keystore.KeyProperties
import androidx.security.crypto.MasterKeys
import java.security.KeyStore
import javax.crypto.KeyGenerator

internal object MasterKeyAliasBuilder : MasterKeyAliasBuilderFn {
    override fun invoke(): String {
        val masterKeySpec = MasterKeys.AES256_GCM_SPEC

        require(masterKeySpec.keySize == 256) {
            "invalid key size, want 256 bits got ${masterKeySpec.keySize} bits"
        }

        require(masterKeySpec.blockModes.contentEquals(arrayOf(KeyProperties.BLOCK_MODE_GCM))) {
            "invalid block mode, want GCM got ${masterKeySpec.blockModes.contentToString()}"
        }

        // Kotlin parses this as purposes == (ENCRYPT or DECRYPT), so the flags must be exactly
        // both bits: one alone fails, and so does either with extra bits.
        require(
            masterKeySpec.purposes == KeyProperties.PURPOSE_ENCRYPT or
                    KeyProperties.PURPOSE_DECRYPT
        ) {
            "invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got ${masterKeySpec.purposes}"
        }

        require(
            masterKeySpec.encryptionPaddings.contentEquals(
                arrayOf(KeyProperties.ENCRYPTION_PADDING_NONE)
            )
        ) {
            "invalid padding mode, want NoPadding " +
                    "got ${masterKeySpec.encryptionPaddings.contentToString()}"
        }

        // Passes when no user authentication is needed, or when an authenticated key stays usable
        // for at least one second after unlocking.
        require(
            !masterKeySpec.isUserAuthenticationRequired ||
                    masterKeySpec.userAuthenticationValidityDurationSeconds >= 1
        ) {
            "per-operation authentication is not supported " +
                    "(UserAuthenticationValidityDurationSeconds must be >0)"
        }

        val keystoreAlias = masterKeySpec.keystoreAlias
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)

        if (!keyStore.containsAlias(keystoreAlias)) {
            val keyGenerator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES,
                "AndroidKeyStore"
            )
            keyGenerator.init(masterKeySpec)
            keyGenerator.generateKey()
        }

        return masterKeySpec.keystoreAlias
    }
}
