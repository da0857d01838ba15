/*
 * Produces a URL-encoded user agent made of the system http.agent value, a space, then a bracketed
 * list of key/value pairs about the host app, the configured product, the locale and the device.
 * App and carrier values are computed lazily once per instance, while product values and locale
 * are read on each call.
 */
package com.zendevia.useragent.internal

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.useragent.UserAgentConfigProvider
import com.zendevia.useragent.UserAgentInfoHelper
import com.zendevia.utility.getApplicationInfoCompat
import com.zendevia.utility.getPackageInfoCompat
import java.net.URLEncoder

internal class UserAgentInfoHelperImpl(
    private val context: Context,
    private val configProvider: UserAgentConfigProvider,
    private val localeProvider: LocaleProvider
) : UserAgentInfoHelper {

    // System-provided user agent that prefixes the Firework info block
    private val defaultUserAgent: String by lazy { System.getProperty("http.agent").orEmpty() }
    private val applicationName: String by lazy {
        runCatching {
            val info = context.getApplicationInfoCompat()
            context.packageManager.getApplicationLabel(info).toString()
        }.getOrDefault("")
    }
    private val applicationVersionName: String by lazy {
        runCatching {
            context.getPackageInfoCompat().versionName.orEmpty()
        }.getOrDefault("")
    }
    private val applicationPackageName: String by lazy { context.applicationContext.packageName }
    /**
     * A failed cast or service lookup yields an empty carrier instead of an exception.
     */
    private val deviceCarrier: String by lazy {
        runCatching {
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telephonyManager.networkOperatorName
        }.getOrDefault("")
    }
    private val deviceModel: String = Build.MODEL
    private val osVersion = Build.VERSION.RELEASE
    private val manufacturer: String = Build.MANUFACTURER


    override fun getUserAgentInfo(): String {
        // mapOf keeps insertion order, so the pairs print in this order; a locale of en_US, for
        // example, becomes en-US.
        val fwInfo = mapOf(
            "FWBI" to applicationPackageName,
            "FWAN" to configProvider.productName,
            "FWAV" to configProvider.productVersion,
            "FWCN" to applicationPackageName,
            "FWCA" to applicationName,
            "FWCV" to applicationVersionName,
            "FWCR" to deviceCarrier,
            "FWLC" to localeProvider.getLocale().toString().replace("_", "-"),
            "FWMD" to manufacturer,
            "FWSN" to "android",
            "FWSV" to osVersion,
            "FWDV" to deviceModel
        )
        // Each entry renders as key/value and entries are joined by semicolons, for example
        // [FWBI/com.example.app;...;FWDV/model], after the default agent and a space.
        val fwInfoString = "$defaultUserAgent ${
            fwInfo.entries.joinToString(
                separator = ";",
                prefix = "[",
                postfix = "]"
            ) { "${it.key}/${it.value}" }
        }"
        // URLEncoder emits + for spaces, and literal pluses are already encoded as %2B, so
        // swapping + for %20 only changes spaces.
        return URLEncoder.encode(fwInfoString, "utf-8").replace("+", "%20")
    }

}
