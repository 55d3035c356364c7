/*
 * Draws a camera-style framing overlay: a translucent mask over everything outside a centered hole
 * of previewWidth by previewHeight, corner brackets on the hole, wrapped text above it and
 * optional bitmaps inside it. The setters only store sizes, colors and bitmaps; onDraw rebuilds
 * the four mask rectangles through calculateRects on every pass and then paints in a fixed order.
 * Nothing is drawn while previewWidth is not positive. The crop and preview getters read the
 * rectangles from the last draw pass, so they need at least one onDraw before they are called.
 */
package com.dalveren.bke.lib.media.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalveren.bank.lib.media.R;
import com.dalveren.react_lib.core.CanvasDrawable;
import com.dalveren.react_lib.core.DensityUtils;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.react_lib.core.SystemScreenUtils;

public class RectView extends View {

    /**
     * Fills the mask rectangles; the center and bottom bitmaps are also drawn with it, so its
     * alpha applies to them as well.
     */
    public Paint maskPaint;
    public Paint frameCornerPaint;
    public Paint cornerPaint;
    public TextPaint textPaint;

    /**
     * Optional drawable painted last, over everything else; drawText also passes it the text
     * rectangle through getBounds before laying out the text.
     */
    public CanvasDrawable rectViewProxy;

    /**
     * Together these four rectangles cover the whole view except the hole. Each is replaced on
     * every onDraw and is null before the first draw.
     */
    public RectF topRect;
    public RectF leftRect;
    public RectF rightRect;
    public RectF bottomRect;

    public int cornerLineColor = Color.GREEN;
    /**
     * Semi-transparent black in ARGB form.
     */
    public int maskColor = 0x77000000;
    public int cornerColor = Color.WHITE;


    public int cornerSize;
    /**
     * Moves the hole down from the vertical center by this many pixels; setTopOffset does not
     * invalidate, so the new offset appears on the next draw.
     */
    public int topOffset = 0;
    /**
     * When nonzero, this replaces getHeight() as the height the hole is centered in.
     */
    public int realRectHeight;
    public int iconWidth;
    public int iconHeight;
    public Bitmap bottomBitmap, leftBitmap, centerBitmap;
    public int bottomBitmapWidth, bottomBitmapHeight;
    public int bottomOffsetX, bottomOffsetY;
    /**
     * Size of the source image, in its own pixels; setBottomImage maps values from this space into
     * preview pixels.
     */
    public int sourceWidth, sourceHeight;
    public int previewWidth, previewHeight;
    public boolean isPreview;
    public int horizontalPadding;
    public float scale;

    public RectView(Context context) {
        super(context);
        init(context, null);
    }

    public RectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The paints are built from the current field values; textSize and textColor are already set,
     * because field initializers run before the constructor body calls init.
     */
    public final void init(Context context, AttributeSet attrs) {
        maskPaint = new Paint();
        maskPaint.setColor(maskColor);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setAntiAlias(true);

        cornerPaint = new Paint();
        cornerPaint.setColor(cornerLineColor);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(4f);
        cornerPaint.setAntiAlias(true);

        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.create(getResources().getString(R.string.bke_regular), Typeface.NORMAL));
        textPaint.setTextAlign(Paint.Align.CENTER);

