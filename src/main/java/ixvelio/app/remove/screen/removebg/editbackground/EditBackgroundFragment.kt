/*
 * Shows the background-removed image over a chosen colour. onCreate builds an
 * EditBackgroundViewModel from the two file paths that newInstance put in the arguments.
 * onCreateView wires the colour button to nextColor. Between onStart and onStop a job runs
 * EditBackgroundObserveCoroutine, and render draws any state it is given. onDestroy cancels the
 * view model's scope.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.app.Fragment
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import ixvelio.app.remove.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** Shows the cut-out over a background colour; args "original" and "mask" are the cropped files. */
class EditBackgroundFragment : Fragment() {
    lateinit var viewModel: EditBackgroundViewModel
    private lateinit var image: ImageView
    /**
     * Set in onStart and cancelled in onStop, so observing runs only while the fragment is
     * started.
     */
    private var job: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument fails here through !!; the view model starts building the cut-out as
        // soon as it is constructed.
        viewModel = EditBackgroundViewModel(activity.applicationContext, arguments.getString("original")!!, arguments.getString("mask")!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.features_edit_background, container, false)
        image = view.findViewById<ImageView>(R.id.edit_bg_image)!!
        view.findViewById<View>(R.id.edit_bg_color)!!.setOnClickListener { viewModel.nextColor() }
        return view
    }

    override fun onStart() {
        super.onStart()
        // A fresh scope with no parent job; only this job reference stops it, which onStop does.
        job = CoroutineScope(Dispatchers.Main.immediate).launch { EditBackgroundObserveCoroutine(this@EditBackgroundFragment)() }
    }

    override fun onStop() {
        job?.cancel()
        super.onStop()
    }

    override fun onDestroy() {
        viewModel.scope.cancel()
        super.onDestroy()
    }

    /** Draws the cut-out over the state's colour. */
    fun render(state: EditBackgroundUiState) {
        // The colour is set before the early return, so it shows even before the cut-out exists.
        image.setBackgroundColor(state.color)
        // The file is decoded on every render, colour changes included.
        val cutout = state.cutoutPath?.let { BitmapFactory.decodeFile(it) } ?: return
        // The colour is filled first and the cut-out drawn over it, so its transparent pixels show
        // the colour; after two nextColor calls they show blue.
        val result = Bitmap.createBitmap(cutout.width, cutout.height, Bitmap.Config.ARGB_8888)
        Canvas(result).apply {
            drawColor(state.color)
            drawBitmap(cutout, 0f, 0f, null)
        }
        image.setImageBitmap(result)
    }

    companion object {
        /**
         * The keys must match the getString calls in onCreate.
         */
        fun newInstance(originalPath: String, maskPath: String) = EditBackgroundFragment().apply {
            arguments = Bundle().apply {
                putString("original", originalPath)
                putString("mask", maskPath)
            }
        }
    }
}
