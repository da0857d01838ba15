/*
 * A fun interface, so a lambda such as LocaleProvider { locale } can implement it.
 */
package com.zendevia.common.locale

import java.util.Locale

/** The library's caller implements it. */
fun interface LocaleProvider {
    fun getLocale(): Locale
}
