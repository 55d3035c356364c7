/*
 * Editable text view built on ArrayTextView. Input-method text arrives through a
 * CharSinkInputConnection bound to this view, and append, appendText, clear and reset each report
 * onChangeText to the EditTextListener. Gaining focus starts a blinking cursor driven by a
 * self-reposting Runnable, selects all when configured and raises the soft keyboard; losing focus
 * stops the blink, hides the keyboard and clears the selection. A pre-draw listener scrolls
 * horizontally whenever the cursor or text length has changed, and touch events update the
 * selection while vertical drags are handed to the parent.
 */
package com.dalveren.bke.lib.commonui.arraytextview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.text.InputType;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.commonui.R;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.CharSink;
import com.dalveren.react_lib.core.CharSinkInputConnection;
import com.dalveren.react_lib.core.DisplayUtils;
import com.dalveren.react_lib.core.MatcherFactory;
import com.dalveren.react_lib.core.NumberInputFilter;
import com.dalveren.react_lib.core.SingleLineInputFilter;

import java.lang.reflect.Method;
import java.util.Iterator;

public class ArrayEditText extends ArrayTextView implements CharSink, ViewTreeObserver.OnPreDrawListener {

    public static final String TAG = "ArrayEditText";
    /**
     * Half-period of the cursor blink in milliseconds: the cursor flips visibility every 500 ms.
     */
    public static final int CURSOR_BLINK_INTERVAL = 500;
    /**
     * Cursor position and text length seen by the last onPreDraw scroll; a frame where both are
     * unchanged skips scrollToCursor.
     */
    public int lastCursorPosition = 0;
    public int lastTextLength = 0;
    public static final int CURSOR_MARGIN = DisplayUtils.spToPxSystem(30.0F);
    /**
     * A MOVE that arrives within this many milliseconds of the DOWN does not change the selection.
     */
    public static final int DRAG_DELAY_MS = 200;

