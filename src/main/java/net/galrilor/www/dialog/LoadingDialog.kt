/*
 * Shows a full-screen, non-cancelable loading dialog with a looping animated progress image and an
 * optional message. The builder-style setters return the dialog so calls can be chained before
 * show().
 */
package net.galrilor.www.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import net.galrilor.www.R
import net.galrilor.www.view.GifMovieView

class LoadingDialog(private val mContext: Context) : Dialog(mContext, R.style.AppDialog_Progress) {
    private val contentView: View

    init {
        val metrics = DisplayMetrics()
        val windowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(metrics)
        // Sizes the content to the display's full pixel width and height, so the dialog covers the
        // screen.
        val layoutParams = ViewGroup.LayoutParams(metrics.widthPixels, metrics.heightPixels)
        // Inflated with no parent, so the layout params above are passed to setContentView
        // instead.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_progress, null)
        val progress = contentView.findViewById<GifMovieView>(R.id.progress)
        // Loops the animation rather than stopping after one play.
        progress.setOneShot(false)
        progress.setMovieResource(R.drawable.progress)
        setContentView(contentView, layoutParams)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    fun setMessage(message: String?) = apply {
        // A null or empty message leaves the message view as the layout inflates it.
        if (!message.isNullOrEmpty()) {
            contentView.findViewById<TextView>(R.id.message).visibility = View.VISIBLE
            contentView.findViewById<TextView>(R.id.message).text = message
        }
    }

    /**
     * Applies one flag to both back-key cancel and outside-touch cancel.
     */
    fun setDismissable(dismissable: Boolean) = apply {
        setCancelable(dismissable)
        setCanceledOnTouchOutside(dismissable)
    }

    // Skip showing when the owning activity is already finishing
    override fun show() {
        // The context must be an Activity, otherwise this cast throws.
        if (!(mContext as Activity).isFinishing) {
            super.show()
        }
    }

}
