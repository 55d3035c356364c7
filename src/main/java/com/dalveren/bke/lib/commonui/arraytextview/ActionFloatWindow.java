/*
 * Shows a floating cut/copy/paste bar beside an ArrayTextView selection and keeps it placed while
 * the view scrolls. show() stores the view and its two SectionHandler handles, builds the popup
 * once, registers this object as a scroll listener and runs onScrollChanged() for the first
 * placement. dismiss() undoes the registration and hides the bar. onScrollChanged() puts the bar
 * above the selection when it fits below the status bar, otherwise below it, and hides it when
 * neither fits. A button click passes a CUT, COPY or PASTE action to the callback and then
 * dismisses.
 */
package com.dalveren.bke.lib.commonui.arraytextview;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.commonui.R;

public class ActionFloatWindow implements View.OnClickListener, ViewTreeObserver.OnScrollChangedListener {

    public interface ActionCallBack {
        enum Action {
            CUT, COPY, PASTE
        }

        void onAction(@NonNull Action action);
    }

    public Context context;
    public PopupWindow popupWindow;
    public TextView cutButton;
    public TextView copyButton;
    public TextView pasteButton;
    /**
     * startHandle, endHandle and textView stay null until show(); onScrollChanged,
     * getMaxLineBottom and getMinLineTop dereference them, so they must not run before show().
     */
    public SectionHandler startHandle = null;
    public SectionHandler endHandle = null;
    public ArrayTextView textView = null;
    public boolean isTracking = false;
    //弹窗与ArrayEditText的距离
    public static final int popupOffset = 30;

    @Nullable
    public ActionCallBack callBack;

    @Override
    public void onClick(View view) {
        // With no callback, a click neither reports an action nor dismisses the bar; with one, a
        // click from any view, even an unknown id, ends in dismiss().
        if (callBack == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.btn_cut) {
            callBack.onAction(ActionCallBack.Action.CUT);
        } else if (id == R.id.btn_copy) {
            callBack.onAction(ActionCallBack.Action.COPY);
        } else if (id == R.id.btn_paste) {
            callBack.onAction(ActionCallBack.Action.PASTE);
        }
        dismiss();
    }

    @Override
    public void onScrollChanged() {
        // show() registers this listener and dismiss() removes it. After dismiss() this flag is
        // what turns later scroll callbacks into no-ops.
        if (!isTracking) {
            return;
        }
        int[] loc = new int[2];
        this.textView.getLocationOnScreen(loc);
        // rootTop holds loc[0], the view's screen x, and is used as the horizontal base when
        // lineCenter is shifted below; WinTop holds the screen y.
        int rootTop = loc[0];
        int WinTop = loc[1];
        View decorView = this.textView.getRootView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // The top of the visible frame is taken as the status bar height, and the bar must stay
        // below it.
        int statusBarHeight = rect.top;
        int contentTop = WinTop + this.textView.getTotalPaddingTop();
        // Candidate y for a bar above the selection: the content top on screen, minus the bar's
        // height, plus the smaller getScrollOffset() of the two handles.
        float lineTop = contentTop - this.popupWindow.getHeight() + getMinLineTop();
        float lineCenter;
        if (this.startHandle.getScrollOffset() == this.endHandle.getScrollOffset()) {
            //计算2个游标的中轴线
            float start = this.startHandle.getOffsetX() - this.textView.getScrollX();
            float end = this.endHandle.getOffsetX() - this.textView.getScrollX();
            float MaxRightPositoin = this.textView.getWidth() - this.textView.getPaddingLeft() - this.textView.getPaddingRight();
            start = clamp(start, 0, MaxRightPositoin);
            end = clamp(end, 0, MaxRightPositoin);
            // Example: handle x values 100 and 300, scrollX 50, width 400 and paddings 10 and 10
            // give start 50, end 250 and limit 380, so lineCenter = 150 + 10 = 160.
            lineCenter = (start + end) / 2 + this.textView.getPaddingLeft();
        } else {
            //2个游标不在同一行时，在textView 的中心显示
            lineCenter = this.textView.getWidth() / 2.0F;
        }
        // Turns the centre into the bar's left edge in screen coordinates: with screen x 20 and a
        // measured bar width of 120, 160 becomes 160 + 20 - 60 = 120.
        lineCenter += rootTop - this.popupWindow.getContentView().getMeasuredWidth() / 2.0F;

        // The bar goes above when its top, raised by popupOffset, would still be below the status
        // bar.
        if (lineTop - statusBarHeight - popupOffset > 0) {
            if (!this.popupWindow.isShowing()) {
                this.updateButtonVisibility();
                // The popup is first shown at 0,0 and moved by update() right after, so the same
                // update call serves the first show and every later scroll.
                this.popupWindow.showAtLocation(this.textView, Gravity.START | Gravity.TOP, 0, 0);
            }
            this.popupWindow.update((int)lineCenter, (int)lineTop - popupOffset, this.popupWindow.getWidth(), this.popupWindow.getHeight());
        } else {
            // Fallback below the selection: the y just under the larger getOffsetY() of the
            // handles, plus popupOffset.
            lineTop = contentTop + getMaxLineBottom() - statusBarHeight;
            if (lineTop + popupOffset > 0) {
                if (!this.popupWindow.isShowing()) {
                    this.updateButtonVisibility();
                    this.popupWindow.showAtLocation(this.textView, Gravity.START | Gravity.TOP, 0, 0);
                }
                this.popupWindow.update((int) lineCenter, (int) (contentTop + getMaxLineBottom() + popupOffset), this.popupWindow.getWidth(), this.popupWindow.getHeight());
            } else {
                // Hides only the popup and does not call dismiss(), so isTracking and the listener
                // remain and a later scroll that brings the selection back shows the bar again.
                this.popupWindow.dismiss();
            }
        }

    }

