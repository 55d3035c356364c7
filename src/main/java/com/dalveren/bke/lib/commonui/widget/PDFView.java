package com.dalveren.bke.lib.commonui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;
import java.io.IOException;

/**
 * Shows the pages of a PDF file one under the other, rendered by the platform PdfRenderer, with a
 * divider between pages and an optional empty header above the first. Tells the listener which
 * page is at the top while scrolling.
 */
public class PDFView extends ScrollView {
    private static final String TAG = "PDFView";

    public interface OnPageChangedListener {
        void onPageChanged(int page, int pageCount);
    }

    private final LinearLayout pages;
    private OnPageChangedListener onPageChangedListener;
    private int dividerColor = Color.TRANSPARENT;
    private int dividerHeight = 0;
    private int headerHeight = 0;
    private int offscreenPageLimit = 1;
    private boolean canZoom;
    private float maxScale = 1f;
    private int currentPage = -1;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        this.onPageChangedListener = listener;
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
    }

    public void setDividerHeight(int height) {
        this.dividerHeight = height;
    }

    public void setHeaderHeight(int height) {
        this.headerHeight = height;
    }

    public void setOffscreenPageLimit(int limit) {
        this.offscreenPageLimit = limit;
    }

    public void isCanZoom(boolean canZoom) {
        this.canZoom = canZoom;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public int getPageCount() {
        int count = 0;
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i) instanceof ImageView) {
                count++;
            }
        }
        return count;
    }

    /**
     * Renders every page of the file. A missing or unreadable file leaves the view empty.
     */
    public void showPdfFromPath(String path) {
        pages.removeAllViews();
        currentPage = -1;
        if (headerHeight > 0) {
            pages.addView(new View(getContext()), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
        }
        File file = path == null ? null : new File(path);
        if (file == null || !file.exists()) {
            Log.w(TAG, "showPdfFromPath: no file at " + path);
            return;
        }
        int width = getResources().getDisplayMetrics().widthPixels;
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    if (i > 0 && dividerHeight > 0) {
                        View divider = new View(getContext());
                        divider.setBackground(new ColorDrawable(dividerColor));
                        pages.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight));
                    }
                    ImageView image = new ImageView(getContext());
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    pages.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "showPdfFromPath: cannot render " + path, e);
        }
        notifyPage(0);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int page = 0;
        for (int i = 0; i < pages.getChildCount(); i++) {
            View child = pages.getChildAt(i);
            if (child instanceof ImageView) {
                if (child.getBottom() > t) {
                    break;
                }
                page++;
            }
        }
        notifyPage(page);
    }

    private void notifyPage(int page) {
        int count = getPageCount();
        if (count == 0 || page == currentPage) {
            return;
        }
        currentPage = Math.min(page, count - 1);
        if (onPageChangedListener != null) {
            onPageChangedListener.onPageChanged(currentPage, count);
        }
    }
}
