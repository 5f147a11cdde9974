// Stand-in for SupportSQLite's framework open helper: keeps its four values and opens no database.
package sqliteimpl

import android.content.Context
import androidx.appcompat.widget.a0_2
import sqlite.OpenHelper

class DefaultOpenHelper(val context: Context?, val name: String?, val callback: a0_2?, val noBackupDirectory: Boolean) :
    OpenHelper