    @Nullable
    public EditTextListener editTextListener = null;
    public boolean selectAllOnFocus = false;
    public boolean showSoftInputOnFocus = true;
    @NonNull
    public final GestureOrientationHelper orientationHelper;
    public int imeOptions = 0;
    // 按下的时间，用于区分按下后立刻滑动
    public long lastTouchTime = 0;
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super runs first for every event, so the base view sees touches even when this view is
        // not editable; a non-editable view still consumes the event.
        super.onTouchEvent(event);
        if (!this.editable) {
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            this.endHandleVisible = false;
        }
        // DOWN asks for focus, which starts the blink and keyboard through onFocusChanged, and
        // records the time used by the drag delay below.
        if  (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.isFocusable() && !this.isFocused()) {
                this.requestFocus();
            }
            this.endHandleVisible = true;
            lastTouchTime = System.currentTimeMillis();
        }


        // 竖直方向的滑动交给父布局处理
        GestureOrientationHelper.OrientationEnum orientation = orientationHelper.getOrientation(event);
        // getOrientation locks after its first decision, so VERTICAL comes back at most once per
        // gesture, on the MOVE where the drag passes the touch slop; every other event, including
        // later moves, takes the else branch.
        if (orientation == GestureOrientationHelper.OrientationEnum.VERTICAL) {
            this.getParent().requestDisallowInterceptTouchEvent(false);
            this.endHandleVisible = false;
        } else {
            this.getParent().requestDisallowInterceptTouchEvent(true);
        }
        // x is shifted by scrollX into content coordinates because this view scrolls only
        // horizontally; y removes only the top padding.
        float x = event.getX() - this.paddingLeft + this.getScrollX();
        float y = event.getY() - this.paddingTop;



        // DOWN never moves the selection and UP and CANCEL always do; a MOVE does so only after
        // DRAG_DELAY_MS. Example: a MOVE 150 ms after DOWN is ignored, while one at 250 ms updates
        // the selection.
        if  (event.getAction() != MotionEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            // 按下后很快的滑动不更新选择
            if (!(event.getAction() == MotionEvent.ACTION_MOVE && currentTime - lastTouchTime <= DRAG_DELAY_MS)) {
                this.updateSelection(x, y);
            }
        }
        this.invalidate();
        return true;
    }

    /**
     * Bound to the looper of the thread that builds the view; it carries the blink Runnable, and
     * losing focus clears every message on it.
     */
    public Handler handler = new Handler();

    public void setEditTextListener(@Nullable EditTextListener listener) {
        this.editTextListener = listener;
    }

    public void setImeOptions(int imeOptions) {
        this.imeOptions = imeOptions;
    }

    //内容改变后，要刷新结果
    public void clear() {
        super.clear();
        if (this.editTextListener != null) {
            this.editTextListener.onChangeText();
        }
    }

    //兼容历史版本
    public final void clearFocusCompat() {
        try {
            // Calls the View method clearFocusInternal reflectively with the arguments null, true
            // and false; any failure, such as the method being missing or inaccessible, is logged
            // and falls back to the normal clearFocus().
            Method method = View.class.getDeclaredMethod("clearFocusInternal", View.class, boolean.class, boolean.class);
            method.setAccessible(true);
            method.invoke(this, null, true, false);
        } catch (Exception e) {
            AdapterCore.getLogger().e("ArrayEditText", "call clearFocusInternal failed: " + e);
            //失败就走默认的clearFocus
            super.clearFocus();
        }
    }

    //兼容历史版本
    public void clearFocus() {
        // Only platforms below Android P (API 28) take the reflective path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            clearFocusCompat();
        } else {
            super.clearFocus();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered here and removed on detach, so onPreDraw runs only while the view is
        // attached.
        this.getViewTreeObserver().addOnPreDrawListener(this);
        if (this.isFocused()) {
            // Removing before posting keeps a single blink chain when the view is reattached while
            // focused.
            this.handler.removeCallbacks(this.cursorBlinkRunnable);
            this.handler.postDelayed(this.cursorBlinkRunnable, 0);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        this.getViewTreeObserver().removeOnPreDrawListener(this);
        this.handler.removeCallbacks(this.cursorBlinkRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onPreDraw() {
        // Always returns true so the frame is drawn; it only decides whether to scroll first.
        // Nothing happens until the text layout is ready and the view has a width, since
        // scrollToCursor derives its margins from that width.
        if (!this.textLayout.isLayoutReady()) {
            return true;
        }

        if (this.getWidth() <= 0) {
            AdapterCore.getLogger().d("ArrayEditText", "skip while width is 0");
            return true;
        }

        int cursorPosition = this.cursorPosition;
        // While a selection handle is being dragged, its anchor is followed instead of the cursor.
        if  (this.activeHandle != null) {
            cursorPosition = this.activeHandle.getAnchor();
        }
        // Example: cursor 5 with length 10 scrolls once; the next frame with 5 and 10 returns at
        // once, while typing one character (6 and 11) scrolls again.
        if (this.lastCursorPosition == cursorPosition && this.lastTextLength == this.textLayout.getLength()) {
            return true;
        }
        this.lastCursorPosition = cursorPosition;
        this.lastTextLength = this.textLayout.getLength();
        this.scrollToCursor(cursorPosition);
        return true;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    /**
     * Each run flips startHandleVisible, redraws and reposts itself, so once started it keeps
     * blinking until its callbacks are removed on blur or detach.
     */
    public Runnable cursorBlinkRunnable = new Runnable() {
        @Override
        public void run() {
            ArrayEditText.this.startHandleVisible = !ArrayEditText.this.startHandleVisible;
            ArrayEditText.this.invalidate();
            ArrayEditText.this.handler.postDelayed(this, CURSOR_BLINK_INTERVAL);
        }
    };

    @Override
    public void onFocusChanged(boolean focused, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            // With no delay, the first toggle happens on the next pass of the message loop.
            this.handler.postDelayed(this.cursorBlinkRunnable, 0);

            this.selectAllIfNeeded();
            if (this.showSoftInputOnFocus) {
                this.showSoftInput();
            }

        } else {
            // Clearing every pending callback and message on this handler stops the blink;
            // startHandleVisible is then forced to false so no cursor remains drawn.
            this.handler.removeCallbacksAndMessages(null);
            this.startHandleVisible = false;
            this.hideSoftInput();
            this.clearSelection();
        }

        // The listener is told only after the view's own focus handling has finished.
        if (this.editTextListener != null) {
            if (focused) {
                this.editTextListener.onFocus();
            } else {
                this.editTextListener.onBlur();
            }
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        int inputType;
        // Two fixed bits are ORed into the view's input type before it reaches the input method;
        // imeOptions are passed exactly as set through setImeOptions.
        inputType = this.inputType | 0x80;
        inputType |= 0x10;
        editorInfo.inputType = inputType;
        editorInfo.imeOptions = this.imeOptions;
        // Text from the input method is delivered to this view in its role as a CharSink.
        return new CharSinkInputConnection(this, false);
    }

    public final void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
        }
    }

    public final void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this, 0);
    }

    @Override
    public boolean performClick() {
        // A tap on a view that already has focus triggers no onFocusChanged, so the keyboard is
        // raised here as well.
        if (this.showSoftInputOnFocus) {
            this.showSoftInput();
        }
        return super.performClick();
    }

    public final void selectAllIfNeeded() {
        // Skipped for empty text; otherwise both handles span 0 to the length and are
        // repositioned.
        if (this.selectAllOnFocus && this.textLayout.getLength() != 0) {

            this.setStartHandleOffset(0);
            this.setEndHandleOffset(this.textLayout.getLength());

            this.startHandle.updatePosition();
            this.endHandle.updatePosition();
        }
    }

    public void setKeyBoardCallBack(KeyEnterListener listener) {
        this.keyEnterListener = listener;
    }

    public void setSelectAllOnFocus(boolean selectAllOnFocus) {
        this.selectAllOnFocus = selectAllOnFocus;
    }

    /**
     * Picks a horizontal scroll that keeps the cursor a margin away from both edges, then pulls it
     * back so no gap shows past the line's right end or before its left end. Later checks override
     * earlier ones, so the left-bound check wins. Only x scrolls; y is always 0.
     */
    public final void scrollToCursor(int cursorPosition) {
        Layout layout = this.textLayout.getLayout();
        int primaryHorizontal = (int)layout.getPrimaryHorizontal(cursorPosition);
        int line = layout.getLineForOffset(cursorPosition);
        int lineTop = layout.getLineTop(line);

        int nextLineTop = layout.getLineTop(line + 1);
        int rightBound = (int)Math.ceil(layout.getLineRight(line));
        int leftBound = (int)Math.floor(layout.getLineLeft(line));
        int valueWidth = this.getWidth() - this.paddingLeft - this.paddingRight;

        // The margin is half the line height, capped at a quarter of the visible width. Example:
        // line height 60 and visible width 400 give min(30, 100) = 30.
        int cursorMargin = Math.min((nextLineTop - lineTop) / 2, valueWidth / 4);

        int scrollX = this.getScrollX();
        if ((primaryHorizontal - scrollX) < cursorMargin) {
            scrollX = primaryHorizontal - cursorMargin;
        }
        // Example: cursor x 420, scrollX 0, margin 30: 420 > 370, so scrollX becomes 50; with
        // right bound 500 and left bound 0 neither later check changes it, and the view scrolls to
        // 50.
        if ((primaryHorizontal - scrollX) > (valueWidth - cursorMargin)) {
            scrollX = primaryHorizontal - (valueWidth - cursorMargin);
        }
        // Example: a short line ending at x 300 in width 400 sets scrollX to -100, then the
        // left-bound check (0 + 100 > 0) resets it to 0.
        if ((rightBound - scrollX) < valueWidth) {
            scrollX = rightBound - valueWidth;
        }
        if ((leftBound - scrollX) > 0) {
            scrollX = leftBound;
        }

        // scrollTo runs only when the value changed, so an unchanged frame does not scroll again.
        if (scrollX != this.getScrollX()) {
            this.scrollTo(scrollX, 0);
        }
    }

    //编辑的时候才有hint
    @Override
    public boolean usesEditLayout() {
        // The hint layout is used only when there is hint text and no content.
        return this.hintLayout.getLength() > 0 && this.textLayout.getLength() == 0;
    }

    @Override
    public boolean isSelectionMode() {
        return true;
    }

    public void setInputType(@NonNull int inputType) {
        super.setInputType(inputType);
        // The number filter of an earlier input type goes first. Only the number class gets a
        // NumberInputFilter, configured from its signed and decimal flags.
        for (Iterator<MatcherFactory> it = this.inputFilters.iterator(); it.hasNext(); ) {
            if (it.next() instanceof NumberInputFilter) {
                it.remove();
            }
        }
        if ((inputType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER) {
            this.addInputFilter(NumberInputFilter.create(
                    (inputType & InputType.TYPE_NUMBER_FLAG_SIGNED) != 0,
                    (inputType & InputType.TYPE_NUMBER_FLAG_DECIMAL) != 0
                )
            );
        }

        this.updateCursorCoordinates();
        this.requestLayout();
        this.invalidate();
    }

    public void setSingleLine(boolean isSingleLine) {
        if (isSingleLine) {
            this.addInputFilter(SingleLineInputFilter.getInstance());
        } else {
            this.removeInputFilter(SingleLineInputFilter.getInstance());
        }

        this.textLayout.setSingleLine(isSingleLine);

        this.requestLayout();
        this.invalidate();
    }

    public void appendText(@NonNull CharSequence text) {
        super.appendText(text);
        if (this.editTextListener != null) {
            this.editTextListener.onChangeText();
        }
    }

    @Override
    public void setTextSize(@Dimension(unit = Dimension.DP) float textSize) {
        float sizePx = DisplayUtils.spToPxFloat(textSize);
        this.textLayout.setTextSize(sizePx);
        this.updateCursorCoordinates();
        this.requestLayout();
    }

    public void reset() {
        super.reset();
        if (this.editTextListener != null) {
            this.editTextListener.onChangeText();
        }
    }

    public void append(char c) {
        super.append(c);

        // The listener hears of the change only after both the append and deleteSelection have
        // run.
        this.deleteSelection();
        if (this.editTextListener != null) {
            this.editTextListener.onChangeText();
        }
    }

    public ArrayEditText(Context ctx) {
        this(ctx, null);
    }

    public interface EditTextListener {
        void onFocus();

        void onBlur();

        void onSubmitEditing();

        void onChangeText();
    }

    public ArrayEditText(Context ctx, @Nullable AttributeSet attrs) {
        this(ctx, attrs, 0);
    }

    public ArrayEditText (Context ctx, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
        TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.ArrayEditText);
        // Missing attributes default to TYPE_NULL and multi-line; both values go through the
        // public setters, so the same filter and layout setup applies as for later calls.
        int inputType = a.getInt(R.styleable.ArrayEditText_android_inputType, InputType.TYPE_NULL);
        boolean singleLine = a.getBoolean(R.styleable.ArrayEditText_bke_mSingleLine, false);
        a.recycle();

        this.cursorPaint.setColor(Color.BLUE);
        this.cursorPaint.setStrokeWidth(5.0F);

        this.setFocusableInTouchMode(true);
        this.setFocusable(true);
        this.setClickable(true);
        this.setInputType(inputType);
        this.setSingleLine(singleLine);

        // Assigned last, after setInputType and setSingleLine have run; onTouchEvent depends on
        // it.
        this.orientationHelper = new GestureOrientationHelper(ctx);
    }

    public final void setShowSoftInputOnFocus(boolean showSoftInputOnFocus) {
        this.showSoftInputOnFocus = showSoftInputOnFocus;
    }

}
