// Stand-in for com.google.gson.annotations.SerializedName (R8-renamed): a typealias of the real one.
package fg

typealias b_2 = com.google.gson.annotations.SerializedName
