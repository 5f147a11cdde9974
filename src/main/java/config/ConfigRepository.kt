/*
 * Reads a raw resource into one string, closing the stream even when reading fails, then hands the
 * text to RemoteConfig.load.
 */
package config

import android.content.Context
import app.data.RemoteConfig
import ixvelio.app.remove.R

// Loads the bundled remote-config defaults into RemoteConfig.
class ConfigRepository(private val context: Context) {
    fun load() {
        RemoteConfig.load(context.resources.openRawResource(R.raw.remote_config_defaults).bufferedReader().use { it.readText() })
    }
}
