// Stand-in for an R8-merged marker class: keeps the int it was built with.
package tokens

class Token(val value: Int)
