/*
 * Reads the Google Play install referrer and reports it as an "install_referrer" event. report
 * connects an InstallReferrerClient, and the connection callback turns the response code into
 * either a success event with referrer details or a failure event. A flag stored in SpUtils makes
 * later calls return at once after a success or an unsupported-feature result. SERVICE_UNAVAILABLE
 * leaves the flag unset, so the next call tries again.
 */
package com.branotia.shots.video.util

import android.content.Context
import android.util.Log
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.branotia.dataplatform.utils.CTParamUtils
import com.quarenia.common.utils.DeviceUtils
import com.quarenia.common.utils.EReport
import com.quarenia.common.utils.SpUtils
import org.json.JSONObject

object GoogleInstallReferrerHelper {

    /**
     * Preference key for the flag that stops any further referrer attempts once set.
     */
    private const val SP_FLAG_INSTALL_REFERRER = "flag_install_referrer"

    fun report(context: Context) {
        // Returns before connecting when the flag is already set or when DeviceUtils.isHW() is
        // true, so such devices are never queried.
        if (SpUtils[SP_FLAG_INSTALL_REFERRER, false] as Boolean || DeviceUtils.isHW()) {
            return
        }
        try {
            // Exceptions from building the client or starting the connection are only logged. The
            // result arrives later in onInstallReferrerSetupFinished.
            val client = InstallReferrerClient.newBuilder(context).build()
            client.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    when (responseCode) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            Log.d("InstallReferrerHelper", "success: ")
                            // All seven referrer fields are copied into the event payload under
                            // snake_case keys. The flag is set only after the event has been sent.
                            client?.installReferrer?.also { referrer ->
                                val data = JSONObject()
                                data.put("install_version", referrer.installVersion)
                                data.put("install_referrer", referrer.installReferrer)
                                data.put("google_play_instant", referrer.googlePlayInstantParam)
                                data.put(
                                    "referrer_click_timestamp_seconds",
                                    referrer.referrerClickTimestampSeconds
                                )
                                data.put(
                                    "install_begin_timestamp_seconds",
                                    referrer.installBeginTimestampSeconds
                                )
                                data.put(
                                    "referrer_click_timestamp_server_seconds",
                                    referrer.referrerClickTimestampServerSeconds
                                )
                                data.put(
                                    "install_begin_timestamp_server_seconds",
                                    referrer.installBeginTimestampServerSeconds
                                )
                                reportEvent(true, data, "SUCCESS")
                                SpUtils.put(SP_FLAG_INSTALL_REFERRER, true)
                            }
                            // The connection is ended only in the OK branch, after the referrer
                            // has been read.
                            client.endConnection()
                        }
                        InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                            Log.d("InstallReferrerHelper", "FEATURE_NOT_SUPPORTED")
                            reportEvent(false, desc = "FEATURE_NOT_SUPPORTED")
                            // Stored as done, so devices without the feature are not asked again.
                            SpUtils.put(SP_FLAG_INSTALL_REFERRER, true)
                        }
                        InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                            Log.d("InstallReferrerHelper", "SERVICE_UNAVAILABLE")
                            // No flag is stored here, so the next report call retries. Any other
                            // response code matches no branch and is ignored.
                            reportEvent(false, desc = "SERVICE_UNAVAILABLE")
                        }
                    }
                }

                override fun onInstallReferrerServiceDisconnected() {

                }

            })
        } catch (e: Exception) {
            Log.e("InstallReferrerHelper", e.toString())
        }
    }

    /**
     * data defaults to null for failure events, which carry only a description.
     */
    private fun reportEvent(isSuccess: Boolean, data: JSONObject? = null, desc: String) {
        EReport.reportEvent("install_referrer", CTParamUtils.installReferrer(isSuccess, data, desc))
    }
}
