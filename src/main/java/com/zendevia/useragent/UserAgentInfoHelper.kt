/*
 * Builds the user agent string, which DiModule.userAgent resolves and returns.
 */
package com.zendevia.useragent

interface UserAgentInfoHelper {
    fun getUserAgentInfo(): String
}