        frameCornerPaint = new Paint();
        frameCornerPaint.setColor(cornerColor);
        frameCornerPaint.setStyle(Paint.Style.STROKE);
        frameCornerPaint.setStrokeWidth(2f);
        maskPaint.setAntiAlias(true);
        cornerSize = DensityUtils.dpToPx(context, 5);
    }

    public void setShowError(boolean showError) {

    }


    /**
     * Counts wrapped lines recursively: breakText returns how many characters fit in width, the
     * rest becomes the new content, and each non-empty rest adds one line. Example: text that
     * fills 2.5 lines goes 1 → 2 → 3 and then stops on an empty rest, returning 3. width must fit
     * at least one character, otherwise the rest never gets shorter and the recursion does not
     * end.
     */
    public final int getLineCount(String content, int width, int textSize, int currentLine) {
        String line = content.substring(textPaint.breakText(content, 0, content.length(), true, width, null));
        int padding = DensityUtils.dpToPx(getContext(), 4);
        int offset = textSize + this.textSize + padding;
        //递归计算行数
        if (line.length() > 0) {
            currentLine++;
            return getLineCount(line, width, offset, currentLine);
        } else {
            return currentLine;
        }
    }

    public int getCropLeft() {
        return 0;
    }

    /**
     * Returns the top of a band of height getScreenHeight that shares its midpoint with the hole.
     * Example: the hole spans 300 to 900 (600) and the value is 2000, so top = 300 − 700 = −400;
     * the result can be negative.
     */
    public int getCropTop() {
        int screenHeight = ScreenUtils.getScreenHeight(getContext());
        float heightDiff = bottomRect.top - topRect.bottom;
        int top;
        if (screenHeight > heightDiff) {
            top = (int) (topRect.bottom - (screenHeight - heightDiff) / 2);
        } else {
            top = (int) (topRect.bottom + (heightDiff - screenHeight) / 2);
        }
        return top;
    }

    public int getCropWidth() {
        return ScreenUtils.getScreenHeight(getContext());
    }

    public int getCropHeight() {
        return ScreenUtils.getScreenHeight(getContext());
    }

    public int textSize = 30;
    public String text = "";
    public int textColor = Color.WHITE;

    /**
     * Scales the icon to the aspect ratio of width by height. When width ≥ height, the width is
     * set from the base value minus padding; otherwise the height is. Example: 400x200, base 1080
     * and padding 40 give 1000x500. Integer division truncates, and width and height must be
     * positive.
     */
    public void setCenterImage(int resId, int width, int height, int padding) {
        centerBitmap = BitmapFactory.decodeResource(getResources(), resId);
        if (width >= height) {
            iconWidth = ScreenUtils.getScreenHeight(getContext()) - padding * 2;
            iconHeight = height * iconWidth / width;
        } else {
            iconHeight = SystemScreenUtils.getSystemHeight() - dpToPx(100) - padding * 2;
            iconWidth = width * iconHeight / height;
        }
        invalidate();
    }

    /**
     * Returns without doing anything until setSourceSize has set a positive source width. Size and
     * offsets are scaled from source to preview pixels by the current preview size. Example:
     * source width 2000, preview 1000 and width 300 give 150. A later setScale does not rescale
     * these values.
     */
    public void setBottomImage(int resId, int width, int height, int offsetTop, int offsetRight) {
        if (sourceWidth <= 0) {
            return;
        }
        bottomBitmap = BitmapFactory.decodeResource(getResources(), resId);
        bottomBitmapWidth = previewWidth * width / sourceWidth;
        bottomBitmapHeight = previewHeight * height / sourceHeight;
        bottomOffsetX = previewWidth * offsetRight / sourceWidth;
        bottomOffsetY = previewHeight * offsetTop / sourceHeight;
        invalidate();
    }

    /**
     * fontSize is in pixels, as TextPaint.setTextSize takes them; color is applied only to the
     * paint, so the textColor field is left unchanged.
     */
    public void setText(String text, int fontSize, int color) {
        this.text = text;
        this.textSize = fontSize;
        textPaint.setTextSize(textSize);
        textPaint.setColor(color);
        invalidate();
    }

    /**
     * Does not invalidate, so the new color shows on the next redraw.
     */
    public void setCornerColor(int color) {
        this.cornerColor = color;
        frameCornerPaint.setColor(color);
        cornerPaint.setColor(color);
    }

    public void setMaskColor(int color) {
        this.maskColor = color;
        maskPaint.setColor(color);
    }

    public void setPreview(Bitmap bitmap) {

    }

    public void setRectViewProxy(CanvasDrawable canvasProxy) {
        rectViewProxy = canvasProxy;
    }

    /**
     * Keeps previewWidth and derives the height from the width:height ratio. Example: previewWidth
     * 1000 and 4:3 give 750. width must not be zero.
     */
    public void setPreviewHeight(int width, int height) {
        previewHeight = previewWidth * height / width;
        invalidate();
    }

    /**
     * source to preview size
     * @param width
     * @param height
     * @param horizontalPadding
     */
    public void setSourceSize(int width, int height, int horizontalPadding) {
        // Landscape sources fit the width and portrait sources fit the height minus 100dp.
        // Example: 1920x1080 with base 1080 and padding 40 gives 1000 wide and 1000*1080/1920 =
        // 562 high.
        this.horizontalPadding = horizontalPadding;
        this.sourceWidth = width;
        this.sourceHeight = height;
        if (width >= height) {
            previewWidth = ScreenUtils.getScreenHeight(getContext()) - horizontalPadding * 2;
            previewHeight = previewWidth * height / width;
        } else {
            previewHeight = SystemScreenUtils.getSystemHeight() - dpToPx(100) - horizontalPadding * 2;
            previewWidth = previewHeight * width / height;
        }
        invalidate();
    }

    /**
     * Like setSourceSize, but it multiplies the full base value by scale with no padding, and it
     * leaves the source size and horizontalPadding unchanged.
     */
    public void setScale(int width, int height, float scale) {
        this.scale = scale;
        if (width >= height) {
            previewWidth = (int) (ScreenUtils.getScreenHeight(getContext()) * scale);
            previewHeight = previewWidth * height / width;
        } else {
            previewHeight = (int) ((SystemScreenUtils.getSystemHeight() - dpToPx(100)) * scale);
            previewWidth = previewHeight * width / height;
        }
        invalidate();
    }

    public void setRealRectHeight(int rectViewHeight) {
        this.realRectHeight = rectViewHeight;
        invalidate();
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    public void setIsPreView(boolean isPreView) {
        this.isPreview = isPreView;
        invalidate();
    }

    /**
     * The hole's left edge in view pixels, taken from the last draw pass.
     */
    public int getPreviewCropLeft() {
        return (int) leftRect.right;
    }

    public int getPreviewCropTop() {
        return (int) topRect.bottom;
    }

    public int getPreviewWidth() {
        return (int) (rightRect.left - leftRect.right);
    }

    public int getPreviewHeight() {
        return (int) (bottomRect.top - topRect.bottom);
    }

    /**
     * calculateRects must run first because every draw step reads the rectangles. The left bitmap
     * fills the hole before the corners, text and icons go over it, and the proxy comes last so it
     * covers everything.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (previewWidth > 0) {
            calculateRects();
            drawMask(canvas);
            drawLeftBitmap(canvas);
            drawCorners(canvas);
            drawText(canvas);
            drawCenterBitmap(canvas);
            drawBottomBitmap(canvas);
            if (rectViewProxy != null) {
                rectViewProxy.draw(canvas);
            }
        }
    }

    /**
     * Rounds to the nearest pixel: 100dp at density 2.625 gives 262.5 + 0.5, which truncates to
     * 263.
     */
    public final int dpToPx(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public RectF getTopRect() {
        return topRect;
    }

    public RectF getLeftRect() {
        return leftRect;
    }

    public RectF getRightRect() {
        return rightRect;
    }

    public RectF getBottomRect() {
        return bottomRect;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void drawMask(Canvas canvas) {
        // 绘制周围遮罩
        canvas.drawRect(topRect, maskPaint);
        // Nothing is painted over the hole between the four rectangles, so what lies beneath the
        // view shows through it.
        canvas.drawRect(leftRect, maskPaint);
        canvas.drawRect(rightRect, maskPaint);
        canvas.drawRect(bottomRect, maskPaint);
    }

    /**
     * Each corner is an L with 20px arms, placed on the hole's corners using the inner edges of
     * leftRect and rightRect.
     */
    public final void drawCorners(Canvas canvas) {

        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // 绘制四个角
        Path cornerPath = new Path();

        cornerPath.moveTo(leftRect.right + 20f, leftRect.top);
        cornerPath.lineTo(leftRect.right, leftRect.top);
        cornerPath.lineTo(leftRect.right, leftRect.top + 20f);
        canvas.drawPath(cornerPath, cornerPaint);

        cornerPath = new Path();
        cornerPath.moveTo(rightRect.left - 20f, rightRect.top);
        cornerPath.lineTo(rightRect.left, rightRect.top);
        cornerPath.lineTo(rightRect.left, rightRect.top + 20f);
        canvas.drawPath(cornerPath, cornerPaint);

        cornerPath = new Path();
        cornerPath.moveTo(leftRect.right + 20f, leftRect.bottom);
        cornerPath.lineTo(leftRect.right, leftRect.bottom);
        cornerPath.lineTo(leftRect.right, leftRect.bottom - 20f);
        canvas.drawPath(cornerPath, cornerPaint);

        cornerPath = new Path();
        cornerPath.moveTo(rightRect.left - 20f, rightRect.bottom);
        cornerPath.lineTo(rightRect.left, rightRect.bottom);
        cornerPath.lineTo(rightRect.left, rightRect.bottom - 20f);
        canvas.drawPath(cornerPath, cornerPaint);
    }

    public final void drawLeftBitmap(Canvas canvas) {
        // Stretches leftBitmap over the whole hole; a null source rectangle means the whole bitmap
        // is used.
        if (leftBitmap != null && previewWidth > 0 && previewHeight > 0) {
            int left = (int) leftRect.right;
            int top = (int) topRect.bottom;
            RectF rect = new RectF(left, top, left + previewWidth, top + previewHeight);
            canvas.drawBitmap(leftBitmap, null, rect, null);
        }
    }

    public final void drawCenterBitmap(Canvas canvas) {
        if (centerBitmap != null && iconWidth > 0 && iconHeight > 0) {
            // Centers the icon in the hole. Example: a hole 1000 wide starting at 40 with a
            // 600-wide icon gives left = 200 + 40 = 240.
            int left = (int) ((rightRect.left - leftRect.right - iconWidth) / 2 + leftRect.right);
            int top = (int) ((bottomRect.top - topRect.bottom - iconHeight) / 2 + topRect.bottom);
            RectF dst = new RectF(left, top, left + iconWidth, top + iconHeight);
            canvas.drawBitmap(centerBitmap, null, dst, maskPaint);
        }
    }

    public final void drawBottomBitmap(Canvas canvas) {
        // Drawn only when there is no leftBitmap and the view is not in preview mode. Its right
        // edge sits bottomOffsetX to the left of the hole's right edge, and its top sits
        // bottomOffsetY below the hole's top.
        if (leftBitmap == null && !isPreview && bottomBitmap != null && bottomBitmapWidth > 0 && bottomBitmapHeight > 0) {
            int left = (int) (rightRect.left - bottomOffsetX - bottomBitmapWidth);
            int top = (int) (topRect.bottom + bottomOffsetY);
            RectF dst = new RectF(left, top, left + bottomBitmapWidth, top + bottomBitmapHeight);
            canvas.drawBitmap(bottomBitmap, null, dst, maskPaint);
        }
    }

    public final void drawText(Canvas canvas) {
        if (!TextUtils.isEmpty(text)) {
            // The wrap width is the base value minus a 62dp inset on each side.
            int width = ScreenUtils.getScreenHeight(getContext()) - DensityUtils.dpToPx(getContext(), 62) * 2;

            int lineNum = getLineCount(text, width, textSize, 1);

            int left = DensityUtils.dpToPx(getContext(), 28);

            int right = DensityUtils.dpToPx(getContext(), 62);
            // The box ends 28dp above the hole and grows upward by textSize plus (10 + textSize)
            // for each extra line. Example: hole top 400, 28dp = 74, textSize 30 and 2 lines give
            // a bottom of 326 and a top of 326 − 40 − 30 = 256.
            float top = topRect.bottom - left - (lineNum - 1) * (10 + textSize) - textSize;
            int textViewMargin = DensityUtils.dpToPx(getContext(), 4);
            RectF rect = new RectF(right, top, ScreenUtils.getScreenHeight(getContext()) - right, topRect.bottom - left);
            if (rectViewProxy != null) {
                rectViewProxy.getBounds(rect);
            }
            StaticLayout staticLayout = new StaticLayout(
                    text,
                    textPaint,
                    (int) rect.width(),
                    Layout.Alignment.ALIGN_NORMAL,
                    1.0f,
                    textViewMargin,
                    true
            );
            canvas.save();
            textPaint.setTextAlign(Paint.Align.CENTER);
            // The paint is center-aligned, so the origin moves to the box's horizontal middle. The
            // vertical shift centers lineNum font heights inside the box.
            canvas.translate(rect.left + rect.width() / 2, rect.top + (rect.height() - getFontHeight(textPaint) * lineNum) / 2);
            staticLayout.draw(canvas);
            canvas.restore();
        }
    }

    public final float getFontHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Uses the full top-to-bottom extent, which is at least ascent plus descent.
        return fontMetrics.bottom - fontMetrics.top;
    }

    public final void calculateRects() {
        // 计算顶部、左侧、右侧、底部的Rect
        int viewHeight = realRectHeight == 0 ? getHeight() : realRectHeight;
        topRect = new RectF(0, 0, getWidth(), (viewHeight - previewHeight) / 2f + topOffset);
        leftRect = new RectF(0, (viewHeight - previewHeight) / 2f + topOffset, (getWidth() - previewWidth) / 2f, (viewHeight + previewHeight) / 2f + topOffset);
        rightRect = new RectF((getWidth() + previewWidth) / 2f, (viewHeight - previewHeight) / 2f + topOffset, getWidth(), (viewHeight + previewHeight) / 2f + topOffset);
        bottomRect = new RectF(0, (viewHeight + previewHeight) / 2f + topOffset, getWidth(), viewHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }
}
