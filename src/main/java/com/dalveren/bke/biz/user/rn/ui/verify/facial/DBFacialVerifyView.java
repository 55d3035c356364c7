package com.dalveren.bke.biz.user.rn.ui.verify.facial;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.dalveren.bke.biz.user.rn.module.scene.FacialData;
import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.biz.user.widget.CameraLayout;
import com.dalveren.react_lib.core.NativeCipher;
import com.otaliastudios.cameraview.CameraView;

/**
 * The RN facial verification view: the camera inside its progress ring, the face outline, the tips and the
 * interaction animation. Its helper runs the liveness session on the camera while the view is attached.
 */
public class DBFacialVerifyView extends FrameLayout {
    public enum OutLineStatus { STABLE, FLASH, ERROR }

    public interface Callback {
        void onFlashScene(DBFacialVerifyView view, @ColorInt int color);

        void onNext(DBFacialVerifyView view, FacialData facialData);
    }

    private final CameraLayout cameraLayout;
    private final CameraView cameraView;
    private final ImageView outline, tipsImage;
    private final TextView tipsTitle, tipsDesc;
    private final LottieAnimationView interaction;
    private final DBFacialVerifyHelper helper;

    public DBFacialVerifyView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.bke_layout_facial_verify_view, this, true);
        cameraLayout = findViewById(R.id.facial_camera_layout);
        cameraView = findViewById(R.id.facial_camera_view);
        outline = findViewById(R.id.iv_facial_outline);
        tipsImage = findViewById(R.id.iv_facial_tips);
        tipsTitle = findViewById(R.id.tv_facial_tips_title);
        tipsDesc = findViewById(R.id.tv_facial_tips_desc);
        interaction = findViewById(R.id.lav_facial_interaction);
        helper = new DBFacialVerifyHelper(this);
    }

    public DBFacialVerifyHelper getHelper() {
        return helper;
    }

    public void setCallback(Callback callback) {
        helper.setCallback(callback);
    }

    /** The switches go into the helper's parameters (the keys AuroraConfigUtils reads) for the next frame processor. */
    public void setEnableEyesCheck(boolean enable) {
        helper.getFacialParamMaps().put(NativeCipher.applyKey("131916171B13320E1305341F10141D", "vwwuwvwwv"), enable);
    }

    public void setEnableDeepFakeCheck(boolean enable) {
        helper.getFacialParamMaps().put(NativeCipher.applyKey("101917171B103110130531171E12361D10151E", "uwvuwuuuv"), enable);
    }

    public void setEnableInteraction(boolean enable) {
        helper.getFacialParamMaps().put(NativeCipher.applyKey("131914151A123F180313051414021E1918", "vwuwvwvvw"), enable);
    }

    public void changeOutLineStatus(OutLineStatus status) {
        outline.clearAnimation();
        outline.setImageResource(status == OutLineStatus.ERROR ? R.drawable.bke_ic_face_outline_red : R.drawable.bke_ic_face_outline);
        if (status == OutLineStatus.FLASH) {
            outline.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.bke_facial_flash));
        }
    }

    /** A null or empty config hides the interaction animation; any other plays it in a loop. */
    public void setInteractionJsonConfig(String jsonConfig) {
        if (TextUtils.isEmpty(jsonConfig)) {
            interaction.cancelAnimation();
            interaction.setVisibility(View.GONE);
            return;
        }
        interaction.setVisibility(View.VISIBLE);
        interaction.setAnimationFromJson(jsonConfig, null);
        interaction.setRepeatCount(LottieDrawable.INFINITE);
        interaction.playAnimation();
    }

    public void setTipsTitle(String text) {
        tipsTitle.setText(text);
    }

    public void setTipsTitleColor(@ColorInt int color) {
        tipsTitle.setTextColor(color);
    }

    public void setTipsDesc(String desc) {
        tipsDesc.setText(desc);
    }

    public void setTipsImage(Drawable drawable) {
        tipsImage.setImageDrawable(drawable);
    }

    public void startLoading() {
        cameraLayout.startLoading();
    }

    public void stopLoading() {
        cameraLayout.stopLoading();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        helper.initCameraView(cameraView);
    }

    @Override
    protected void onDetachedFromWindow() {
        helper.onDestroy();
        super.onDetachedFromWindow();
    }
}
