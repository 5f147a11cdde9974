// Stand-in for SupportSQLiteOpenHelper.Callback: a type only, never called.
package androidx.appcompat.widget

class a0_2
