/*
 * Checks that Google Play services are usable on the device. If they are not, it asks the top
 * activity to make them available and shows the platform error dialog for user-resolvable codes.
 */
package com.dalnezo.app.utils

import com.blankj.utilcode.util.ActivityUtils
import com.dalnezo.app.App
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class GooglePlayUtils() {
    companion object{
        fun onCheckGooglePlayServices() {
            val resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(App.context)
            if (resultCode != ConnectionResult.SUCCESS) {
                GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(ActivityUtils.getTopActivity())
                if (GoogleApiAvailability.getInstance().isUserResolvableError(resultCode)) {
                    // Request code 200 tags the dialog's result; getErrorDialog can return null,
                    // and then nothing is shown.
                    GoogleApiAvailability.getInstance().getErrorDialog(ActivityUtils.getTopActivity(), resultCode, 200)?.show()
                }
            }
        }
    }
}
