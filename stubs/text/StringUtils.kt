// Stand-in for kotlin.text's renamed helpers: startsWith, removePrefix (prefix first) and trim.
package text

object StringUtils {
    @JvmStatic fun startsWith(s: String, prefix: String) = s.startsWith(prefix)

    @JvmStatic fun removePrefix(prefix: String, s: String) = s.removePrefix(prefix)

    @JvmStatic fun trim(s: CharSequence) = s.trim()
}
