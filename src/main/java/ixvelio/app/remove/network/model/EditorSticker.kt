package ixvelio.app.remove.network.model

import androidx.annotation.Keep

import serialization.JsonKey

@Keep
data class EditorSticker(
    @JsonKey("sticker_group")
    val stickerTab: List<StickerTab> = listOf()
) {
    data class StickerTab(
        @JsonKey("icon_url")
        val iconUrl: String,
        @JsonKey("stickers")
        val stickers: List<String>
    )
}
