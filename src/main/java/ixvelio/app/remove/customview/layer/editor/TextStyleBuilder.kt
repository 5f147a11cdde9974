package ixvelio.app.remove.customview.layer.editor

/** One text style of the styles file (res/raw/text_styles.json); colours are "#RRGGBB". */
data class TextStyleBuilder(
    val name: String,
    val color: String,
    val size: Float,
    val bold: Boolean,
    val italic: Boolean,
    val shadowColor: String?,
)
