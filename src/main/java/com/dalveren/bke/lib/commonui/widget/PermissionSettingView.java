/*
 * A full-size panel that lists permissions one row per entry, shows whether the app holds each
 * one, and opens the app's system details settings when a row is tapped. bindData sets the title
 * and subtitle and builds the rows from three parallel arrays. The callback receives the
 * permission of a tapped row, or false and null when the back icon is tapped. The callback field
 * is read at click time, so it can be set before or after bindData.
 */
package com.dalveren.bke.lib.commonui.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dalveren.bke.lib.commonui.R;
import com.dalveren.react_lib.core.DisplayUtils;

public class PermissionSettingView extends FrameLayout {

    /**
     * Kept for inflating rows, checking permissions and starting the settings activity.
     */
    private Context mContext;
    private TextView mTitleView;
    private TextView mSubTitleView;
    private LinearLayout mBtnLayout;

    private IBtnClickCallback mBtnClickCallback;

    public PermissionSettingView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PermissionSettingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PermissionSettingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public PermissionSettingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // Inflated without a parent and added with match-parent params, so the content fills this
        // frame.
        View contentView = LayoutInflater.from(context).inflate(R.layout.bke_permission_setting_view, null);
        addView(contentView, layoutParams);

        mBtnLayout = contentView.findViewById(R.id.layoutBtnContainer);

        mTitleView = contentView.findViewById(R.id.title);
        mSubTitleView = contentView.findViewById(R.id.description);

        // Looked up on this frame after addView, which requires the back icon to be inside the
        // inflated layout.
        findViewById(R.id.iv_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBtnClickCallback != null){
                    mBtnClickCallback.btnClick(false, null);
                }
            }
        });
    }

    /**
     * Rows are appended to the container without clearing it, so a second call adds a second set
     * of rows.
     */
    public void bindData(String title, String subTitle, String[] permissions, String[] deniedStr, String[] grantStr) {
        mTitleView.setText(title);
        mSubTitleView.setText(subTitle);
        // All three arrays must have the same length. With three permissions but only two denied
        // labels, the texts are still set but no rows are built.
        if (permissions.length != deniedStr.length || permissions.length != grantStr.length) {
            return;
        }

        for (int i = 0; i < permissions.length; i ++) {
            View btnLayout = LayoutInflater.from(mContext).inflate(R.layout.bke_permission_setting_btn_layout, null);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each row gets a 12dp gap above it and 4dp padding on every side, converted to
            // pixels.
            layoutParams.topMargin = DisplayUtils.dpToPx(mContext, 12.0F);
            int padding = DisplayUtils.dpToPx(mContext, 4.0F);
            btnLayout.setPadding(padding, padding, padding, padding);
            layoutParams.gravity = Gravity.CENTER;

            mBtnLayout.addView(btnLayout, layoutParams);

            ImageView iv = btnLayout.findViewById(R.id.accessImg);
            TextView tv = btnLayout.findViewById(R.id.btnAccess);

            // The permission state is read once while binding and is not refreshed when the user
            // returns from settings.
            int checkPermissionState = ContextCompat.checkSelfPermission(mContext, permissions[i]);
            iv.setVisibility(checkPermissionState == PackageManager.PERMISSION_GRANTED? VISIBLE : GONE);
            tv.setEnabled(checkPermissionState != PackageManager.PERMISSION_GRANTED);
            // A granted row is disabled and shows the check image with its grantStr label, so
            // tapping it does not open settings. A denied row stays enabled and shows its
            // deniedStr label.
            btnLayout.setEnabled(checkPermissionState != PackageManager.PERMISSION_GRANTED);
            tv.setText(checkPermissionState != PackageManager.PERMISSION_GRANTED? deniedStr[i] : grantStr[i]);
            // An effectively final copy of the loop index, so the anonymous listener can capture
            // it.
            int finalI = i;
            btnLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", mContext.getPackageName(), null)
                    );

                    // NEW_TASK lets startActivity work even when mContext is not an activity
                    // context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    mContext.startActivity(intent);

                    // The callback runs after the settings screen is requested and receives this
                    // row's permission.
                    if (mBtnClickCallback != null){
                        mBtnClickCallback.btnClick(true, permissions[finalI]);
                    }
                }
            });
        }
    }

    public interface IBtnClickCallback {
        /**
         * fromSettings is true for a row tap and false for the back icon, which passes a null
         * permission.
         */
        void btnClick(boolean fromSettings, String permission);
    }

    public void setBtnClickCallback(IBtnClickCallback btnClickCallback) {
        mBtnClickCallback = btnClickCallback;
    }
}
