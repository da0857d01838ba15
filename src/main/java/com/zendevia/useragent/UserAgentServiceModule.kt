/*
 * Registers how the DI module builds a UserAgentInfoHelper: it is bound under an empty-string
 * qualifier to a UserAgentInfoHelperImpl, whose three dependencies are looked up in the same
 * module.
 */
package com.zendevia.useragent

import android.content.Context
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.useragent.internal.UserAgentInfoHelperImpl

internal val userAgentServiceModule: (DiModule) -> Unit = { module ->
    module.singleProvide(UserAgentInfoHelper::class.java, "") {
        // The dependencies are resolved inside this block, so Context, UserAgentConfigProvider and
        // LocaleProvider must be registered before the helper is first requested.
        UserAgentInfoHelperImpl(
            context = module.provide(createKey("", Context::class.java), ParametersHolder()),
            configProvider = module.provide(createKey("", UserAgentConfigProvider::class.java), ParametersHolder()),
            localeProvider = module.provide(createKey("", LocaleProvider::class.java), ParametersHolder())
        )
    }
}
