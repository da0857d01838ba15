/*
 * Supplies the product name and version that the user agent string reports.
 */
package com.zendevia.useragent

/** The SDK product; the library's caller implements it. */
interface UserAgentConfigProvider {
    val productName: String
    val productVersion: String
}
