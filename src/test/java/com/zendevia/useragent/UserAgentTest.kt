/*
 * Under Robolectric shadows, checks that the module hands out one shared helper and rejects
 * unknown names. It also checks that the user agent encodes the system property, Build, telephony,
 * package and locale values.
 */
package com.zendevia.useragent

import android.telephony.TelephonyManager
import com.zendevia.di.common.*
import java.util.Locale
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class UserAgentTest : UserAgentConfigProvider {
    override val productName = "Sdk"
    override val productVersion = "1.0+beta 2"
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun moduleProvidesOneHelperAndFailsOnUnregisteredKey() {
        val module = callerModule(this, Locale.US)
        val helperKey = createKey("", UserAgentInfoHelper::class.java)
        // Both calls read the same Lazy, so they return the same instance.
        assertSame(module.provide(helperKey, ParametersHolder()), module.provide(helperKey, ParametersHolder()))
        assertThrows(IllegalStateException::class.java) {
            // The name "other" makes the key unequal, so checkNotNull throws.
            module.provide(createKey("other", UserAgentInfoHelper::class.java), ParametersHolder())
        }
    }

    @Test
    fun userAgentIsEncodedWithAllFieldsOrEmptyOnes() {
        System.setProperty("http.agent", "Dalvik/2.1.0")
        ShadowBuild.setModel("Pixel 8")
        ShadowBuild.setManufacturer("Google")
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setNetworkOperatorName("Acme")
        // Edits the shadowed package so its label and versionName appear in the output.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).apply {
            versionName = "2.3"
            applicationInfo!!.nonLocalizedLabel = "My App"
        }
        // The expected value is percent-encoded: the '+' in "1.0+beta 2" becomes %2B, spaces
        // become %20, and Locale.UK shows as en-GB.
        assertEquals(
            "Dalvik%2F2.1.0%20%5BFWBI%2Forg.robolectric.default%3BFWAN%2FSdk%3BFWAV%2F1.0%2Bbeta%202%3B" +
                "FWCN%2Forg.robolectric.default%3BFWCA%2FMy%20App%3BFWCV%2F2.3%3BFWCR%2FAcme%3BFWLC%2Fen-GB%3B" +
                "FWMD%2FGoogle%3BFWSN%2Fandroid%3BFWSV%2F15%3BFWDV%2FPixel%208%5D",
            callerModule(this, Locale.UK).userAgent()
        )
        // No package: empty label and version.
        shadowOf(context.packageManager).removePackage(context.packageName)
        // A new callerModule builds a new helper, so this lookup runs after the package is
        // removed.
        assertTrue(callerModule(this, Locale.US).userAgent().contains("%3BFWCA%2F%3BFWCV%2F%3B"))
    }
}