    public void show(@NonNull Context context, @NonNull ArrayTextView textView,
                     @NonNull SectionHandler startHandle,
                     @NonNull SectionHandler endHandle) {
        this.context = context;
        this.textView = textView;
        this.startHandle = startHandle;
        this.endHandle = endHandle;

        // The popup, and the context it is inflated with, come from the first show(); later calls
        // reuse them.
        if (this.popupWindow == null) {
            this.initPopup(context);
        }

        ViewTreeObserver ob = textView.getViewTreeObserver();
        if (ob != null) {
            // Removing before adding keeps a repeated show() from leaving this listener registered
            // twice.
            ob.removeOnScrollChangedListener(this);
            ob.addOnScrollChangedListener(this);
        }

        this.isTracking = true;
        this.onScrollChanged();
    }

    /**
     * Called only just before the popup is shown, so visibility is not refreshed while it stays
     * open. Paste follows supportsSelection(), copy follows isTextVisible() and cut follows
     * isPlainText().
     */
    public final void updateButtonVisibility() {
        if (this.textView == null) {
            return;
        }
        if (this.pasteButton != null) {
            if (this.textView.supportsSelection()) {
                this.pasteButton.setVisibility(View.VISIBLE);
            } else {
                this.pasteButton.setVisibility(View.GONE);
            }
        }
        if (this.copyButton != null) {
            if (this.textView.isTextVisible()) {
                this.copyButton.setVisibility(View.VISIBLE);
            } else {
                this.copyButton.setVisibility(View.GONE);
            }
        }
        if (this.cutButton != null) {
            if (this.textView.isPlainText()) {
                this.cutButton.setVisibility(View.VISIBLE);
            } else {
                this.cutButton.setVisibility(View.GONE);
            }
        }
    }

    public void dismiss() {
        // Tracking always stops, even when the bar is not showing.
        this.isTracking = false;
        if (this.textView != null && this.textView.getViewTreeObserver() != null) {
            this.textView.getViewTreeObserver().removeOnScrollChangedListener(this);
        }
        if (this.popupWindow == null || !this.popupWindow.isShowing()) {
            return;
        }
        this.popupWindow.dismiss();
    }

    public final void initPopup(@NonNull Context context) {
        View view = View.inflate(context, R.layout.bke_layout_action_window, null);
        this.popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setTouchable(true);
        // Not focusable, so the popup does not take focus from the text view; taps still reach the
        // buttons because it is touchable.
        this.popupWindow.setFocusable(false);
        this.popupWindow.setOutsideTouchable(false);
        this.popupWindow.setElevation(20);

        this.cutButton = view.findViewById(R.id.btn_cut);
        this.cutButton.setOnClickListener(this);
        this.copyButton = view.findViewById(R.id.btn_copy);
        this.copyButton.setOnClickListener(this);
        this.pasteButton = view.findViewById(R.id.btn_paste);
        this.pasteButton.setOnClickListener(this);

        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        // Measured once with unspecified specs to get the content's natural size. Setting that
        // height replaces WRAP_CONTENT, so getHeight() in onScrollChanged returns real pixels, and
        // the measured width is used for centring.
        this.popupWindow.getContentView().measure(widthSpec, heightSpec);
        this.popupWindow.setHeight(this.popupWindow.getContentView().getMeasuredHeight());
    }

    /**
     * Example: clamp(-5, 0, 380) is 0, clamp(400, 0, 380) is 380 and clamp(50, 0, 380) is 50.
     */
    public static float clamp(float value, float min, float max) {
        if (value < min) {
            return min;
        } else if (value > max) {
            return max;
        } else {
            return value;
        }
    }

    public void setCallBack(@Nullable ActionCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Serves as the selection's bottom when the bar is placed below it.
     */
    public final float getMaxLineBottom() {
        return Math.max(this.startHandle.getOffsetY(), this.endHandle.getOffsetY());
    }

    /**
     * Added to the content top when the bar is placed above the selection.
     */
    public final float getMinLineTop() {
        return Math.min(this.startHandle.getScrollOffset(), this.endHandle.getScrollOffset());
    }

}
