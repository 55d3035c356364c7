/*
 * Lists one item per PDF page, and the item count comes from the renderer. Binding first applies
 * the renderer's aspect ratio, then asks for a bitmap that is itemWidth pixels wide. The bitmap is
 * shown only if the holder still holds that position, and it waits for attach if the view is
 * detached. Recycled holders have their image cleared.
 */
package com.dalveren.filepreview.pdf

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalveren.filepreview.R
import com.dalveren.react_lib.core.ItemPdfPageBinding
import com.dalveren.react_lib.core.PdfPageRenderer

@RequiresApi(android.os.Build.VERSION_CODES.LOLLIPOP)
internal class PdfAdapter(private val controller: PdfPageRenderer) : RecyclerView.Adapter<PdfAdapter.PdfPageViewHolder>() {

    /**
     * The render width: the list width minus the small spacing on both sides. For example, 1080 -
     * 2 × 16 = 1048.
     */
    private var itemWidth: Int = 0

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The list may not be laid out yet at attach, so this can be 0 or negative until
        // onCreateViewHolder recomputes it.
        itemWidth = recyclerView.width - recyclerView.context.resources.getDimensionPixelSize(R.dimen.stack_spacing_small) * 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PdfPageViewHolder {
        // The list creates holders while it lays out, so its width is known here even when the
        // adapter was attached before the first layout.
        itemWidth = parent.width - parent.context.resources.getDimensionPixelSize(R.dimen.stack_spacing_small) * 2
        val view = ItemPdfPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PdfPageViewHolder(view)
    }

    override fun onViewRecycled(holder: PdfPageViewHolder) {
        super.onViewRecycled(holder)
        // Prevents a reused holder from showing the previous page while its new page renders.
        holder.showBitmap(null)
    }

    override fun onBindViewHolder(holder: PdfPageViewHolder, position: Int) {
        holder.setAspectRatio(controller.getAspectRatio(position))
        controller.renderBitmapAsync(position, itemWidth) { bitmap ->
            if (bitmap == null) {
                return@renderBitmapAsync
            }
            val view = holder.itemView
            if (ViewCompat.isAttachedToWindow(view)) {
                // During rendering the holder may have been rebound to another page, so a stale
                // bitmap is dropped.
                if (holder.adapterPosition == position) {
                    holder.showBitmap(bitmap)
                }
                return@renderBitmapAsync
            }
            // The listener removes itself on the first attach, so the bitmap is delivered at most
            // once.
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewDetachedFromWindow(v: View) {
                }

                override fun onViewAttachedToWindow(v: View) {
                    view.removeOnAttachStateChangeListener(this)
                    if (holder.adapterPosition == position) {
                        holder.showBitmap(bitmap)
                    }
                }

            })
        }
    }

    override fun getItemCount() = controller.pageCount

    class PdfPageViewHolder(private val binding: ItemPdfPageBinding) : RecyclerView.ViewHolder(binding.root) {

        private val pageImage = binding.page

        fun setAspectRatio(aspectRatio: Float?) {
            if (aspectRatio != null) {
                // Posting keeps this in order with the posted work in showBitmap on the same view
                // queue.
                pageImage.post { pageImage.setAspectRatio(aspectRatio) }
            }
        }

        fun showBitmap(bitmap: Bitmap?) {
            pageImage.post {
                if (bitmap != null) {
                    // The bitmap's real ratio replaces the renderer's estimate. For example, 1048
                    // × 1482 gives about 0.707.
                    pageImage.setAspectRatio(bitmap.width.toFloat() / bitmap.height)
                }
                pageImage.setImageBitmap(bitmap)
            }
        }
    }
}
