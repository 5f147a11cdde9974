/*
 * Holds the parsed remote settings in one volatile snapshot that load replaces whole; each getter
 * falls back when a section is missing.
 */
package app.data

import com.google.gson.Gson

class AppConfig(val hideSuggestionImagesAfterSaved: Int? = null)

class TokenSettings(val jwtDurationInMinutes: Int? = null)

class PremiumPlan(val productId: String?, val show: Boolean, val order: Int, val isOpenAppPopup: Boolean?)

class OnboardingConfig(val showToggle: Boolean?)

class RemoteConfigValues(
    val config: AppConfig?,
    val integrityEnabled: Boolean?,
    val tokenSettings: TokenSettings?,
    val premiumPlans: List<PremiumPlan>?,
    val onboardingConfig: OnboardingConfig?,
)

// Remote settings; config.ConfigRepository loads the bundled defaults (res/raw/remote_config_defaults.json).
object RemoteConfig {
    @Volatile
    private var values = RemoteConfigValues(null, null, null, null, null)

    @JvmStatic
    fun load(json: String) {
        // Fields absent from the JSON come out null, so later reads fall back to defaults instead
        // of keeping earlier values.
        values = Gson().fromJson(json, RemoteConfigValues::class.java)
    }

    @JvmStatic
    fun getConfig(): AppConfig = values.config ?: AppConfig()

    /**
     * Null counts as disabled: only an explicit true turns integrity on.
     */
    @JvmStatic
    fun isIntegrityEnabled(): Boolean = values.integrityEnabled == true

    @JvmStatic
    fun getTokenSettings(): TokenSettings = values.tokenSettings ?: TokenSettings()

    /**
     * Unlike getConfig, these two return null when their section is missing.
     */
    fun premiumPlans(): List<PremiumPlan>? = values.premiumPlans

    fun onboardingConfig(): OnboardingConfig? = values.onboardingConfig
}
