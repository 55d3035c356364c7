/*
 * Draws and edits text itself rather than through TextView: the content is a mutable character
 * list laid out by an EditableTextLayout, and the view paints the text, the cursor and the
 * selection on its own. Every content change goes through setTextInternal, which runs the input
 * filters, picks a new cursor index, applies any transformation method, passes the result to the
 * layout and notifies listeners before and after. Key events, the character-sink calls and
 * clipboard actions edit the list at cursorPosition and then re-enter that path. A selection is
 * held by two SectionHandler handles whose anchors are mirrored into the layout's selection range,
 * and a floating action window offers copy, cut and paste while both handles are tracking. Most
 * style setters forward to the layout and then request layout or a redraw, but font family, style
 * and weight take effect only when applyPendingTypeface runs.
 */
package com.dalveren.bke.lib.commonui.arraytextview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.commonui.R;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AesDecryptorV2;
import com.dalveren.react_lib.core.BorderView;
import com.dalveren.react_lib.core.CharListSequence;
import com.dalveren.react_lib.core.CharSink;
import com.dalveren.react_lib.core.ClipboardUtils;
import com.dalveren.react_lib.core.DensityUtils;
import com.dalveren.react_lib.core.DevSupportManager;
import com.dalveren.react_lib.core.EditableTextLayout;
import com.dalveren.react_lib.core.MatcherFactory;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.RichText;
import com.dalveren.react_lib.core.RichTextParser;
import com.dalveren.react_lib.core.StringHolder2;
import com.dalveren.react_lib.core.TextHitTester;
import com.dalveren.react_lib.core.TypefaceParser;
import com.dalveren.react_lib.core.ViewFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves as the CharSink for character input through append, clear and reset, and as the
 * TouchCallback that both handles report drags to through onTouchMove.
 */
public class ArrayTextView extends View implements CharSink, SectionHandler.TouchCallback {

    public static final String TAG = "ArrayTextView";
    public static final int DEFAULT_MAX_LENGTH = 5000;
    /**
     * Also the starting shadowColor, so a shadow set only through its radius or offset uses this
     * translucent black.
     */
    public static final int DEFAULT_BORDER_COLOR = 0x55000000;
    public static final String WIDTH_KEY = "width";
    public static final String HEIGHT_KEY = "height";

    /**
     * Computed once, when the class loads, by passing 10 to DensityUtils.spToPxSystem. onDraw
     * widens the horizontal clip by this amount so a cursor at the left or right edge is not cut
     * off.
     */
    public static final int defaultPadding = DensityUtils.spToPxSystem(10.0F);
    /**
     * Holds the real content. Measuring, drawing, cursor geometry and handle geometry all read it
     * unless usesEditLayout returns true.
     */
    public final EditableTextLayout textLayout = new EditableTextLayout();
    /**
     * Holds the hint. Measure and draw use it only when a subclass overrides usesEditLayout to
     * return true.
     */
    public final EditableTextLayout hintLayout = new EditableTextLayout();

    public final ActionFloatWindow actionWindow = new ActionFloatWindow();
    public final SectionHandler startHandle;
    public final SectionHandler endHandle;
    /**
     * The handle being dragged, or null. onTouchEvent uses it to decide whether to show the action
     * window or hide it.
     */
    @Nullable
    public SectionHandler activeHandle = null;

    /**
     * These three fields come from ReactApi. If any of them is null, isConfigured fails and the
     * constructor skips all attribute parsing.
     */
    public TypefaceParser fontManager;
    public ViewFactory typefaceProvider;
    public DevSupportManager numberConverter;

    public int gravity = Gravity.TOP | Gravity.START;
    public int fontWeight;
    public int fontStyle;
    public BorderView borderDrawable;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;

    /**
     * The untransformed content. The editing methods change it in place only when it is a
     * CharListSequence; content of any other CharSequence type is left as it is by them.
     */
    public CharSequence text = new CharListSequence(new char[0]);
    /**
     * What the layout measures and draws: text passed through transformationMethod, or the same
     * object when no method is set.
     */
    public CharSequence transformedText = new CharListSequence(new char[0]);
    public CharSequence hint = new CharListSequence(new char[0]);
    public int maxLines = Integer.MAX_VALUE;
    /**
     * Only append and appendText check this limit; setText and the rich-text setters do not
     * truncate to it.
     */
    public int maxLength = DEFAULT_MAX_LENGTH;
    public int hintTextColor;
    public boolean shouldNotifyOnTextLayout;
    public int inputType = InputType.TYPE_NULL;

    public TransformationMethod transformationMethod;
    @Nullable
    public List<TextChangeListener> textChangeListeners = null;
    /**
     * setTextInternal applies these in insertion order, and each filter sees the output of the one
     * before it.
     */
    public List<MatcherFactory> inputFilters = new ArrayList<>();

    /**
     * Index where input is inserted. updateCursorCoordinates keeps it no larger than the text
     * length.
     */
    public int cursorPosition;
    /**
     * Cursor geometry is in layout coordinates, which are relative to the padded content origin
     * that onDraw translates to.
     */
    public float cursorX;
    public float cursorTop;
    public float cursorBottom;
    public final Paint cursorPaint = new Paint();

    /**
     * drawCursor draws the caret only if one of these flags is true, and both start out false.
     */
    public boolean startHandleVisible = false;
    public boolean endHandleVisible = false;
    public boolean cursorVisible = true;
    public boolean editable = true;
    public boolean pendingFlag;
    /**
     * The family, style and weight setters set this flag, and applyPendingTypeface clears it.
     * applyPendingTypeface is where those three values reach the layout.
     */
    public boolean typefaceDirty = false;

    @Nullable
    public String fontFamily = null;
    @Nullable
    public String fontVariant = null;

    public float shadowDx = 0;
    public float shadowDy = 0;
    public float shadowRadius = 0;
    public int shadowColor = DEFAULT_BORDER_COLOR;

