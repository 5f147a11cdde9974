package ixvelio.app.remove.network.model

import fg.b_2

data class MaskObject(
    @b_2("box")
    val box: MutableList<Int>,
    @b_2("mask")
    val mask: String
) {
    /**
     * Yields {"box":[1, 2, 3, 4],"mask":"m"} for box 1,2,3,4, since list text puts ", " between
     * items.
     */
    override fun toString(): String {
        return "{\"box\":$box,\"mask\":\"$mask\"}"
    }
}
