/*
 * Draws a scan-style overlay: a translucent mask covers the view except a centered hole, with
 * corner marks or a border around the hole, hint text and title above it, and optional logo,
 * footer, corner image, back arrow and looping Lottie animation. Sizing setters (setSourceSize,
 * setScale, setPreviewHeight) only set rectWidth and rectHeight. onDraw then calls layoutRects to
 * rebuild the four mask bands and the hole from the current view size, and every later draw step
 * and every crop or preview getter reads those bands. The band fields stay null until the first
 * onDraw with a positive rectWidth, so those getters are only usable after that draw. RectConfig
 * and HintBox are Gson-mapped holders for configuration values.
 */
package com.dalveren.bke.lib.media.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.IntDef;

import com.airbnb.lottie.LottieDrawable;
import com.google.gson.annotations.SerializedName;
import com.dalveren.react_lib.core.CanvasDrawable;
import com.dalveren.react_lib.core.DisplayUtils;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.react_lib.core.SystemScreenUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ExpandedRectView extends RectView{
    /**
     * Starting color of borderPaint. setCornerColor later recolors the paint but leaves this field
     * unchanged.
     */
    public int borderColor = Color.GREEN;
    /**
     * ARGB value with partial alpha, so whatever lies under the view stays visible through the
     * mask.
     */
    public int maskColor2 = 0x77000000;

    public int cornerColor2 = Color.WHITE;
    public int textColor2 = Color.WHITE;

    public Paint maskPaint2;
    public Paint cornerPaint2;
    public Paint borderPaint;
    public TextPaint textPaint2;

    /**
     * The four mask bands around the hole, recreated on every onDraw by layoutRects.
     */
    public RectF topRect2;
    public RectF leftRect2;
    public RectF rightRect2;
    public RectF bottomRect2;

    /**
     * Cleared at the start of each drawHintText. It ends as the topmost text box drawn in that
     * frame (the title if drawn, otherwise the hint text), or null, and it anchors the back arrow
     * and the animation.
     */
    public RectF hintRect;
    public RectF contentRect;

    /**
     * Shifts the hole and the mask down by this many pixels. setTopOffset does not invalidate, so
     * the change shows on the next draw.
     */
    public int topOffset2 = 0;
    public float widthRatio;

    public String hintText = "";
    public int hintTextSize = 30;
    public int cornerLength;
    public boolean showCornerLine = true;

    public int hintTextColor = Color.WHITE;
    public String hintTitle = "";
    public int hintTitleColor = Color.WHITE;
    public int hintTitleSize = 36;

    public Bitmap backArrowBitmap;
    public Bitmap footerBitmap;
    public LottieDrawable turnBackAnim;
    public boolean showBackAnim = false;

    /**
     * Size of the corner image and its offsets, in view pixels, scaled from source coordinates by
     * setBottomImage.
     */
    public int imageWidth;
    public int imageHeight;
    public int imageOffsetX;
    public int imageOffsetY;
    public Bitmap imageBitmap;
    public boolean isPreview2;
    /**
     * Source size from setSourceSize, used as the denominator when setBottomImage maps source
     * coordinates onto the hole.
     */
    public int srcWidth;
    public int srcHeight;
    public RectF holeRect;
    public boolean roundCorner;
    public float rectRadius = DisplayUtils.dpToPxSystem(5);
    public float rectBorderWidth = DisplayUtils.dpToPxSystem(2);
    public int rectBorderMode = MODE_RECT;

    public int logoHeight;
    public int logoWidth;
    public Bitmap logoBitmap;

    /**
     * Hole size in pixels. While rectWidth is zero or negative, onDraw draws nothing.
     */
    public int rectWidth;
    public int rectHeight;

    public int imageMargin;
    /**
     * When nonzero, used in place of getHeight() as the layout height in layoutRects.
     */
    public int realRectHeight2;

    public ExpandedRectView(Context context) {
        super(context);
        initPaints(context, null);
    }

    public ExpandedRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context, attrs);
    }

    public ExpandedRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context, attrs);
    }

    /**
     * Rounds to the nearest pixel with halves going up, e.g. 3dp at density 1.5 gives 4.5 + 0.5 =
     * 5.
     */
    private int dpToPx2(float dp) {
        float scale = this.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Turns a left margin into the right-edge offset that drawImage expects. Example: srcWidth
     * 1000, width 200, leftMargin 100 gives x = 700, so the image's left edge lands 100 source
     * units from the hole's left edge.
     */
    public void setImageLayout(int resID, int width, int height, int topMargin,
            int leftMargin) {
        int x = srcWidth - width - leftMargin;
        setBottomImage(resID, width, height, topMargin, x);
    }

    @Override
    public void setBottomImage(int resID, int width, int height, int offsetTop, int offsetLeft) {
        // Returns before setSourceSize has run. srcHeight is also a divisor below, so it must be
        // nonzero.
        if (srcWidth <= 0) return;
        imageBitmap = BitmapFactory.decodeResource(getResources(), resID);
        // Maps source units to hole pixels with truncating integer division, e.g. rectWidth 900,
        // srcWidth 1000, width 200 gives 180.
        imageWidth = rectWidth * width / srcWidth;
        imageHeight = rectHeight * height / srcHeight;
        imageOffsetX = rectWidth * offsetLeft / srcWidth;
        imageOffsetY = rectHeight * offsetTop / srcHeight;
        invalidate();
    }

    @Override
    public void setCenterImage(int resID, int width, int height, int offsetTop) {
        logoBitmap = BitmapFactory.decodeResource(getResources(), resID);
        // Square or landscape logos span the screen width minus offsetTop on both sides. Portrait
        // logos span the system height minus 100dp minus offsetTop twice. The other side keeps the
        // logo's aspect ratio.
        if (width >= height) {
            /* 横屏，屏幕宽度拉伸 */
            logoWidth = ScreenUtils.getScreenWidth(getContext()) -  offsetTop * 2;
            logoHeight = logoWidth * height / width;
        } else {
            logoHeight =  SystemScreenUtils.getSystemHeight() - dpToPx2(100) - offsetTop * 2;
            logoWidth = logoHeight * width / height;
        }
        invalidate();
    }

    @Override
    public int getCropWidth() {
        return ScreenUtils.getScreenWidth(getContext());
    }

    @Override
    public int getCropHeight() {
        return ScreenUtils.getScreenWidth(getContext());
    }

    public void setRectRadius(float rectRadius) {
        this.rectRadius = rectRadius;
    }

    public void setRectBorderMode(int rectBorderMode) {
        this.rectBorderMode = rectBorderMode;
    }

    public void setRectBorderWidth(float rectBorderWidth) {
        this.rectBorderWidth = rectBorderWidth;
        // Outside round mode the stroke width waits until setRoundCorner(true) applies it.
        if (roundCorner) {
            borderPaint.setStrokeWidth(rectBorderWidth);
        }
    }

    @Override
    public void setRealRectHeight(int realRectHeight2) {
        this.realRectHeight2 = realRectHeight2;
        invalidate();
    }

    public void setShowCornerLine(boolean showCornerLine) {
        this.showCornerLine = showCornerLine;
    }

    /**
     * Source-only marker listing the allowed rectBorderMode values.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MODE_NONE, MODE_RECT, MODE_ROUND})
    public @interface RectMode{}
    public static final int MODE_NONE = -1;
    public static final int MODE_RECT = 0;
    public static final int MODE_ROUND = 1;

    /**
     * Does not invalidate, so the new text appears on the next draw.
     */
    @Override
    public void setText(String text, int textSize, int textColor) {
        this.hintText = text;
        this.hintTextSize = textSize;
        this.hintTextColor = textColor;
    }

    public void setHintTitle(String text, int textSize, int textColor) {
        this.hintTitle = text;
        this.hintTitleSize = textSize;
        this.hintTitleColor = textColor;
    }

    /**
     * Fits the source aspect ratio into the screen minus 100dp of height, trimming marginDp from
     * each side of whichever axis limits the fit. marginDp is subtracted as given, without dp
     * conversion. Example: screen 1080x2400 with 100dp = 275px gives a parent of 1080x2125 (ratio
     * 0.508). A 4:3 source (1.333) is wider, so with margin 40 rectWidth = 1000 and rectHeight =
     * 750.
     */
    @Override
    public void setSourceSize(int width, int height,int marginDp) {
        this.imageMargin = marginDp;
        this.srcWidth = width;
        this.srcHeight = height;
        int parentWidth = ScreenUtils.getScreenWidth(getContext());
        int parentHeight = ScreenUtils.getScreenHeight(getContext()) - DisplayUtils.dpToPx(getContext(), 100);
        float scaleWidth = width / (float) height;
        float scaleParent = parentWidth / (float) parentHeight;
        if (scaleWidth > scaleParent) {
            rectWidth = parentWidth - marginDp * 2;
            rectHeight = rectWidth * height / width;
        } else {
            rectHeight = parentHeight - marginDp * 2;
            rectWidth = rectHeight * width / height;
        }
        invalidate();
    }

    @Override
    public void setScale(int width, int height, float widthRatio) {
        this.widthRatio = widthRatio;
        if (width >= height) {
            /* 横屏，屏幕宽度拉伸 */
            rectWidth = (int) (ScreenUtils.getScreenWidth(getContext()) * widthRatio);
            rectHeight = rectWidth * height / width;
        } else {
            rectHeight = (int) ((SystemScreenUtils.getSystemHeight() - dpToPx2(100)) * widthRatio);
            rectWidth = rectHeight * width / height;
        }
        invalidate();
    }

    @Override
    public void setPreview(Bitmap bitmap) {

    }

    @Override
    public void setShowError(boolean showError) {
    }

    @Override
    public void setPreviewHeight(int width, int height) {
        // Keeps the current rectWidth and derives the height from the given aspect. width must be
        // nonzero.
        rectHeight = rectWidth * height / width;
        invalidate();
    }

    @Override
    public void setTopOffset(int topOffset) {
        this.topOffset2 = topOffset;
    }

    @Override
    public RectF getTopRect() {
        return topRect2;
    }

    @Override
    public RectF getLeftRect() {
        return leftRect2;
    }

    @Override
    public RectF getRightRect() {
        return rightRect2;
    }

    @Override
    public RectF getBottomRect() {
        return bottomRect2;
    }

    public void setBackArrowBitmap(Bitmap bitmap) {
        backArrowBitmap = bitmap;
        invalidate();
    }

    @Override
    public void setCornerColor(int cornerColor2) {
        this.cornerColor2 = cornerColor2;
        cornerPaint2.setColor(cornerColor2);
        borderPaint.setColor(cornerColor2);
    }

    @Override
    public void setMaskColor(int maskColor) {
        this.maskColor2 = maskColor;
        maskPaint2.setColor(maskColor);
    }

    /**
     * The preview bounds are the hole itself, taken from the bands of the last draw.
     */
    @Override
    public int getPreviewWidth() {
        return (int) (rightRect2.left - leftRect2.right);
    }

    @Override
    public int getPreviewHeight() {
        return (int) (bottomRect2.top - topRect2.bottom);
    }

    @Override
    public int getPreviewCropLeft() {
        return (int) leftRect2.right;
    }

    @Override
    public int getPreviewCropTop() {
        return (int) topRect2.bottom;
    }

    @Override
    public int getCropLeft() {
        return 0;
    }

    /**
     * Places the screen-wide crop square so that it is vertically centered on the hole. Example:
     * hole top 600, hole height 800, width 1080 gives 600 - 140 = 460, so the square spans 460 to
     * 1540, centered at 1000 like the hole.
     */
    @Override
    public int getCropTop() {
        int width = ScreenUtils.getScreenWidth(getContext());
        int height = (int) (bottomRect2.top - topRect2.bottom);
        if (width > height) {
            return (int) (topRect2.bottom - (width - height) /2f);
        } else {
            return (int) (topRect2.bottom + (height - width) /2f);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Until a sizing setter runs, no bands are built and nothing is drawn.
        if (rectWidth <= 0) {
            return;
        }
        // Must run first because every later step reads the bands. drawHintText must also precede
        // drawBackArrow, which uses the hintRect it sets.
        layoutRects();
        drawMaskOutsideHole(canvas);
        drawFooter(canvas);
        if (showCornerLine) {
            drawCornerLines(canvas);
        }
        drawHintText(canvas);
        drawLogo(canvas);
        drawImage(canvas);
        if (rectViewProxy != null) {
            rectViewProxy.draw(canvas);
        }
        drawBackArrow(canvas);
    }

    @Override
    public void setRectViewProxy(CanvasDrawable rectViewProxy) {
        this.rectViewProxy = rectViewProxy;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void setIsPreView(boolean isPreview) {
        this.isPreview2 = isPreview;
        invalidate();
    }

    /**
     * The bands tile the layout height around a centered hole. Example: width 1080, height 2000,
     * hole 900x600, offset 0 gives top band 0 to 700, left band x 0 to 90, right band x 990 to
     * 1080, bottom band 1300 to 2000, and hole (90, 700, 990, 1300).
     */
    private void layoutRects() {
        int parentWidth = getWidth();

        int parentHeight2 = realRectHeight2 == 0? getHeight(): realRectHeight2;

        int topRectTop = topOffset2;
        int topRectLeft = 0;
        int topRectRight = parentWidth;
        // topOffset2 moves the hole down, but the bottom band still ends at parentHeight2, so the
        // bottom band shrinks by the same amount.
        int topRectBottom = (int) ((parentHeight2 - rectHeight) / 2f + topOffset2);
        topRect2 = new RectF(topRectLeft, topRectTop, topRectRight, topRectBottom);

        int leftRectTop = topRectBottom;
        int leftRectLeft = 0;
        int leftRectRight = (int) ((parentWidth - rectWidth) / 2f);
        int leftRectBottom = (int) ((parentHeight2 + rectHeight) / 2f + topOffset2);
        leftRect2 = new RectF(leftRectLeft, leftRectTop, leftRectRight, leftRectBottom);

        int rightRectTop = topRectBottom;
        int rightRectRight = parentWidth;
        int rightRectLeft = (int) ((parentWidth + rectWidth) / 2f);
        int rightRectBottom = leftRectBottom;
        rightRect2 = new RectF(rightRectLeft,rightRectTop,rightRectRight,rightRectBottom);

        int bottomRectTop = leftRectBottom;
        int bottomRectLeft = 0;
        int bottomRectRight = parentWidth;
        int bottomRectBottom = parentHeight2;
        bottomRect2 = new RectF(bottomRectLeft,bottomRectTop,bottomRectRight,bottomRectBottom);

        int contentTop = topOffset2;
        int contentRight = parentWidth;
        int contextBottom = parentHeight2;
        // The mask area runs from topOffset2 to the layout bottom. Nothing is masked above
        // topOffset2.
        contentRect = new RectF(0,contentTop, contentRight, contextBottom);
        holeRect = new RectF( leftRectRight, topRectBottom,
                rightRectLeft, leftRectBottom);
    }

    private void drawMaskOutsideHole(Canvas canvas) {
        canvas.save();
        Path path = new Path();
        if (roundCorner) {
            path.addRoundRect(holeRect, rectRadius, rectRadius, Path.Direction.CW);
        } else {
            path.addRect(holeRect, Path.Direction.CW);
        }
        // DIFFERENCE removes the hole, rounded when roundCorner is set, from the clip. The
        // surrounding save/restore keeps this clip from affecting later draw steps.
        canvas.clipPath(path, Region.Op.DIFFERENCE);
        /* 绘制半透明背景 */
        canvas.drawRect(contentRect , maskPaint2);
        canvas.restore();
    }

    /**
     * In rectangle mode, draws four L-shaped marks at the hole corners. Each mark starts
     * cornerLength along the horizontal edge, turns at the corner and runs cornerLength along the
     * vertical edge. The marks use borderPaint.
     */
    private void drawCornerLines(Canvas canvas) {
        if (roundCorner) {
            drawRoundBorder(canvas);
            return;
        }
        Path path;
        path = new Path();
        path.moveTo(leftRect2.right + cornerLength, leftRect2.top);
        path.lineTo(leftRect2.right, leftRect2.top);
        path.lineTo(leftRect2.right,  leftRect2.top + cornerLength);
        canvas.drawPath(path, borderPaint);

        path = new Path();
        path.moveTo(rightRect2.left - cornerLength,  rightRect2.top);
        path.lineTo(rightRect2.left, rightRect2.top);
        path.lineTo(rightRect2.left, rightRect2.top + cornerLength);
        canvas.drawPath(path, borderPaint);

        path = new Path();
        path.moveTo(leftRect2.right + cornerLength, leftRect2.bottom);
        path.lineTo(leftRect2.right, leftRect2.bottom);
        path.lineTo(leftRect2.right, leftRect2.bottom - cornerLength);
        canvas.drawPath(path, borderPaint);

        path = new Path();
        path.moveTo(rightRect2.left - cornerLength,  rightRect2.bottom);
        path.lineTo(rightRect2.left, rightRect2.bottom);
        path.lineTo(rightRect2.left, rightRect2.bottom - cornerLength);
        canvas.drawPath(path, borderPaint);
    }

    /**
     * Centers the logo in the hole. When the logo is larger than the hole, the start offsets go
     * negative and the logo extends past the hole.
     */
    private void drawLogo(Canvas canvas) {
        if (logoBitmap == null  || logoWidth <= 0 || logoHeight <= 0) {
            return;
        }
        float rectLeft = leftRect2.right;
        float rectRight = rightRect2.left;
        int rectWidth = (int) (rectRight - rectLeft);
        int startX = (int) (rectLeft + (rectWidth - logoWidth) / 2f);

        float rectTop = topRect2.bottom;
        float rectBottom = bottomRect2.top;
        int rectHeight = (int) (rectBottom - rectTop);
        int startY = (int) (rectTop + (rectHeight - logoHeight) / 2f);
        RectF destRect = new RectF(startX, startY, startX + logoWidth, startY + logoHeight);
        canvas.drawBitmap(logoBitmap, null, destRect, maskPaint2);
    }

    /**
     * Offsets the rectangle by half the stroke width so the stroke lies entirely outside the hole,
     * or entirely inside it in MODE_ROUND. The radius moves by the same amount so the curve stays
     * concentric with the mask's rounded clip. Example: width 6, radius 15 gives the hole grown by
     * 3 with radius 18, or in MODE_ROUND shrunk by 3 with radius 12.
     */
    public final void drawRoundBorder(Canvas canvas) {

        Path leftPath = new Path();

        float bottomLeft = bottomRect2.top;
        float topRight = topRect2.bottom;
        float widthOffset = rectBorderWidth / 2;
        if (MODE_ROUND == rectBorderMode) {
            widthOffset = -widthOffset;
        }
        RectF rect = new RectF(leftRect2.right - widthOffset, topRight- widthOffset,
                rightRect2.left + widthOffset, bottomLeft + widthOffset);
        float radius = rectRadius + widthOffset;
        leftPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.drawPath(leftPath, borderPaint);
    }

    /**
     * Border stroke starts at 3.8dp and is replaced by rectBorderWidth once round corners are
     * enabled. Text is center-aligned, so drawHintText translates to each box's horizontal center.
     */
    private void initPaints(Context context, AttributeSet attrs) {
        maskPaint2 = new Paint();
        maskPaint2.setColor(maskColor2);// 指定方框外部颜色
        maskPaint2.setStyle(Paint.Style.FILL);
        maskPaint2.setAntiAlias(true);

        borderPaint = new Paint();
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(DisplayUtils.dpToPxSystem(3.8f));
        borderPaint.setAntiAlias(true);

        textPaint2 = new TextPaint();
        textPaint2.setColor(textColor2);
        textPaint2.setAntiAlias(true);
        textPaint2.setTextSize(hintTextSize);
        textPaint2.setTypeface(Typeface.create("Regular", Typeface.NORMAL));
        textPaint2.setTextAlign(Paint.Align.CENTER);

        cornerPaint2 = new Paint();
        cornerPaint2.setColor(cornerColor2);
        cornerPaint2.setStyle(Paint.Style.STROKE);
        cornerPaint2.setStrokeWidth(2);
        maskPaint2.setAntiAlias(true);

        cornerLength = DisplayUtils.dpToPxSystem(20);
    }

    /**
     * Stacks the boxes upward from the hole: hint text 40dp above the hole top, the title 24dp
     * above the hint box, and the animation 100dp above the topmost box. The title and the
     * animation are only drawn when a box below them was drawn.
     */
    private void drawHintText(Canvas canvas) {
        hintRect = null;
        if (!TextUtils.isEmpty(hintText)) {
            int bottomMargin = DisplayUtils.dpToPx(getContext(), 40);
            int leftMargin = DisplayUtils.dpToPx(getContext(), 45);
            // The right edge is the screen width minus 45dp and the layout width is the screen
            // width minus 90dp, so the box has equal 45dp margins. Example: screen 1080 with 45dp
            // = 124 gives a box from 124 to 956 and a layout 832 wide.
            int screenWidth = ScreenUtils.getScreenWidth(getContext()) - leftMargin;
            int lineSpace = DisplayUtils.dpToPx(getContext(), 4);

            textPaint2.setTextSize(hintTextSize);
            textPaint2.setColor(hintTextColor);
            StaticLayout layout = new StaticLayout(hintText, textPaint2,
                    screenWidth - leftMargin, Layout.Alignment.ALIGN_NORMAL, 1.0F, lineSpace, true);
            // Estimated box height: one text size plus text size + 10 for each extra line, e.g.
            // size 30 with 3 lines gives 30 + 2 * 40 = 110.
            int rectHeight = hintTextSize + (layout.getLineCount() -1 ) * (hintTextSize + 10);
            RectF rect = new RectF(leftMargin, topRect2.bottom - bottomMargin- rectHeight,
                    screenWidth, topRect2.bottom - bottomMargin);

            if (rectViewProxy != null) {
                // The box is passed to the proxy's getBounds before it is used for drawing.
                rectViewProxy.getBounds(rect);
            }

            canvas.save();
            // With center alignment the layout draws each line around x = 0, so translating to the
            // box center centers the text. The vertical shift centers the lines, measured by full
            // font height, within the estimated box.
            canvas.translate(rect.left + rect.width() / 2f,
                    rect.top + (rect.height() - layout.getLineCount() * measureTextHeight(textPaint2)) / 2f);
            layout.draw(canvas);
            canvas.restore();
            hintRect = rect;
        }

        if (!TextUtils.isEmpty(hintTitle) && hintRect != null) {
            int bottomMargin = DisplayUtils.dpToPx(getContext(), 24);
            int lineSpace = DisplayUtils.dpToPx(getContext(), 4);

            textPaint2.setTextSize(hintTitleSize);
            textPaint2.setColor(hintTitleColor);
            // The title layout and its box span the full screen width.
            StaticLayout layout = new StaticLayout(hintTitle, textPaint2,
                    ScreenUtils.getScreenWidth(getContext()), Layout.Alignment.ALIGN_NORMAL, 1.0F, lineSpace, true);
            int rectHeight = hintTitleSize + (layout.getLineCount() -1 ) * (hintTitleSize + 10);
            RectF rect = new RectF(0, hintRect.top - bottomMargin - rectHeight,
                    ScreenUtils.getScreenWidth(getContext()), hintRect.top - bottomMargin);
            canvas.save();
            textPaint2.setTextAlign(Paint.Align.CENTER);
            canvas.translate(rect.left + rect.width() / 2f,
                    rect.top + (rect.height() - layout.getLineCount() * measureTextHeight(textPaint2)) / 2f);
            layout.draw(canvas);
            canvas.restore();
            hintRect = rect;
        }

        if (turnBackAnim != null && showBackAnim && hintRect != null) {
            canvas.save();
            float top = hintRect.top - DisplayUtils.dpToPx(getContext(), 100);
            // Centers a 100dp-wide drawable horizontally, which matches the bounds that
            // setBackAnimEnabled gives the animation.
            canvas.translate((ScreenUtils.getScreenWidth(getContext()) - DisplayUtils.dpToPx(getContext(), 100)) / 2, top);
            turnBackAnim.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Full line extent from the top to the bottom font metric, larger than ascent plus descent
     * alone.
     */
    private float measureTextHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return fontMetrics.bottom - fontMetrics.top;
    }

    public final int countWrappedLines(final String txt, int width, int top, int line, int textSize) {
        final String remain = txt.substring(
                textPaint2.breakText(txt, 0,
                        txt.length(), true, width, null));
        int lineSpace = DisplayUtils.dpToPx(getContext(), 4);
        final int lineHeight = textSize + lineSpace;
        if (remain.length() > 0) {
            return countWrappedLines(remain, width, top + lineHeight, line + 1, textSize);
        } else {
            return line;
        }
    }

    /**
     * Drawn only with no footer and outside preview mode. The image is anchored to the hole's
     * top-right: imageOffsetX is measured leftward from the hole's right edge and imageOffsetY
     * downward from its top.
     */
    private void drawImage(Canvas canvas) {
        if (footerBitmap == null && !isPreview2) {
            if (imageBitmap == null || imageWidth <= 0 || imageHeight <= 0) {
                return;
            }
            int startX = (int) (rightRect2.left - imageOffsetX - imageWidth);
            int startY = (int) (topRect2.bottom + imageOffsetY);
            RectF destRect = new RectF(startX, startY, startX + imageWidth, startY + imageHeight);
            canvas.drawBitmap(imageBitmap, null, destRect, maskPaint2);
        }
    }

    /**
     * Does not invalidate. Switching back to false leaves the border stroke width as it was.
     */
    public void setRoundCorner(boolean roundCorner) {
        if (roundCorner) {
            borderPaint.setStrokeWidth(rectBorderWidth);
        }
        this.roundCorner = roundCorner;
    }

    /**
     * Stretches the footer bitmap to exactly fill the hole, using no paint.
     */
    private void drawFooter(Canvas canvas) {
        if (footerBitmap == null) {
            return;
        }
        if (rectWidth <= 0 || rectHeight <= 0) {
            return;
        }
        int startX = (int) leftRect2.right;
        int startY = (int) topRect2.bottom;
        RectF destRect = new RectF(startX, startY, startX + rectWidth, startY + rectHeight);
        canvas.drawBitmap(footerBitmap, null, destRect, null);
    }

    /**
     * Centers the arrow horizontally with its bottom 20dp above hintRect, which drawHintText set
     * earlier in the same frame.
     */
    public final void drawBackArrow(Canvas canvas) {
        int top = DisplayUtils.dpToPx(getContext(), 20);
        if (hintRect == null || backArrowBitmap== null) {
            return;
        }
        int startX = ScreenUtils.getScreenWidth(getContext()) / 2 - backArrowBitmap.getWidth() / 2;
        int startY = (int) (hintRect.top - top - backArrowBitmap.getHeight());
        RectF destRect = new RectF(startX, startY, startX + backArrowBitmap.getWidth(), startY + backArrowBitmap.getHeight());
        canvas.drawBitmap(backArrowBitmap, null, destRect, maskPaint2);
    }

    /**
     * Redraws on every animation frame so the Lottie drawable advances on screen.
     */
    private void onBackAnimUpdate(ValueAnimator animation) {
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes on attach and pauses on detach, so the animation does not run while the view is
        // off-window.
        if (turnBackAnim != null && !turnBackAnim.isAnimating()) {
            turnBackAnim.resumeAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (turnBackAnim != null) {
            turnBackAnim.pauseAnimation();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Builds the drawable only once. Disabling it afterward just hides it, and it keeps running.
     * The composition is loaded synchronously from assets on the calling thread. The drawable is
     * scaled to 100dp wide with its aspect kept, e.g. intrinsic 200x300 with 100dp = 275px gives
     * scale 1.375 and bounds 275x413.
     */
    public void setBackAnimEnabled(boolean isEnabled) {
        showBackAnim = isEnabled;
        if (isEnabled && turnBackAnim == null) {
            turnBackAnim = new LottieDrawable();
            turnBackAnim.enableMergePathsForKitKatAndAbove(true);
            turnBackAnim.setCallback(this);
            Context applicationContext = getContext().getApplicationContext();
            LottieResult<LottieComposition> result = LottieCompositionFactory.fromAssetSync(applicationContext, "bke_turn_back_anim.json");
            turnBackAnim.setComposition(result.getValue());
            turnBackAnim.setRepeatCount(LottieDrawable.INFINITE);
            int intrinsicWidth = turnBackAnim.getIntrinsicWidth();
            if (intrinsicWidth != 0) {
                float scale = (float) DisplayUtils.dpToPxSystem(100) / intrinsicWidth;
                turnBackAnim.setBounds(0, 0, Math.round(intrinsicWidth * scale), Math.round(turnBackAnim.getIntrinsicHeight() * scale));
            }
            turnBackAnim.addAnimatorUpdateListener(this::onBackAnimUpdate);
            turnBackAnim.start();
        }
        invalidate();
    }

    /**
     * Gson-mapped overlay settings. Sizes are in dp, and ratioWidth and ratioHeight give the
     * hole's aspect ratio.
     */
    public static class RectConfig {
        @SerializedName("rectRadiusDp")
        public int rectRadiusDp;
        @SerializedName("rectBorderWidthDp")
        public int rectBorderWidthDp;
        @SerializedName("rectBorderMode")
        public int rectBorderMode;
        @SerializedName("marginDp")
        public int marginDp;
        @SerializedName("hintTitle")
        public String hintTitle;
        @SerializedName("hintText")
        public String hintText;
        // 宽、高比
        @SerializedName("ratioWidth")
        public int ratioWidth;
        @SerializedName("ratioHeight")
        public int ratioHeight;

        @SerializedName("hintBox")
        public HintBox hintBox;
    }

    /**
     * 提示框
     */
    public static class HintBox {
        /**
         * Size, margins and drawable resource of the hint image box.
         */
        @SerializedName("width")
        public int width;
        @SerializedName("height")
        public int height;
        @SerializedName("leftMargin")
        public int leftMargin;
        @SerializedName("topMargin")
        public int topMargin;
        @SerializedName("resId")
        public int resId;

        public HintBox(int width, int height, int leftMargin, int topMargin, int resId) {
            this.width = width;
            this.height = height;
            this.leftMargin = leftMargin;
            this.topMargin = topMargin;
            this.resId = resId;
        }
    }
}
