/*
 * Defines the Epoxy holders and models of the picker grid. Holder keeps the inflated root view.
 * PickerModel supplies the layout and holder factory and attaches clickListener in bind.
 * Subclasses call super.bind before filling their own views, except SectionHeaderModel.
 */
package models

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.d0_2
import ixvelio.app.remove.R

open class Holder : EpoxyHolder() {
    /**
     * Set by bindView, which must run before any model's bind reads it.
     */
    lateinit var view: View

    override fun bindView(itemView: View) {
        view = itemView
    }
}

class ImageItemHolder : Holder()
class CameraHolder : Holder()
class EmptyImageHolder : Holder()

/** A picker tile inflated from [layout]; a click on it goes to [clickListener]. */
abstract class PickerModel<H : Holder>(private val layout: Int, private val newHolder: () -> H) : d0_2<H>() {
    @JvmField var clickListener: View.OnClickListener? = null

    override fun getDefaultLayout() = layout
    override fun createNewHolder() = newHolder()

    override fun bind(holder: H) {
        // A null listener clears any listener left on a recycled view.
        holder.view.setOnClickListener(clickListener)
    }
}

/**
 * The root of this layout must be an ImageView, because bind casts it.
 */
class ImageItemModel : PickerModel<ImageItemHolder>(R.layout.picker_item_image, ::ImageItemHolder) {
    @JvmField var imageUri: Uri? = null

    override fun bind(holder: ImageItemHolder) {
        super.bind(holder)
        (holder.view as ImageView).setImageURI(imageUri)
    }
}

class CameraModel : PickerModel<CameraHolder>(R.layout.picker_item_camera, ::CameraHolder)
class EmptyImageModel : PickerModel<EmptyImageHolder>(R.layout.picker_item_empty, ::EmptyImageHolder)
class LoadingModel : PickerModel<Holder>(R.layout.picker_item_loading, ::Holder)

class SectionHeaderModel : PickerModel<Holder>(R.layout.picker_item_header, ::Holder) {
    @JvmField var title: String? = null
    /**
     * -1 means no icon; the icon view is then left untouched.
     */
    @JvmField var iconRes = -1
    @JvmField var subtitle: String? = null

    /**
     * Does not call super.bind, so a header never gets clickListener.
     */
    override fun bind(holder: Holder) {
        holder.view.findViewById<TextView>(R.id.picker_header_title)!!.text = title
        holder.view.findViewById<TextView>(R.id.picker_header_subtitle)!!.text = subtitle
        if (iconRes != -1) holder.view.findViewById<ImageView>(R.id.picker_header_icon)!!.setImageResource(iconRes)
    }
}
