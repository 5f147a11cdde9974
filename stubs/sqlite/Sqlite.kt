// Stand-in for SupportSQLite's open-helper factory types: the configuration and the helper it builds.
package sqlite

import android.content.Context
import androidx.appcompat.widget.a0_2

class Configuration(
    @JvmField val context: Context?,
    @JvmField val name: String?,
    @JvmField val callback: a0_2?,
    @JvmField val noBackupDirectory: Boolean,
)

/**
 * Declares no members, unlike SupportSQLiteOpenHelper's database getters.
 */
interface OpenHelper

interface HelperFactory {
    fun createDataSource(configuration: Configuration): OpenHelper
}
