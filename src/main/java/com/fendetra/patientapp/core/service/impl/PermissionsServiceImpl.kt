package com.fendetra.patientapp.core.service.impl

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.RequestCode
import com.fendetra.patientapp.core.config.PermissionConfig
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.service.PermissionsService
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.Semaphore
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.helper.PermissionHelper

/**
 * Bridges EasyPermissions to a stream of results keyed by RequestCode. A one-permit semaphore
 * allows only one request to be pending at a time.
 */
internal class PermissionsServiceImpl(
    private val context: Activity,
    private val logger: Logger,
    private val easyPermissions: EasyPermissionsWrapper = EasyPermissionsWrapper()
) : PermissionsService {

    private val permissionResponseSubject: PublishSubject<PermissionResponse> = PublishSubject.create()

    private val callbacks: EasyPermissions.PermissionCallbacks = PermissionCallbacks()

    /**
     * Taken in requestPermissions. It is released on a full grant, on a denial that can still be
     * asked again, or on return from the settings screen. Until then, further requests complete
     * empty.
     */
    private val requestPermissionLock = Semaphore(1)

    /**
     * Kept so the return from the settings screen can re-check the same permissions. It is only
     * overwritten by the caller that took the permit.
     */
    private var requestedPermissions: PermissionConfig? = null

    /**
     * Callback method as a result of the user making a decision about a permissions request.
     *
     * This method should be called from the Activity.onActivityResult method
     * If the requestCode is equal to the AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE then
     * the check against the user's permissions state was requested.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Return from the app settings screen opened after a permanent denial. The user may have
        // changed permissions there, so the current state is read again rather than assumed.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            requestedPermissions?.run {
                permissionResponseSubject.onNext(PermissionResponse(
                    requestCode = this.requestCode,
                    isGranted = easyPermissions.hasPermissions(context, *this.permissions.toTypedArray())
                ))
            }

            // Ends the request that was left pending when the settings dialog was shown.
            requestPermissionLock.release()
        }
    }

    /**
     * Callback method from a user rejecting the requested permissions.
     *
     * This method should be called from from the Activity.onPermissionsDenied method
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) =
        callbacks.onPermissionsDenied(requestCode, perms)

    /**
     * Callback method from a user accepting the requested permissions.
     *
     * This method should be called from from the Activity.onPermissionsGranted method
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) =
        callbacks.onPermissionsGranted(requestCode, perms)

    /**
     * Callback method as a result of asking for permissions.
     *
     * This method should be called from from the Activity.onRequestPermissionsResult method
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) = easyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, callbacks)

    /**
     * Check if the permissions for the request are currently enabled
     *
     * Returns true if all the permissions associated with the request are currently enabled
     * Will return false if the permissions are not currently enabled or if no configuration was found
     *      for the requestCode
     */
    override fun permissionsAreEnabled(requestCode: RequestCode) =
        PermissionConfig.fromRequestCode(requestCode)?.let {
            easyPermissions.hasPermissions(
                context,
                *it.permissions.toTypedArray()
            )
        } ?: false

    /**
     * Request the provided permissions
     *
     * The permissions are determined by the RequestCode provided.
     *
     * These permissions can either be directly granted or the user may have to take an action from
     * the on screen popups in order to enable the permission.
     *
     * This will return an observable with a true value if the permissions were granted or with
     * a false value if the permissions were declined.
     */
    override fun requestPermissions(requestCode: RequestCode) = PermissionConfig.fromRequestCode(
        requestCode)?.let { permission ->
            // attempting to take the lock. If take returns false then we can tell that a permissions call is already in process
            val requestingPermissions = requestPermissionLock.tryAcquire()

            // Only the caller holding the permit records its config, so a rejected concurrent call
            // cannot replace the pending one.
            if(requestingPermissions) {
                requestedPermissions = permission
            }

            // immediate return if we already have this permission
            when {
                // Another request is pending. This caller gets a stream that completes without a
                // value.
                !requestingPermissions -> Observable.empty<Boolean>().also {
                    logger.warn(
                        message = "Unable to acquire lock for permissions. Doing nothing.",
                        data = mapOf("requestCode" to requestCode.name)
                    )
                }
                // Already held, so the request ends at once. The caller gets true directly,
                // because the subject does not replay and its emission here reaches only existing
                // subscribers.
                easyPermissions.hasPermissions(context, *permission.permissions.toTypedArray()) -> {
                    requestPermissionLock.release()
                    permissionResponseSubject.onNext(
                        PermissionResponse(
                            requestCode,
                            true
                        )
                    )
                    Observable.just(true)
                }
                else -> {
                    // extrapolated out of EasyPermissions to determine whether or not we show the
                    // request dialog to the user
                    val permissionHelper = PermissionHelper.newInstance(context)
                    // Resolved before deciding which prompt to show, so the rationale dialog and
                    // the direct request share the same code and permission array.
                    val rationaleString = context.getString(permission.rationale)
                    val code = requestCode.code
                    val perms = permission.permissions.toTypedArray()
                    val allowButton = permissionHelper.context.getString(android.R.string.ok)
                    val denyButton = permissionHelper.context.getString(android.R.string.cancel)

                    // Request a permission directly, or show a rationale first
                    if (!EasyPermissions.hasPermissions(
                            permissionHelper.context,
                            *perms
                        )
                    ) {

                        // check shouldShowRequest rationale across all permissions
                        if (perms.any { permission ->
                                permissionHelper.shouldShowRequestPermissionRationale(permission)
                            }) {
                            permissionHelper.showRequestPermissionRationale(rationaleString,
                                allowButton,
                                denyButton,
                                -1,
                                code,
                                *perms)
                        } else {
                            // No permission needs a rationale, so the system prompt is shown
                            // straight away.
                            permissionHelper.directRequestPermissions(code, *perms)
                        }
                    } else {
                        // all permissions are already held, so report them to the host as granted
                        EasyPermissions.onRequestPermissionsResult(
                            code,
                            perms,
                            IntArray(perms.size),
                            permissionHelper.host
                        )
                    }

                    // create the observable that will return the status of the request
                    permissionResponseSubject.filter { response ->
                        response.requestCode == requestCode
                    }.map { it.isGranted }
                }
            }
        } ?: Observable.empty()

    /**
     * Maps the integer code back to a RequestCode. Codes with no RequestCode or no
     * PermissionConfig are ignored.
     */
    private inner class PermissionCallbacks : EasyPermissions.PermissionCallbacks {
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) =
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)

        override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
            RequestCode.reverseLookup[requestCode]?.let { requestCode ->

                PermissionConfig.fromRequestCode(requestCode)?.let { permission ->

                    if (perms.containsAll(permission.permissions)) {
                        // Only a grant covering every configured permission ends the request. A
                        // partial grant leaves the lock held for the denied callback.
                        requestPermissionLock.release()
                        permissionResponseSubject.onNext(PermissionResponse(requestCode, true))
                    }
                }
            }
        }

        // Any permission that no longer shows a rationale has been denied permanently. Asking
        // again would show nothing, so the user is sent to the app settings instead.
        override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
            RequestCode.reverseLookup[requestCode]?.let { requestCode ->

                val permissionHelper = PermissionHelper.newInstance(context)

                // Show the app settings dialog if any permission has been permanently denied
                if (perms.any { permission ->
                        !permissionHelper.shouldShowRequestPermissionRationale(permission)
                    }) {

                    // The lock stays held here. It is released in onActivityResult once the
                    // settings screen returns.
                    PermissionConfig.fromRequestCode(requestCode)?.let { permission ->
                        // app settings dialog using our own string resource ids for messaging

                        var rationale = permission.rationale
                        // An empty string resource falls back to the platform OK and Cancel labels
                        // below. The rationale and title fall back to the library strings.
                        var positiveButton = R.string._986c_go
                        var negativeButton = R.string._986c_cancel

                        // DEFAULT_SETTINGS_REQ_CODE is what onActivityResult matches to recognise
                        // the return from settings.
                        AppSettingsDialog.Builder(context)
                            .setRationale(
                                if (TextUtils.isEmpty(context.getString(rationale))) context.getString(
                                    R.string.rationale_ask_again
                                ) else context.getString(rationale)
                            )
                            .setTitle(
                                if (TextUtils.isEmpty(context.getString(permission.rationaleTitle))) context.getString(
                                    R.string.title_settings_dialog
                                ) else context.getString(permission.rationaleTitle)
                            )
                            .setPositiveButton(
                                if (TextUtils.isEmpty(context.getString(positiveButton))) context.getString(
                                    android.R.string.ok
                                ) else context.getString(positiveButton)
                            )
                            .setNegativeButton(
                                if (TextUtils.isEmpty(context.getString(negativeButton))) context.getString(
                                    android.R.string.cancel
                                ) else context.getString(negativeButton)
                            )
                            .setRequestCode(AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE)
                            .build()
                            .show()
                    }
                } else {
                    // Denied but still askable, so the request ends with false.
                    requestPermissionLock.release()
                    permissionResponseSubject.onNext(PermissionResponse(requestCode, false))
                }
            }
        }
    }

    /**
     * A single answer per request. Subscribers filter by requestCode to pick out their own.
     */
    data class PermissionResponse(val requestCode: RequestCode, val isGranted: Boolean)
}
