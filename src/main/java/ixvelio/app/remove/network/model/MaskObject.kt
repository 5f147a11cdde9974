/*
 * Holds a list of box integers and a mask string, with toString building a JSON-shaped text of
 * both.
 */
package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

data class MaskObject(
    @SerializedName("box")
    val box: MutableList<Int>,
    @SerializedName("mask")
    val mask: String
) {
    override fun toString(): String {
        return "{\"box\":$box,\"mask\":\"$mask\"}"
    }
}
