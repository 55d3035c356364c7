package com.dalveren.sz.mediasdk.photoedit.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import com.dalveren.react_lib.core.ChangeListener2;

/**
 * The editor's media stage: background (colours taken from the media), the media itself (image or
 * video source) and the brush layer, stacked in that order and filling the view.
 */
public class PhotoEditorView extends RelativeLayout {
    private BackGroundView backGroundView;
    private FilterMediaSourceView source;
    private BrushDrawingView brushDrawingView;

    public PhotoEditorView(Context context) {
        super(context);
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init() {
        if (source != null) {
            return;
        }
        backGroundView = new BackGroundView(getContext());
        source = new FilterMediaSourceView(getContext());
        brushDrawingView = new BrushDrawingView(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(backGroundView, lp);
        addView(source, new LayoutParams(lp));
        addView(brushDrawingView, new LayoutParams(lp));
    }

    public FilterMediaSourceView getSource() {
        return source;
    }

    public BrushDrawingView getBrushDrawingView() {
        return brushDrawingView;
    }

    public void setBgColor(String bgColor) {
        backGroundView.setBackGroundColor(bgColor);
    }

    public void setVideoEventListener(ChangeListener2 listener) {
        source.setVideoEventListener(listener);
    }

    public void release() {
        if (source != null) {
            source.release();
        }
    }
}
