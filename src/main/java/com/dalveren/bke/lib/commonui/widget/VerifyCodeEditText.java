/*
 * A six-slot code entry row fed by a digital keyboard view. Key presses append to or trim a shared
 * StringBuilder, and processInput redraws every slot from that buffer and fires the completion
 * listener once six characters are present. The bke_isPinCodeStyle attribute, read once in the
 * constructor, chooses between two layouts: dot images with scale animations for pin codes, or
 * per-character text boxes with the next empty box highlighted. In pin-code mode, completion waits
 * for the sixth dot's animation to end. When AppProxy reports logging enabled, attaching sets
 * FLAG_SECURE on the host activity unless it already had it, and detaching clears the flag again.
 */
package com.dalveren.bke.lib.commonui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.commonui.R;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.KeyboardInputActions;
import com.dalveren.react_lib.core.AesDecryptorV2;
import com.dalveren.react_lib.core.ThreadUtils2;

import java.lang.ref.WeakReference;
import java.util.Arrays;

/**
 * Verify Code Edit text用来展示密码输入框
 *  bke_isPinCodeStyle=true 密码框的各个Number不显示
 *  bke_isPinCodeStyle=false 显示plain text,密码框的各个Number显示
 */
public class VerifyCodeEditText extends RelativeLayout {
    private static final String TAG = "VerifyCodeEditText";
    /**
     * This is the fixed slot count: the constructor binds exactly six views, and onKeyAdd, setText
     * and setEncryptText cap the buffer at this length.
     */
    static public final int MAX_LEN = 6;

    public interface InputMode {
        int PLAIN_TEXT = 1;
        int PIN_CODE = 2;
    }

    /**
     * This is captured only when the context is not an Activity. It is held weakly, so getActivity
     * returns null once that activity has been collected.
     */
    private WeakReference<Activity> saveActivity = null;
    private ImageView[] imageViews;
    private TextView[] textViews;
    /**
     * Each flag becomes true after its dot starts the scale animation, and resets when that slot
     * empties, so refilling the slot animates it again.
     */
    private boolean[] isUseAnimations;
    private Context mContext;
    private int activeIndex = -1;//-1:空或被删除到0，0~5：已输入
    private OnCompleteInputListener listener = null;
    private View[] viewLines;
    private KeyboardDigitalNumView dbKeyboardNumView;
    private StringBuilder mInputTextBuilder = new StringBuilder();
    /**
     * This records whether FLAG_SECURE was already set when the view attached. When it is true,
     * setSecureFlag leaves the flag untouched in both directions.
     */
    private boolean curActivitySecure;
    private int type = InputMode.PLAIN_TEXT; //1 PLAIN_TEXT , 2 PIN_CODE

    public VerifyCodeEditText(Context context) {
        this(context, null);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        // Only the top visible activity at construction time is remembered.
        if (!(mContext instanceof Activity) && AppManager.getInstance().getVisibleTopActivity() != null) {
            saveActivity = new WeakReference<>(AppManager.getInstance().getVisibleTopActivity());
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerifyCodeEditText, 0, 0);
        // Only the pin-code attribute is read, and false or absent keeps PLAIN_TEXT.
        for (int i = 0; i < a.getIndexCount(); i++) {
            int attr = a.getIndex(i);
            if (attr
                    == R.styleable.VerifyCodeEditText_bke_isPinCodeStyle) {
                boolean isPinCodeInput;
                isPinCodeInput = a.getBoolean(attr, false);
                if (isPinCodeInput) {
                    type = InputMode.PIN_CODE;
                }
            }
        }

        if (type == InputMode.PIN_CODE) {
            inflate(context, R.layout.bke_view_verify_code, this);

            imageViews = new ImageView[MAX_LEN];
            imageViews[0] = (ImageView) findViewById(R.id.iv_verfiycode_0);
            imageViews[1] = (ImageView) findViewById(R.id.iv_verfiycode_1);
            imageViews[2] = (ImageView) findViewById(R.id.iv_verfiycode_2);
            imageViews[3] = (ImageView) findViewById(R.id.iv_verfiycode_3);
            imageViews[4] = (ImageView) findViewById(R.id.iv_verfiycode_4);
            imageViews[5] = (ImageView) findViewById(R.id.iv_verfiycode_5);
            isUseAnimations = new boolean[MAX_LEN];
            for (ImageView view : imageViews) {
                // Every dot starts inactive with a transparent background, whatever the layout
                // declares.
                view.setImageDrawable(getResources().getDrawable(R.drawable.bke_ic_verify_dot_unactive));
                view.setBackgroundColor(Color.TRANSPARENT);
            }
        } else {
            inflate(context, R.layout.bke_view_verify_code_plaintext, this);
            textViews = new TextView[MAX_LEN];
            textViews[0] = (TextView) findViewById(R.id.tv_verfiycode_0);
            textViews[1] = (TextView) findViewById(R.id.tv_verfiycode_1);
            textViews[2] = (TextView) findViewById(R.id.tv_verfiycode_2);
            textViews[3] = (TextView) findViewById(R.id.tv_verfiycode_3);
            textViews[4] = (TextView) findViewById(R.id.tv_verfiycode_4);
            textViews[5] = (TextView) findViewById(R.id.tv_verfiycode_5);
            // The first box starts highlighted because it is the next one to fill, which matches
            // processInput's i == length rule for an empty buffer.
            textViews[0].setBackgroundResource(R.drawable.bke_et_light_gray_border_orange);
        }
    }