    public KeyEnterListener keyEnterListener;
    public RichTextClickListener richTextClickListener;
    /**
     * Set by a long press in selection mode, or by any event the detector consumes, and reset on
     * the next ACTION_DOWN. While it is true, onTouchEvent swallows the rest of the gesture.
     */
    public boolean longPressed = false;
    public final GestureDetector gestureDetector =
            new GestureDetector(
                    getContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onDoubleTap(MotionEvent event) {
                            // Double tap and long press both select through selectWordAt, and only
                            // when isSelectionMode is true.
                            if (isSelectionMode()) {
                                handleDoubleTap(ArrayTextView.this, event);
                                return true;
                            }
                            return false;
                        }

                        @Override
                        public void onLongPress(MotionEvent event) {
                            if (isSelectionMode()) {
                                handleDoubleTap(ArrayTextView.this, event);
                                longPressed = true;
                            }
                        }

                        @Override
                        public boolean onSingleTapUp(MotionEvent event) {
                            if (isSelectionMode()) {
                                clearSelection();
                            }
                            // A single tap always goes to rich-text hit testing, after any
                            // selection is dropped in selection mode. Returning false leaves the
                            // tap unconsumed for the detector.
                            handleSingleTap(ArrayTextView.this, event);
                            return false;
                        }
                    });

    @NonNull
    public final Context context;

    public ArrayTextView(Context context) {
        this(context, null);
    }

    public ArrayTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrayTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        startHandle = new SectionHandler(context, this);
        endHandle = new SectionHandler(context, this);
        // Must run before isConfigured, which checks the three fields this call fills.
        initManagers();
        // If a manager is missing, the view keeps its defaults: no attributes are applied,
        // borderDrawable stays null and the handles get no touch listener.
        if (!isConfigured()) return;

        fontWeight = fontManager.getUnsetValue();
        fontStyle = fontManager.getUnsetValue();
        borderDrawable = typefaceProvider.wrapView(this);

        TypedArray defaultAttrs =
                context.obtainStyledAttributes(attrs, R.styleable.ArrayTextView);
        String text = defaultAttrs.getString(R.styleable.ArrayTextView_android_text);
        float textSize =
                defaultAttrs.getDimension(
                        R.styleable.ArrayTextView_android_textSize, DensityUtils.spToPxFloat(15));
        int textColor =
                defaultAttrs.getColor(R.styleable.ArrayTextView_android_textColor, 0xFF000000);

        // The general padding is each side's fallback, so an explicit side attribute wins. For
        // example, padding 8 with paddingLeft 2 gives a left padding of 2 and 8 on the other three
        // sides.
        int padding = defaultAttrs.getDimensionPixelSize(R.styleable.ArrayTextView_android_padding, 0);
        paddingLeft = defaultAttrs.getDimensionPixelSize(R.styleable.ArrayTextView_android_paddingLeft, padding);
        paddingRight = defaultAttrs.getDimensionPixelSize(R.styleable.ArrayTextView_android_paddingRight, padding);
        paddingTop = defaultAttrs.getDimensionPixelSize(R.styleable.ArrayTextView_android_paddingTop, padding);
        paddingBottom = defaultAttrs.getDimensionPixelSize(R.styleable.ArrayTextView_android_paddingBottom, padding);

        int gravity = defaultAttrs.getInt(R.styleable.ArrayTextView_bke_mGravity, Gravity.TOP | Gravity.START);
        int maxLength =
                defaultAttrs.getInt(
                        R.styleable.ArrayTextView_android_maxLength, DEFAULT_MAX_LENGTH);
        String hintText = defaultAttrs.getString(R.styleable.ArrayTextView_bke_mHint);
        int hintTextColor =
                defaultAttrs.getColor(R.styleable.ArrayTextView_bke_mHintColor, Color.GRAY);
        float hintTextSize =
                defaultAttrs.getDimension(
                        R.styleable.ArrayTextView_bke_mHintSize, DensityUtils.spToPxFloat(15));

        // All values are read before the recycle call, because the TypedArray cannot be used after
        // it.
        defaultAttrs.recycle();

        // setText ignores null, so a layout with no android:text keeps the empty initial content.
        setText(text);
        setTextColor(textColor);
        setTextSizeInPx(textSize);
        setGravity(gravity);
        setMaxLength(maxLength);
        if (hintText != null) {
            setHint(hintText);
        }
        setHintTextColor(hintTextColor);
        setHintTextSize(hintTextSize);

        startHandle.setTouchListener(this);
        endHandle.setTouchListener(this);
    }

    /**
     * selectWordAt actually selects the whole text; see moveHandleTo.
     */
    public static void handleDoubleTap(ArrayTextView arrayTextView, MotionEvent event) {
        arrayTextView.selectWordAt(event);
    }

    public boolean supportsSelection() {
        return true;
    }

    /**
     * All three managers must be present. Otherwise the font style, weight and variant setters and
     * applyPendingTypeface do nothing.
     */
    public final boolean isConfigured() {
        return fontManager != null && (typefaceProvider != null && numberConverter != null);
    }

    public final void hideActionWindow() {
        actionWindow.dismiss();
    }

    /**
     * A selection exists only while both handles are tracking; a single tracking handle does not
     * count.
     */
    public boolean isSelecting() {
        return startHandle.isTracking() && endHandle.isTracking();
    }

    private void dispatchAction(ActionFloatWindow.ActionCallBack.Action action) {
        onActionSelected(action);
    }

    public static void handleSingleTap(
            ArrayTextView arrayTextView, MotionEvent event) {
        arrayTextView.handleRichTextClick(event);
    }

    public boolean usesEditLayout() {
        return false;
    }

    @NonNull
    public EditableTextLayout getCurrentLayout() {
        // usesEditLayout returns false in this class, so this is textLayout unless a subclass
        // overrides it.
        return usesEditLayout() ? hintLayout : textLayout;
    }

    public int getCursorPositionIndex() {
        return cursorPosition;
    }

    public int getGravity() {
        return gravity;
    }

    public CharSequence getHint() {
        return hint;
    }

    public int getHintTextColor() {
        return hintTextColor;
    }

    public int getInputType() {
        return inputType;
    }

    public int getMaxLines() {
        return maxLines;
    }

    /**
     * The padding getters return this view's own fields, not the padding View keeps. setPadding
     * and the side setters here therefore control layout and drawing.
     */
    @Override
    public int getPaddingBottom() {
        return paddingBottom;
    }

    @Override
    public int getPaddingLeft() {
        return paddingLeft;
    }

    @Override
    public int getPaddingRight() {
        return paddingRight;
    }

    @Override
    public int getPaddingTop() {
        return paddingTop;
    }

    public boolean getShouldNotifyOnTextLayout() {
        return shouldNotifyOnTextLayout;
    }

    public EditableTextLayout getTextLayout() {
        return textLayout;
    }

    public int getTextLength() {
        return textLayout.getLength();
    }

    public float getTextSize() {
        return textLayout.getTextSize();
    }

    /**
     * Top edge of the text box inside the view: the top padding plus the gravity offset from
     * getVerticalOffset.
     */
    public int getTotalPaddingTop() {
        return getPaddingTop() + getVerticalOffset();
    }

    public final TransformationMethod getTransformationMethod() {
        return transformationMethod;
    }

    public Typeface getTypeface() {
        return textLayout.getTypeface();
    }

    public int getCharCount() {
        return textLayout.getLength();
    }

    /**
     * Only PasswordTransformationMethod counts here; any other transformation leaves isPlainText
     * and isTextVisible true.
     */
    public boolean isPasswordTransform() {
        return transformationMethod != null && transformationMethod instanceof PasswordTransformationMethod;
    }

    public boolean isPlainText() {
        return !isPasswordTransform();
    }

    /**
     * Returns false here, so onTouchEvent always clears the selection and the gesture listener
     * skips its selection branches. A subclass turns selection on by overriding this method.
     */
    public boolean isSelectionMode() {
        return false;
    }

    public boolean isTextVisible() {
        return !isPasswordTransform();
    }

    @Override
    public void clear() {
        // When there is a selection, only the selected range is removed.
        if (isSelecting()) {
            deleteSelection();
        } else {
            // With the cursor at index 0 nothing is cleared, even if text follows the cursor.
            if (cursorPosition <= 0) {
                return;
            }
            // A new empty list replaces the content instead of the old list being emptied, and
            // setTextInternal then passes it to the layout.
            text = new CharListSequence(new char[0]);
            cursorPosition = 0;
            setTextInternal(text);
        }
        updateCursorCoordinates();
    }

    public void deleteSelection() {
        if (!isSelecting()) return;

        // The anchors are read before clearSelection stops the handles and sets the layout's
        // selection to -1.
        int i = startHandle.getAnchor();
        int j = endHandle.getAnchor();

        clearSelection();
        textLayout.deleteRange(i, j);
        // The cursor ends up at the lower of the two anchors.
        setCursorPosition(Math.min(i, j));
    }

    public void appendText(@NonNull CharSequence charSequence) {
        // Remaining capacity. With maxLength 10 and a current length of 8 it is 2, so appending
        // "abcd" inserts only "ab". A negative value means nothing is inserted.
        int rest = maxLength - textLayout.getLength();
        if (rest < 0) {
            return;
        }
        // Any selection is removed before insertion, so typed or pasted text replaces it.
        deleteSelection();
        if (rest < charSequence.length()) {
            charSequence = charSequence.subSequence(0, rest);
            // Text is inserted at cursorPosition, and only when the content is a CharListSequence.
            if (text instanceof CharListSequence) {
                ((CharListSequence) text).insert(charSequence, cursorPosition);
            }
            setTextInternal(text);
            cursorPosition += rest;
        } else {
            if (text instanceof CharListSequence) {
                ((CharListSequence) text).insert(charSequence, cursorPosition);
            }
            setTextInternal(text);
            cursorPosition += charSequence.length();
        }
        // Clamps cursorPosition to the new length and recomputes the cursor's x position and line
        // bounds.
        updateCursorCoordinates();
    }

    public void addInputFilter(MatcherFactory filter) {
        // Filters are deduplicated with equals. Text-change listeners are not, so one can be added
        // twice.
        if (!inputFilters.contains(filter)) {
            inputFilters.add(filter);
        }
    }

    public void addTextChangeListener(@NonNull TextChangeListener listener) {
        if (textChangeListeners == null) {
            textChangeListeners = new ArrayList<>();
        }

        // No duplicate check here, so a listener added twice is notified twice.
        textChangeListeners.add(listener);
    }

    @Override
    public void append(char c) {
        // The selection is deleted even if the length check below then rejects the character.
        deleteSelection();
        // Rejects the character once the length reaches maxLength, for example at 5000 characters
        // under the default limit.
        if (textLayout.getLength() > maxLength - 1) {
            return;
        }
        if (text instanceof CharListSequence) {
            ((CharListSequence) text).insertChar(c, cursorPosition);
        }
        setTextInternal(text);
        cursorPosition++;
        updateCursorCoordinates();
    }

    public void clearSelection() {
        startHandle.stopTracking();
        endHandle.stopTracking();
        // Setting both ends to -1 tells the layout there is no selection range.
        textLayout.setSelectionStart(-1);
        textLayout.setSelectionEnd(-1);
        activeHandle = null;
        invalidate();
        hideActionWindow();
    }

    public final void showActionWindow() {
        // The callback is set after every show, so each action goes to this view's
        // onActionSelected.
        actionWindow.show(context, this, startHandle, endHandle);
        actionWindow.setCallBack(
                (ActionFloatWindow.ActionCallBack.Action action) -> {
                    dispatchAction(action);
                });
    }

    public final void selectWordAt(MotionEvent event) {
        // Converts view coordinates to layout coordinates: subtract the left padding, add the
        // horizontal scroll, and subtract the top padding plus the gravity offset.
        float x = event.getX() - paddingLeft + getScrollX();
        float y = event.getY() - getTotalPaddingTop();
        // Because shouldSelectWordAutomatically is true, moveHandleTo ignores x and y. It puts the
        // start at 0 and the end at the text length, so the whole text is selected.
        moveHandleTo(x, y, true, true);
        moveHandleTo(x, y, false, true);
        // Both handles must track for isSelecting to report a selection.
        startHandle.startTracking();
        endHandle.startTracking();
        invalidate();
        showActionWindow();
    }

    /**
     * Takes layout coordinates. Moves the cursor to the offset hit at the point and uses that
     * line's top and bottom for the caret; when usesEditLayout is true it only resets the cursor
     * to 0.
     */
    public void updateSelection(float x, float y) {
        if (usesEditLayout()) {
            cursorPosition = 0;
        } else {
            final EditableTextLayout layout = textLayout;
            int position = layout.getOffsetForPosition(x, y);
            int line = layout.getLineForY(y);
            cursorX = layout.getPrimaryHorizontal(position);
            cursorTop = layout.getLineTop(line);
            cursorBottom = layout.getLineBottom(line);
            // The hit-tested offset is capped at the text length.
            cursorPosition = Math.min(position, layout.getLength());
        }
    }

    /**
     * Places both handles at offset 0 of the hint layout. moveHandleTo uses this when the edit
     * layout is active.
     */
    public final void resetHandles() {
        startHandle.setOffsetX(hintLayout.getPrimaryHorizontal(0));
        startHandle.setScrollOffset(hintLayout.getLineTop(0));
        startHandle.setOffsetY(hintLayout.getLineBottom(0));

        endHandle.setOffsetX(hintLayout.getPrimaryHorizontal(0));
        endHandle.setScrollOffset(hintLayout.getLineTop(0));
        endHandle.setOffsetY(hintLayout.getLineBottom(0));

        startHandle.setAnchor(0);
        endHandle.setAnchor(0);
    }

    public final void drawCursor(Canvas canvas) {
        if (!cursorVisible) return;
        if (!editable) return;
        // The caret is drawn only when cursorVisible and editable are both true and at least one
        // handle-visibility flag is set.
        if (startHandleVisible || endHandleVisible) {
            canvas.drawLine(cursorX, cursorTop, cursorX, cursorBottom, cursorPaint);
        }
    }

    public final void updateHandlePositions() {
        // requestLayout can run while the final handle fields are still null, for example during
        // superclass construction, and this check covers that case.
        if (startHandle == null || endHandle == null) return;

        int i = startHandle.getAnchor();
        int j = endHandle.getAnchor();
        // Recomputes both handle positions and the layout's selection from the stored anchors
        // after the text has been laid out again.
        setStartHandleOffset(i);
        setEndHandleOffset(j);
    }

    public void setCursorPosition(int position) {
        // Only the upper bound is clamped; for example, 12 on a 7-character text becomes 7.
        int i = Math.min(position, textLayout.getLength());
        cursorPosition = i;
        updateCursorCoordinates();
        requestLayout();
        invalidate();
    }

    public void updateCursorCoordinates() {
        final EditableTextLayout layout = textLayout;
        // Clamping here keeps the cursor a valid layout offset after the text has shrunk in place.
        cursorPosition = Math.min(cursorPosition, layout.getLength());
        cursorX = layout.getPrimaryHorizontal(cursorPosition);
        int line = layout.getLineForOffset(cursorPosition);
        cursorTop = layout.getLineTop(line);
        cursorBottom = layout.getLineBottom(line);
    }

    public void setDisplayEllipsizeType(@Nullable TextUtils.TruncateAt where) {
        final EditableTextLayout displayedLayout = textLayout;
        displayedLayout.setEllipsize(where);
        requestLayout();
    }

    /**
     * Null or empty input clears the text. Otherwise the string goes through
     * AesDecryptorV2.encodeToChars; if that throws, the stack trace is printed and the current
     * text stays as it was.
     */
    public void setEncryptedText(@Nullable String plain) {
        if (TextUtils.isEmpty(plain)) {
            setTextInternal(new CharListSequence());
            return;
        }
        try {
            char[] value = AesDecryptorV2.encodeToChars(plain);
            setTextInternal(new CharListSequence(value));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    public String getEncryptString() {
        // getText gives an empty array for content that is not a CharListSequence, so that content
        // yields an empty string here.
        char[] chars = getText();
        if (chars.length == 0) return "";
        try {
            // A failed conversion is printed and returns the same empty string as empty content.
            return AesDecryptorV2.convertChars(chars);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void setFontFamily(String fontFamily) {
        // Unlike style and weight, this setter works without the managers. The change waits for
        // applyPendingTypeface.
        if (!TextUtils.equals(this.fontFamily, fontFamily)) {
            this.fontFamily = fontFamily;
            typefaceDirty = true;
        }
    }

    public void setFontStyle(String fontStyle) {
        if (!isConfigured()) return;

        // The parsed value is compared with the current one, so an unchanged style does not mark
        // the typeface dirty.
        int newStyle = fontManager.parseFontStyle(fontStyle);
        if (newStyle != this.fontStyle) {
            this.fontStyle = newStyle;
            typefaceDirty = true;
        }
    }

    public void setFontVariant(@Nullable Object variant) {
        if (!isConfigured()) return;

        String newVariant = fontManager.parseFontVariant(variant);
        if (!TextUtils.equals(newVariant, this.fontVariant)) {
            this.fontVariant = newVariant;

            // Font feature settings reach the layout only on API 26 and later. On older versions
            // the variant is stored but not applied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                textLayout.setFontFeatureSettings(newVariant);
                requestLayout();
                invalidate();
            }
        }
    }

    public void setFontWeight(String fontWeight) {
        if (!isConfigured()) return;

        int newWeight = fontManager.parseFontWeight(fontWeight);
        if (newWeight != this.fontWeight) {
            this.fontWeight = newWeight;
            typefaceDirty = true;
        }
    }

    public void setGravity(int gravity) {
        // Fills in missing axes: START is added when no horizontal bits are set and TOP when no
        // vertical bits are set. For example, 0 becomes TOP | START and CENTER_VERTICAL becomes
        // CENTER_VERTICAL | START.
        if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
            gravity |= Gravity.START;
        }
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
            gravity |= Gravity.TOP;
        }
        // A redraw is requested only when the value changes, but the layout always receives the
        // completed value.
        if (gravity != this.gravity) {
            invalidate();
        }
        this.gravity = gravity;
        final EditableTextLayout displayedLayout = textLayout;
        displayedLayout.setGravity(this.gravity);
    }

    public void setGravityHorizontal(int gravity) {
        // Keeps only the vertical bits of the current gravity and adds the new horizontal ones.
        // Starting from TOP | START, passing CENTER_HORIZONTAL gives TOP | CENTER_HORIZONTAL.
        gravity |= getGravity() & ~Gravity.HORIZONTAL_GRAVITY_MASK & ~Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
        setGravity(gravity);
    }

    public void setGravityVertical(int gravity) {
        // Keeps the horizontal bits and replaces the vertical ones. Starting from TOP | START,
        // passing BOTTOM gives BOTTOM | START.
        gravity |= getGravity() & ~Gravity.VERTICAL_GRAVITY_MASK;
        setGravity(gravity);
    }

    public void setHint(@Nullable CharSequence value) {
        // Null is stored as an empty hint.
        if (value == null) value = "";
        hint = value;
        final EditableTextLayout layout = hintLayout;
        layout.setText(hint);
    }

    public void setHintTextColor(@ColorInt int color) {
        hintTextColor = color;
        final EditableTextLayout layout = hintLayout;
        layout.setTextColor(color);
    }

    public void setHintTextSize(@Dimension(unit = Dimension.PX) float size) {
        final EditableTextLayout layout = hintLayout;
        layout.setTextSize(size);
        requestLayout();
    }

    public void setIncludeFontPadding(boolean includeFontPadding) {
        final EditableTextLayout textLayout = this.textLayout;
        // The layout reports whether the value changed, and layout and redraw are requested only
        // then. The letter-spacing, strike-through and underline setters work the same way.
        if (textLayout.setIncludePad(includeFontPadding)) {
            requestLayout();
            invalidate();
        }
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public void setLetterSpacing(float spacing) {
        EditableTextLayout textLayout = this.textLayout;
        if (textLayout.setLetterSpacing(spacing)) {
            requestLayout();
            invalidate();
        }
    }

    public void setLineHeight(float heightInPixels) {
        textLayout.setLeadingMargin(heightInPixels);
        requestLayout();
    }

    public void setMaxLength(int maxLength) {
        // Affects only later appends. Content already longer than the new limit is kept.
        this.maxLength = maxLength;
    }

    public void setMaxLine(int value) {
        this.maxLines = value;
        textLayout.setMaxLines(value);
        requestLayout();
    }

    /**
     * The side setters only store the value; unlike setPadding, they do not request a layout.
     */
    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        // Stores the values only in this view's fields, which the padding getters return. The
        // layout request lets the content width be recomputed.
        requestLayout();
    }

    public void setRichText(@Nullable String markup) {
        RichText
                richText =
                RichTextParser.parse(getContext(), markup);
        // If the markup has StringHolder2 spans, the view becomes clickable so taps reach the
        // gesture detector. Markup without them does not turn clickability off again.
        if (richText.getSpans(0, richText.length(), StringHolder2.class).length > 0) {
            setClickable(true);
        }
        setTextInternal(richText);
    }

    public void setRichTextCallBack(RichTextClickListener richTextClickListener) {
        this.richTextClickListener = richTextClickListener;
    }

    public void setShouldNotifyOnTextLayout(boolean value) {
        shouldNotifyOnTextLayout = value;
    }

    public void setStrikeThruText(boolean strikeThruText) {
        EditableTextLayout textLayout = this.textLayout;
        if (textLayout.setStrikeThru(strikeThruText)) {
            requestLayout();
            invalidate();
        }
    }

    public void setText(@Nullable String value) {
        if (value == null) return;
        // The string is copied into a new character list, which becomes the editable content.
        setTextInternal(new CharListSequence(value.toCharArray()));
    }

    public void setText(@Nullable char[] chars) {
        if (chars == null) return;
        setTextInternal(new CharListSequence(chars));
    }

    /**
     * setTransformationMethod uses this private overload to send the current content, whatever its
     * type, back through setTextInternal.
     */
    private void setText(@Nullable CharSequence value) {
        if (value == null) return;
        setTextInternal(value);
    }

    public void setTextColor(@ColorInt int color) {
        textLayout.setTextColor(color);
    }

    /**
     * Path for every content change. The order matters: filter, choose the cursor, notify before,
     * store, transform, lay out, place the cursor, notify after.
     */
    public synchronized void setTextInternal(CharSequence value) {
        // A filter that returns null leaves the value unchanged; a non-null result replaces it and
        // goes to the next filter.
        for (MatcherFactory factory : inputFilters) {
            CharSequence
                    matcher =
                    factory.createMatcher(value);
            if (matcher != null) {
                value = matcher;
            }
        }

        // keep the cursor in place when the text changed by at most one character
        int position;
        // Example with a layout length of 4 and the cursor at 2: a new length of 5 moves the
        // cursor to 3, 3 moves it to 1, 4 keeps it at 2, and any other length, such as 9, puts it
        // at the end.
        if (textLayout.getLength() == value.length()) {
            position = getCursorPositionIndex();
        } else if (textLayout.getLength() + 1 == value.length()) {
            position = getCursorPositionIndex() + 1;
        } else if ((textLayout.getLength() - 1) == value.length()) {
            position = Math.max(0, getCursorPositionIndex() - 1);
        } else {
            position = value.length();
        }
        // Listeners get the before callback while text and the layout still hold the old content.
        notifyBeforeTextChanged();
        text = value;
        if (transformationMethod == null) {
            transformedText = value;
        } else {
            // The transformation is applied to the filtered value. text keeps the raw characters,
            // and transformedText is what gets measured and drawn.
            transformedText = transformationMethod.getTransformation(value, this);
        }

        textLayout.setText(transformedText);
        setCursorPosition(position);
        // onTextChanged receives the layout's text, which is the transformed content, not the raw
        // text field.
        notifyTextChanged();
    }

    public void setTextShadowColor(int color) {
        if (shadowColor != color) {
            this.shadowColor = color;
            // Each shadow setter reapplies all four shadow values, so the layer always combines
            // the latest radius, offset and color.
            setTextShadow(shadowRadius, shadowDx, shadowDy, shadowColor);
        }
    }

    /**
     * Reads the "width" and "height" entries, which the casts require to be boxed Double values in
     * dp, and converts them to pixels. A missing or null entry counts as 0, so a null map resets
     * the offset to zero.
     */
    public void setTextShadowOffset(Map offset) {
        float dx = 0, dy = 0;
        if (offset != null) {
            if (offset.containsKey(WIDTH_KEY) && offset.get(WIDTH_KEY) != null) {
                double value = (double) offset.get(WIDTH_KEY);
                dx = numberConverter.dpToPx((float) value);
            }

            if (offset.containsKey(HEIGHT_KEY) && offset.get(HEIGHT_KEY) != null) {
                double value = (double) offset.get(HEIGHT_KEY);
                dy = numberConverter.dpToPx((float) value);
            }
        }

        // The shadow layer is rebuilt only if either converted offset changed.
        if (dx != shadowDx || dy != shadowDy) {
            shadowDx = dx;
            shadowDy = dy;
            setTextShadow(shadowRadius, shadowDx, shadowDy, shadowColor);
        }
    }

    public void setTextShadowRadius(float radius) {
        if (shadowRadius != radius) {
            shadowRadius = radius;
            setTextShadow(shadowRadius, shadowDx, shadowDy, shadowColor);
        }
    }

    public void setTextShadow(float radius, float dx, float dy, int color) {
        textLayout.setShadowLayer(radius, dx, dy, color);
        requestLayout();
        invalidate();
    }

    public void setTextSize(@Dimension(unit = Dimension.SP) float value) {
        // Converts the value with DensityUtils.spToPxFloat; setTextSizeInPx takes pixels as given.
        value = DensityUtils.spToPxFloat(value);
        final EditableTextLayout layout = textLayout;
        layout.setTextSize(value);
        requestLayout();
    }

    public void setTextSizeInPx(@Dimension(unit = Dimension.PX) float size) {
        final EditableTextLayout layout = textLayout;
        layout.setTextSize(size);
        requestLayout();
    }

    public void setTransformationMethod(TransformationMethod transformationMethod) {
        this.transformationMethod = transformationMethod;
        // Sends the current content back through setTextInternal so transformedText and the layout
        // use the new method.
        setText(text);
        requestLayout();
        invalidate();
    }

    public void setTypeface(Typeface value) {
        final EditableTextLayout layout = textLayout;
        layout.setTypeface(value);
        requestLayout();
        invalidate();
    }

    public void setUnderlineText(boolean underlineText) {
        EditableTextLayout textLayout = this.textLayout;
        if (textLayout.setUnderlineText(underlineText)) {
            requestLayout();
            invalidate();
        }
    }

    @Override
    public void onTouchMove(@Nullable SectionHandler handle, float x, float y) {
        // A null handle brings the action window back. A non-null handle hides the window, and
        // that handle follows the touch point.
        if (handle == null) {
            showActionWindow();
        } else {
            hideActionWindow();
            int[] location = new int[2];
            // The incoming coordinates are relative to the window, so this view's window position
            // is subtracted before padding, scroll and gravity offset are applied.
            getLocationInWindow(location);
            int offsetX = location[0];
            int offsetY = location[1];
            moveHandleTo(
                    x - offsetX - paddingLeft + getScrollX(),
                    y - offsetY - getTotalPaddingTop(),
                    handle == startHandle,
                    false);
            activeHandle = handle;
        }
    }

    @Override
    public void reset() {
        // Works as backspace: a selection is deleted as a whole; otherwise the character before
        // the cursor is removed.
        if (isSelecting()) {
            deleteSelection();
        } else {
            // At index 0 there is nothing before the cursor to delete.
            if (cursorPosition <= 0) {
                return;
            }
            final CharSequence output = text;
            if (output instanceof CharListSequence) {
                ((CharListSequence) output).removeAt(cursorPosition - 1);
            }
            // The cursor is decremented before setTextInternal lays out the shortened list.
            cursorPosition--;
            setTextInternal(text);
        }
        updateCursorCoordinates();
    }

    public void removeInputFilter(MatcherFactory filter) {
        inputFilters.remove(filter);
    }

    public void removeTextChangeListener(@NonNull TextChangeListener listener) {
        if (textChangeListeners == null) {
            return;
        }
        // Removes only the first registration of a listener that was added more than once.
        int indexOf = textChangeListeners.indexOf(listener);
        if (indexOf >= 0) {
            textChangeListeners.remove(indexOf);
        }
    }

    public final void notifyTextChanged() {
        if (textChangeListeners == null) {
            return;
        }

        // Read once, so every listener receives the same sequence.
        CharSequence text = textLayout.getText();

        for (TextChangeListener watcher : textChangeListeners) {
            watcher.onTextChanged(text);
        }
    }

    public final void notifyBeforeTextChanged() {
        if (textChangeListeners == null) {
            return;
        }

        for (TextChangeListener watcher : textChangeListeners) {
            watcher.onBeforeTextChanged();
        }
    }

    public final void initManagers() {
        // All three come from the ReactApi singleton. None is null-checked here; isConfigured does
        // that afterwards.
        this.fontManager = ReactApi.getInstance().getEventBus();
        this.typefaceProvider = ReactApi.getInstance().getTimingModule().getDelegate().getViewFactory();
        this.numberConverter = ReactApi.getInstance().getFabricBridge();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Enter notifies the listener and then continues to the character handling below. Its
            // unicode value is a control character, so it is logged rather than inserted.
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
                if (keyEnterListener != null) {
                    keyEnterListener.submitKeyEnter();
                }
                break;

            case KeyEvent.KEYCODE_DEL:
                // Delete removes one character backward through reset and skips character
                // insertion.
                reset();
                return super.onKeyDown(keyCode, event);
        }

        // Keys with no printable character report 0. That is an ISO control value, so it is
        // logged, not appended.
        int unicodeChar = event.getUnicodeChar();

        if (!Character.isISOControl(unicodeChar)) {
            appendText(String.valueOf((char) unicodeChar));
        } else {
            AdapterCore.getLogger().d(TAG, "onKeyDown, invalid character");
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, final KeyEvent event) {
        // An ACTION_MULTIPLE event with KEYCODE_UNKNOWN carries a whole string in getCharacters,
        // which is inserted with a single append.
        if (event != null && keyCode == KeyEvent.KEYCODE_UNKNOWN && event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            String text = event.getCharacters();
            if (!TextUtils.isEmpty(text)) {
                appendText(text);
            }
        }
        return super.onKeyMultiple(keyCode, repeatCount, event);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public boolean onKeyShortcut(int keyCode, KeyEvent event) {
        return super.onKeyShortcut(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Moves the origin to the content box, so layout and cursor coordinates can be used
        // directly.
        canvas.translate(paddingLeft, getTotalPaddingTop());
        float clipLeft = getScrollX();
        float clipRight = getScrollX() + getWidth() - paddingLeft - paddingRight;

        // The first clip is the visible content width widened by defaultPadding on both sides,
        // which gives the caret room at the edges.
        canvas.clipRect(clipLeft - defaultPadding, 0, clipRight + defaultPadding, getHeight());

        // The caret is hidden while there is a selection.
        if (!isSelecting()) {
            drawCursor(canvas);
        }

        // clipRect intersects with the current clip, so this narrows drawing back to the exact
        // content width for the text.
        canvas.clipRect(clipLeft, 0, clipRight, getHeight());
        EditableTextLayout currentLayout = getCurrentLayout();
        currentLayout.draw(canvas);
        // Reverses the initial translation; the two clips stay in effect.
        canvas.translate(-paddingLeft, -getTotalPaddingTop());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int computedWidth = MeasureSpec.getSize(widthMeasureSpec);
        int computedHeight = MeasureSpec.getSize(heightMeasureSpec);

        EditableTextLayout currentLayout = getCurrentLayout();

        // With AT_MOST, the view shrinks to the laid-out text width plus padding, but never past
        // the offered size. EXACTLY and UNSPECIFIED keep the size from the spec.
        if (widthMode == MeasureSpec.AT_MOST) {
            int layoutWidth = (paddingLeft + paddingRight) + currentLayout.getWidth();
            computedWidth = Math.min(computedWidth, layoutWidth);
        }
        // The layout gets the content width: the chosen width minus the horizontal padding.
        currentLayout.setWidth(computedWidth - paddingLeft - paddingRight);

        if (heightMode == MeasureSpec.AT_MOST) {
            // getTotalPaddingTop includes a gravity offset computed from getMeasuredHeight, which
            // still holds the previous pass's value.
            int layoutHeight = paddingBottom + getTotalPaddingTop() + currentLayout.getHeight();
            computedHeight = Math.min(layoutHeight, computedHeight);
        }
        // With no height limit, the height is the text height plus padding and gravity offset. For
        // example, top gravity, 10 pixels of top and bottom padding and 40 pixels of text give 60.
        if(heightMode ==  MeasureSpec.UNSPECIFIED){
            int layoutHeight = paddingBottom + getTotalPaddingTop() + currentLayout.getHeight();
            computedHeight = layoutHeight;
        }
        // Passes the height left for text after the top offset and the bottom padding.
        currentLayout.setHyphenation(computedHeight - getTotalPaddingTop() - paddingBottom);
        setMeasuredDimension(computedWidth, computedHeight);

        // The handles recompute their bounds once the new size is known.
        startHandle.updateBounds();
        endHandle.updateBounds();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view ignores touches entirely, including the gesture detector.
        if (!isEnabled()) {
            return false;
        }

        // super runs first so View's click and press handling apply; the gesture detector then
        // sees the same event.
        boolean result = super.onTouchEvent(event);
        boolean consumed = gestureDetector.onTouchEvent(event);

        // Outside selection mode, every touch event drops any selection and returns View's result.
        if (!isSelectionMode()) {
            clearSelection();
            return result;
        }

        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            longPressed = false;
        }

        // After a long press, every later event of the gesture is reported as consumed and
        // activeHandle is cleared, until the next ACTION_DOWN resets the flag.
        consumed |= longPressed;

        if (consumed) {
            longPressed = true;
            activeHandle = null;
            return true;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // At the end of a handle drag the action window is shown again; while the handle
                // moves, the window stays hidden.
                if (activeHandle != null) {
                    showActionWindow();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (activeHandle != null) {
                    hideActionWindow();
                }
                invalidate();
                break;
            default:
                invalidate();
        }

        return consumed;
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // While there is a selection, every layout request also moves both handles to their
        // anchors' new positions.
        if (startHandle != null && startHandle.isTracking() && endHandle.isTracking()) {
            updateHandlePositions();
        }
    }

    public void onActionSelected(ActionFloatWindow.ActionCallBack.Action action) {
        switch (action) {
            case COPY:
                // Copy leaves the text unchanged and drops the selection. Cut copies and then
                // removes the selected range.
                ClipboardUtils.copyText(textLayout.getSelectedText());
                clearSelection();
                break;
            case CUT:
                ClipboardUtils.copyText(textLayout.getSelectedText());
                deleteSelection();
                break;
            case PASTE:
                // Paste replaces the selection with the clipboard text, inserted at the cursor and
                // cut to maxLength.
                deleteSelection();
                appendText(ClipboardUtils.getClipText());
                break;
        }
    }

    public final void handleRichTextClick(MotionEvent event) {
        // The hit test receives this view and the raw touch coordinates. A null result or a
        // missing listener ends the call.
        float x = event.getX();
        float y = event.getY();
        String text = TextHitTester.findSpanAt(this, x, y);
        if (text != null && richTextClickListener != null) {
            richTextClickListener.onRichTextClick(text);
        }
    }

    /**
     * Moves the end handle and copies the offset into the layout's selection end.
     */
    public void setEndHandleOffset(int offset) {
        updateHandle(endHandle, offset);
        final EditableTextLayout layout = textLayout;
        layout.setSelectionEnd(offset);
    }

    public final void updateHandle(SectionHandler handle, int offset) {
        EditableTextLayout layout = textLayout;
        // Places the handle with x at the offset's horizontal position, the line top as its scroll
        // offset and the line bottom as its y offset.
        int line = layout.getLineForOffset(offset);
        handle.setOffsetX(layout.getPrimaryHorizontal(offset));
        handle.setScrollOffset(layout.getLineTop(line));
        handle.setOffsetY(layout.getLineBottom(line));
        // deleteSelection and updateHandlePositions later read this anchor back.
        handle.setAnchor(offset);
    }

    public void setStartHandleOffset(int offset) {
        updateHandle(startHandle, offset);
        final EditableTextLayout layout = textLayout;
        layout.setSelectionStart(offset);
    }

    public void applyPendingTypeface() {
        // Applies font family, style and weight together and clears the flag. If the managers are
        // not configured, the flag stays set for a later call.
        if (typefaceDirty && isConfigured()) {
            typefaceDirty = false;
            Typeface typeface = getTypeface();
            // The stored style, weight and family are applied onto the current typeface, using the
            // app's assets.
            setTypeface(fontManager.applyStyles(typeface, fontStyle, fontWeight, fontFamily, getContext().getAssets()));
        }
    }

    /**
     * Space above the text for the vertical gravity. It is 0 for TOP, or when the text is at least
     * as tall as the box. With a 100-pixel box and 40 pixels of text it is 60 for BOTTOM and 30
     * for CENTER_VERTICAL.
     */
    int getVerticalOffset() {
        int visibleHeight = 0;
        int gravity = this.gravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (gravity != Gravity.TOP) {
            int boxHeight = getBoxHeight();
            int textHeight = textLayout.getHeight();

            if (textHeight < boxHeight) {
                if (gravity == Gravity.BOTTOM) {
                    textHeight = boxHeight - textHeight;
                } else { // (gravity == Gravity.CENTER_VERTICAL)
                    textHeight = (boxHeight - textHeight) >> 1;
                }
                visibleHeight = textHeight;
            }
        }
        return visibleHeight;
    }

    /**
     * Space below the text, the counterpart of getVerticalOffset. With a 100-pixel box and 40
     * pixels of text it is 60 for TOP, 30 when centered and 0 for BOTTOM.
     */
    private int getBottomVerticalOffset() {
        int visibleHeight = 0;
        int gravity = this.gravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (gravity != Gravity.BOTTOM) {
            int boxHeight = getBoxHeight();
            int textHeight = textLayout.getHeight();

            if (textHeight < boxHeight) {
                if (gravity == Gravity.TOP) {
                    textHeight = boxHeight - textHeight;
                } else { // (gravity == Gravity.CENTER_VERTICAL)
                    textHeight = (boxHeight - textHeight) >> 1;
                }
                visibleHeight = textHeight;
            }
        }
        return visibleHeight;
    }

    /**
     * Uses the last measured height, so before the first measure the box is at most zero and both
     * gravity offsets stay 0.
     */
    private int getBoxHeight() {
        int opticalInsets = getPaddingTop() + getPaddingBottom();
        return getMeasuredHeight() - opticalInsets;
    }

    public final void moveHandleTo(
            float x, float y, boolean pickStartHandle, boolean shouldSelectWordAutomatically) {
        // When the edit layout is active, resetHandles replaces hit testing.
        if (usesEditLayout()) {
            resetHandles();
            return;
        }
        final EditableTextLayout layout = textLayout;
        // The touch y is raised by half the first line's height before the hit test.
        int offset = layout.getOffsetForPosition(x, y - (layout.getFirstLineHeight() / 2f));
        int length = layout.getLength();

        // Automatic selection ignores the hit-test result: the start handle goes to 0 and the end
        // handle to the text length.
        if (shouldSelectWordAutomatically) {
            if (pickStartHandle) {
                offset = 0;
            } else {
                offset = length;
            }
        }
        // Clamping to [0, length] keeps handle anchors valid layout offsets.
        offset = offset < 0 ? 0 : offset;
        offset = offset > textLayout.getLength() ? textLayout.getLength() : offset;

        if (pickStartHandle) {
            setStartHandleOffset(offset);
        } else {
            setEndHandleOffset(offset);
        }
        invalidate();
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        // The color goes to borderDrawable, not to View's own background. borderDrawable is null
        // if the constructor returned early.
        borderDrawable.setBackgroundColor(backgroundColor);
    }

    public void setBorderColor(int color, float x, float y) {
        borderDrawable.setBorderColor(color, x, y);
    }

    public void setBorderRadius(float radius) {
        borderDrawable.setBorderRadius(radius);
    }

    public void setBorderStyle(@Nullable String style) {
        borderDrawable.setBorderStyle(style);
    }

    public void setBorderWidth(int position, float value) {
        borderDrawable.setBorderWidth(position, value);
    }

    /**
     * Forwards to the per-position overload of setBorderRadius, with the value first and the
     * position second.
     */
    public void setCornerRadius(float value, int position) {
        borderDrawable.setBorderRadius(value, position);
    }

    public void setCursorVisible(boolean value) {
        cursorVisible = value;
    }

    public void setEditable(boolean value) {
        this.editable = value;
    }

    /**
     * Replaces the content with parsed list markup. The result goes through the filters and
     * listeners like any other text.
     */
    public void setTextSpannedList(@Nullable String text) {
        setTextInternal(RichTextParser.parseList(text));
    }

    public void setTextSpannedIndex(@Nullable String text) {
        setTextInternal(RichTextParser.parseIndexed(getContext(), text));
    }

    public static interface KeyEnterListener {
        void submitKeyEnter();
    }

    /**
     * Receives the string TextHitTester finds under a single tap.
     */
    public static interface RichTextClickListener {
        void onRichTextClick(String linkUrl);
    }

    /**
     * Called around every setTextInternal run: the before callback while the old content is still
     * in place, the after callback with the layout's new text.
     */
    public static interface TextChangeListener {
        void onBeforeTextChanged();

        void onTextChanged(@NonNull CharSequence text);
    }

    public char[] getText() {
        // Only CharListSequence content yields characters; any other CharSequence type gives an
        // empty array.
        if (text instanceof CharListSequence) {
            return ((CharListSequence) text).toCharArray();
        }
        return new char[0];
    }

}
