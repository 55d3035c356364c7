/*
 * Shows a music authorization notice made of a description line and a tappable link line, both
 * inflated from one layout into this LinearLayout. Each constructor runs initView, which fills
 * both texts from string resources and attaches the click handler. A tap asks ServiceTermsUrls for
 * a terms URL keyed by jobId and opens it through IntentUtils.
 */
package com.dalveren.sz.mediasdk.music;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.react_lib.core.IntentUtils;
import com.dalveren.react_lib.core.ServiceTermsUrls;
import com.dalveren.sz.mediasdk.R;

public class SSZMediaMusicProtocol extends LinearLayout {
    public TextView contentText;
    public TextView authorizationText;
    /**
     * Read only when the link is tapped, so setJobId may be called at any time before that; it
     * stays null until set.
     */
    public String jobId;

    public SSZMediaMusicProtocol(Context context) {
        super(context);
        initView(context);
    }

    public SSZMediaMusicProtocol(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SSZMediaMusicProtocol(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // With attachToRoot true the layout's children are added inside this view and the returned
        // root is this view, so the lookups below search it.
        View root = LayoutInflater.from(context).inflate(R.layout.mediasdk_layout_music_authorization_protocol, this, true);
        contentText = root.findViewById(R.id.tv_content);
        authorizationText = root.findViewById(R.id.tv_authorization);
        contentText.setText(ResourceUtils.getString(R.string.media_sdk_music_localt_c_description));
        authorizationText.setText(ResourceUtils.getString(R.string.media_sdk_music_localt_c_url));
        authorizationText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = ServiceTermsUrls.getTermsUrl(jobId);
                IntentUtils.openUrl(getContext(), url);
            }
        });
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }
}
