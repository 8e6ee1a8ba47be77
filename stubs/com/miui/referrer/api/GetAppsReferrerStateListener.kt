// Stand-in for the Xiaomi store's install-referrer API (a service of the device's app store,
// not served by any registry): the attribution SDK looks it up when the app starts.
package com.miui.referrer.api

interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)

    fun onGetAppsServiceDisconnected()
}
