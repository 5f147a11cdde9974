// Stand-in for an R8-outlined check (R8-renamed): J is true for a value that is not null and, if a String, not blank.
package df

object a_2 {
    @JvmStatic
    fun J(value: Any?): Boolean = value != null && (value !is String || value.isNotBlank())
}