    public String getText(){
        return mInputTextBuilder.toString();
    }

    public int getTextLength(){
        return mInputTextBuilder.length();
    }

    private Activity getActivity() {
        if (mContext instanceof Activity) {
            return (Activity) mContext;
        } else if (null != saveActivity && null != saveActivity.get()) {
            return saveActivity.get();
        }
        AdapterCore.getLogHandler().e(TAG, "Activity is null");
        return null;
    }

    private ScaleAnimation getScaleAnimation(float fromX, float toX, float fromY, float toY, ImageView imageView) {
        if (imageView == null) {
            AdapterCore.getLogHandler().e(TAG, "[getScaleAnimation] params invalid ~");
            return null;
        }

        // The pivot is passed as absolute pixels from the view's current pivot, so the dot scales
        // around that point.
        ScaleAnimation scaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY,
                imageView.getPivotX(), imageView.getPivotY());
        scaleAnimation.setDuration(200);
        // fillAfter keeps the end scale. The retract animation ends at 1.0, so the dot comes to
        // rest at its normal size.
        scaleAnimation.setFillAfter(true);

        return scaleAnimation;
    }

    private TranslateAnimation getTranslateAnimation(float xValue, int index) {
        if (index < 0) {
            AdapterCore.getLogHandler().e(TAG, "[getScaleAnimation] params invalid ~");
            return null;
        }
        TranslateAnimation translateAnimation;
        // The start delta is 1 px and the end delta is xValue px, both absolute. startOffset
        // staggers each step by 100 ms per index, so indices 0 to 3 start at 0, 100, 200 and 300
        // ms.
        translateAnimation = new TranslateAnimation(1.0f, xValue, 0f, 0f);
        translateAnimation.setDuration(100);
        translateAnimation.setStartOffset(index * 100L);
        return translateAnimation;
    }

    private void processInput() {
        int length = mInputTextBuilder.length();//输入密码的个数
        // activeIndex becomes -1 for an empty buffer and 5 for a full one.
        activeIndex = length - 1;
        boolean isNeedWait = false;
        for (int i = 0; i < MAX_LEN; i++) {
            if (type == InputMode.PIN_CODE) {
                if (i < length) {
                    imageViews[i].setImageDrawable(getResources().getDrawable(R.drawable.bke_ic_verify_dot_active));
                    // Empty slots reset isNeedWait to false, so after the loop it holds the result
                    // for slot 5 only. processScaleAnimation returns true whenever the index is
                    // valid, so a full pin code always defers the listener to that slot's
                    // animation.
                    isNeedWait = processScaleAnimation(i);
                } else {
                    imageViews[i].setImageDrawable(getResources().getDrawable(R.drawable.bke_ic_verify_dot_unactive));
                    if (isUseAnimations != null) {
                        isUseAnimations[i] = false;
                    }
                    isNeedWait = false;
                }
            } else {
                if (i < length) {
                    textViews[i].setText(String.valueOf(mInputTextBuilder.charAt(i)));
                } else {
                    textViews[i].setText("");
                }

                // Only the next empty box gets the orange border. With six characters, no i equals
                // 6, so all six boxes are plain.
                if (i == length) {
                    textViews[i].setBackgroundResource(R.drawable.bke_et_light_gray_border_orange);
                } else {
                    textViews[i].setBackgroundResource(R.drawable.bke_et_light_gray_no_border);
                }
            }
        }
        // In plain-text mode isNeedWait stays false, so a six-character entry reports completion
        // at once.
        if (null != listener && mInputTextBuilder.length() == MAX_LEN && !isNeedWait) {
            listener.onCompleteInput(this);
        }
    }

    private boolean processScaleAnimation(final int index) {
        if (imageViews == null || isUseAnimations == null || index >= MAX_LEN || index < 0) {
            AdapterCore.getLogHandler().e(TAG, "[processAnimation] params invalid ~");
            return false;
        }

        final ImageView imageView = imageViews[index];
        // A dot that has already animated is not animated again while it stays filled, so the
        // redraw after each key press animates only the newly filled slot.
        if (imageView != null && !isUseAnimations[index]) {
            imageView.clearAnimation();
            ScaleAnimation scaleExpandAnimation = getScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, imageView);
            final ScaleAnimation scaleRetractAnimation = getScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, imageView);
            if (scaleRetractAnimation == null || scaleExpandAnimation == null) {
                AdapterCore.getLogHandler().d(TAG, "getScaleAnimation is null ");
                return false;
            }

            scaleExpandAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The dot expands for 200 ms and then retracts for 200 ms, giving a 400 ms
                    // pop.
                    imageView.startAnimation(scaleRetractAnimation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            scaleRetractAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Only the sixth slot's retract end can report completion, and only if the
                    // buffer is still full then. Deleting during the pop therefore suppresses the
                    // report.
                    if (null != listener && mInputTextBuilder.length() == MAX_LEN && index + 1 == MAX_LEN) {
                        listener.onCompleteInput(VerifyCodeEditText.this);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            imageView.startAnimation(scaleExpandAnimation);
            isUseAnimations[index] = true;
        }
        return true;
    }

    public void setOnCompleteInputListener(@Nullable OnCompleteInputListener listener) {
        this.listener = listener;
    }

    //键盘和textview绑定输入
    public void bindWithKeyboardView(@NonNull KeyboardDigitalNumView keyboardNumView) {
        dbKeyboardNumView = keyboardNumView;
        dbKeyboardNumView.setKeyClickCallBack(new KeyboardBaseView.KeyClickListener() {
            @Override
            public void onKeyAdd(String s) {
                // A key that would push the buffer past six characters is dropped without a
                // redraw.
                if (mInputTextBuilder.length() + 1 <= MAX_LEN) {
                    mInputTextBuilder.append(s);

                    processInput();
                }
            }

            @Override
            public void onKeyDelete() {
                // Deleting from an empty buffer does nothing.
                if (mInputTextBuilder.length() > 0) {
                    mInputTextBuilder.deleteCharAt(mInputTextBuilder.length() - 1);

                    processInput();
                }
            }

            @Override
            public void onKeyConfirm() {
                KeyboardInputActions.deleteInput(this);
            }

            @Override
            public void onPopupDismiss() {
                KeyboardInputActions.clearInput(this);
            }

            @Override
            public void onKeyboardShow() {
                KeyboardInputActions.cancelInput(this);
            }

            @Override
            public void onKeyboardHide() {
                KeyboardInputActions.resetInput(this);
            }
        });
    }

    public void clearInputWithAnimation() {
        // The shake and reset only run in pin-code mode, because imageViews is null in plain-text
        // mode. Dots are handled right to left, and dot i resets after (5 - i) * 100 ms, so slot 5
        // resets at 0 ms and slot 0 at 500 ms.
        final ImageView[] imageViewsTemp = imageViews;
        if (imageViewsTemp != null) {
            int length = imageViewsTemp.length;
            for (int i = length - 1; i >= 0; i--) {
                final int position = i;
                final ImageView imageView = imageViewsTemp[i];
                if (imageView == null || imageView.getDrawable() == null) {
                    AdapterCore.getLogHandler().e(TAG, "[showErrorPinCodeAnimation] imageView is null ~");
                    // This returns from the whole method. Dots already handled keep their
                    // scheduled reset, but the buffer clear tied to slot 0 is never posted.
                    return;
                }
                final float offsetV1 = getResources().getDimension(R.dimen.bke_error_pin_animation_20_offset);
                float offsetV = offsetV1;
                int drawableWidth = imageView.getDrawable().getIntrinsicWidth();
                int imgWidth = imageView.getWidth();
                if (drawableWidth < imgWidth) {
                    // The offset is half the empty space beside the drawable. For example, a 40 px
                    // wide view with a 16 px drawable gives (40 - 16) / 2 = 12 px.
                    offsetV = (imgWidth - drawableWidth) / 2f;
                }
                // The offset is capped at the dimension value, so narrow padding gives a smaller
                // shake.
                float currentOffset = Math.min(offsetV, offsetV1);

                AnimationSet animationSet = new AnimationSet(true);
                // The four steps move +d, -2d, +2d and -d, which shakes the dot around its rest
                // position.
                animationSet.addAnimation(getTranslateAnimation(currentOffset, 0));
                animationSet.addAnimation(getTranslateAnimation(-2 * currentOffset, 1));
                animationSet.addAnimation(getTranslateAnimation(2 * currentOffset, 2));
                animationSet.addAnimation(getTranslateAnimation(-currentOffset, 3));

                imageView.startAnimation(animationSet);

                //延时设置drawable
                ThreadUtils2.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.bke_ic_verify_dot_unactive));
                        if (position == 0) {
                            // Only the slot-0 reset clears the buffer, and setText then runs
                            // processInput, which redraws every dot inactive and clears the
                            // animation flags.
                            setText("");
                        }
                    }
                }, (length - 1 - i) * 100L);
            }
        }
    }

    /**
     * The buffer is copied into a char array and passed to AesDecryptorV2.convertChars, and the
     * copy is then overwritten with '0'. An empty buffer returns "" without that call, and a
     * thrown exception is logged and also yields "".
     */
    public String getEncryptText() {
        int tmpLen = mInputTextBuilder.length();
        if (tmpLen == 0) {
            return "";
        }

        char[] text = new char[tmpLen];
        mInputTextBuilder.getChars(0, tmpLen, text, 0);

        String aesStr = "";
        try {
            aesStr = AesDecryptorV2.convertChars(text);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "encrypt pin failed", e);
        }
        // Only the local copy is overwritten; mInputTextBuilder still holds the entered
        // characters.
        Arrays.fill(text, '0');
        return aesStr;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Secure-window handling is gated on isEnableLogging; when it is false, the window flags
        // are never touched.
        if (AppProxy.getInstance().isEnableLogging()) {
            Activity activity = getActivity();
            if (activity != null) {
                // The existing flag is recorded before setting it, so detaching does not clear a
                // FLAG_SECURE that the view did not add.
                setCurActivitySecureFlag(activity);
                setSecureFlag(true, activity);
            } else {
                AdapterCore.getLogHandler().e(TAG, "onAttachedToWindow setSecureError");
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (AppProxy.getInstance().isEnableLogging()) {
            Activity activity = getActivity();
            if (activity != null) {
                setSecureFlag(false, activity);
            } else {
                AdapterCore.getLogHandler().e(TAG, "onDetachedFromWindow setSecureError");
            }
        }
    }

    private void setCurActivitySecureFlag(Activity activity) {
        if (activity != null) {
            curActivitySecure = (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
        }
    }

    private void setSecureFlag(boolean secure, Activity activity) {
        if (activity != null) {
            if (!curActivitySecure) {
                int mask = WindowManager.LayoutParams.FLAG_SECURE;
                int flag = secure ? WindowManager.LayoutParams.FLAG_SECURE : 0;
                AdapterCore.getLogHandler().d(TAG, secure ? "setFlag FLAG_SECURE" : "clearFlag FLAG_SECURE : " + activity);
                // With FLAG_SECURE as the mask, only that bit changes: it is set when secure is
                // true and cleared otherwise.
                activity.getWindow().setFlags(flag, mask);
            } else {
                AdapterCore.getLogHandler().d(TAG, "Activity has setSecure");
            }
        }
    }

    public void setEncryptText(String text) {
        // The buffer is replaced by the chars that AesDecryptorV2.encodeToChars returns for text,
        // keeping at most the first six, and that array is then overwritten with '0'. Null or
        // empty text, or an exception from encodeToChars, leaves the buffer empty.
        mInputTextBuilder.setLength(0);
        if(!TextUtils.isEmpty(text)){
            char[] textChar = null;
            try {
                textChar = AesDecryptorV2.encodeToChars(text);
                if(VerifyCodeEditText.MAX_LEN < textChar.length){
                    mInputTextBuilder.append(textChar, 0,VerifyCodeEditText.MAX_LEN);
                }else{
                    mInputTextBuilder.append(textChar);
                }
                Arrays.fill(textChar, '0');
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // processInput runs in every case, so the slots redraw, and a six-character result can
        // fire the completion listener.
        processInput();
    }

    public void setText(String text) {
        mInputTextBuilder.setLength(0);
        if (!TextUtils.isEmpty(text)) {
            // Longer input is truncated: "1234567" keeps "123456".
            if(VerifyCodeEditText.MAX_LEN < text.length()){
                mInputTextBuilder.append(text.substring(0, VerifyCodeEditText.MAX_LEN));
            }else{
                mInputTextBuilder.append(text);
            }
        }
        // The slots redraw even for empty input, which shows all of them as cleared.
        processInput();
    }

    public interface OnCompleteInputListener {
        void onCompleteInput(VerifyCodeEditText verifyCodeEditText);
    }
}
