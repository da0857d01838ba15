/*
 * Builds a caller DiModule that registers the application Context, the product config and a
 * fixed-locale provider, then hands it to userAgentServiceModule. The example then resolves the
 * helper and prints its string.
 */
package com.zendevia.useragent

import android.content.Context
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.di.common.*
import com.zendevia.di.module.DiModule
import java.util.Locale
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

// The library caller's part.
fun callerModule(config: UserAgentConfigProvider, locale: Locale) = DiModule().also { module ->
    module.singleProvide(Context::class.java, "") { RuntimeEnvironment.getApplication() }
    module.singleProvide(UserAgentConfigProvider::class.java, "") { config }
    module.singleProvide(LocaleProvider::class.java, "") { LocaleProvider { locale } }
    userAgentServiceModule(module)
}

/**
 * Looks up the helper under the empty name, and throws IllegalStateException when nothing is
 * registered.
 */
fun DiModule.userAgent() = provide(createKey("", UserAgentInfoHelper::class.java), ParametersHolder()).getUserAgentInfo()

// The README's example.
@RunWith(RobolectricTestRunner::class)
class UserAgentExample : UserAgentConfigProvider {
    override val productName = "Example"
    override val productVersion = "1.0"

    @Test
    fun printUserAgent() = println(callerModule(this, Locale.getDefault()).userAgent())
}
