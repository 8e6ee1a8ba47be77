/*
 * Receives AppsFlyer attribution callbacks and turns them into deeplink handling and channel
 * reporting in the application. Install conversion data first hands a URL-decoded af_ddl value to
 * the application. On a first non-organic launch it then reports the media source, records channel
 * type 12000 and forwards deep_link_value tagged with that source. App-open attribution only
 * handles af_ddl, and both failure callbacks do nothing.
 */
package app.framework.common

import android.net.Uri

import com.appsflyer.AppsFlyerConversionListener

import java.net.URLDecoder

import device.DeviceIdProvider

class ConversionDataListener(private val app: MatrixApplication) : AppsFlyerConversionListener {
    override fun onConversionDataSuccess(installConversionData: MutableMap<String, Any>?) {
        installConversionData.toString()
        installConversionData?.run {
            get("af_ddl")?.let {
                // The value must be a String; the cast throws for any other type.
                val deeplinkOneLink = URLDecoder.decode(it as String, "UTF-8")
                app.handleOneLinkDeeplink(deeplinkOneLink, "", false)

                // A first launch that carries af_ddl reports the fixed source tiktok, separate
                // from the media_source path below.
                if ("true" == get("is_first_launch")?.toString().orEmpty()) {
                    MatrixApplication.reportGoogleSource(app, "tiktok")
                }
            }
            // 媒体投放来源上报
            val isFirstNonOrganic = "true" == get("is_first_launch")?.toString().orEmpty()
                    && "Non-organic" == get("af_status")
            // Stays af unless media_source is a String, e.g. media_source x gives x; the value is
            // only used on a first non-organic launch.
            var reportSource = "af"
            if (isFirstNonOrganic) {
                if (get("media_source") != null && get("media_source") is String) {
                    reportSource = get("media_source") as String
                }
            }
            if (isFirstNonOrganic) {
                // 投放上报，类型是12000
                MatrixApplication.reportGoogleSource(app, reportSource)
                DeviceIdProvider.recordChannel(app.applicationContext, "12000", reportSource)

                get("deep_link_value")?.let {
                    // The decoded deep_link_value gets ddl_media_source appended, e.g. source x
                    // adds ddl_media_source=x to the query.
                    val deeplink = Uri.parse(URLDecoder.decode(it as String, "UTF-8"))
                        .buildUpon()
                        .appendQueryParameter("ddl_media_source", reportSource)
                        .build()
                    MatrixApplication.sendOneLinkEvent(deeplink, reportSource)
                }
            }
        }
    }

    override fun onConversionDataFail(errorMessage: String?) {
    }

    override fun onAppOpenAttribution(conversionData: MutableMap<String, String>?) {
        conversionData?.run {
            get("af_ddl")?.run {
                val deeplinkOneLink = URLDecoder.decode(this, "UTF-8")
                app.handleOneLinkDeeplink(deeplinkOneLink, "", false)
            }
        }
    }

    override fun onAttributionFailure(errorMessage: String?) {
    }
}
