/*
 * Hosts one PDFView inside a FrameLayout and tells an optional listener when the container leaves
 * the window. setPdfView swaps the hosted child, and onDetachedFromWindow calls whichever listener
 * was set last.
 */
package com.dalveren.bke.lib.compactmodule.rn.ui.pdf;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.commonui.widget.PDFView;

public class PdfFrameLayout extends FrameLayout {
    private PDFView pdfView;
    private DetachedFromWindowListener listener =null;
    public PdfFrameLayout(@NonNull Context context) {
        super(context);
    }

    public PdfFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PdfFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PdfFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public interface DetachedFromWindowListener{
        void detachedFromWindow();
    }

    /**
     * Runs the parent detach first, then notifies the listener; with no listener set, detachment
     * passes silently.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(listener!=null){
            listener.detachedFromWindow();
        }
    }

    public void setListener(DetachedFromWindowListener listener) {
        this.listener = listener;
    }

    /**
     * A null argument is ignored and the current view stays. Once a view has been set, every child
     * is removed, not only the old PDFView, so passing the same instance again removes it and adds
     * it back.
     */
    public void setPdfView(PDFView pdfView) {
        if(pdfView==null){
            return;
        }
        if(this.pdfView!=null){
            //先移除旧的view
            this.removeAllViews();
        }
        this.pdfView = pdfView;
        this.addView(pdfView);
    }
    public PDFView getPdfView() {
        return pdfView;
    }
}
