/*
 * Bottom-bar menu item (menu id 7) that adds music to video entries in the media editor. bindViews
 * wires the container's click to onMenuClick. onPrepareItem picks either a static add-music label
 * or the chosen track's scrolling title. refreshItem hides the item when isMenuEnabled rejects the
 * entity, which happens for any entity whose picture type does not start with "video".
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.ui.view.EditMediaParams;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickBottomMenuView;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickEditBottomBarView;
import com.dalveren.sz.mediasdk.ui.view.edit.EditLayer;
import com.dalveren.sz.mediasdk.ui.view.edit.MediaPickEditViewManager;

public class VideoEditBottomBar extends EditBottomBarPresenter {

    public LinearLayout container;
    public ImageView icon;
    public RobotoTextView label;

    /**
     * Keeps the views for later set*Content and refreshItem calls, and a null container gets no
     * listener. The click passes the inherited view field to onMenuClick, not the clicked View.
     */
    public void bindViews(LinearLayout container, ImageView icon, RobotoTextView label){
        this.container = container;
        this.icon = icon;
        this.label = label;

        if(this.container != null){
            this.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onMenuClick(VideoEditBottomBar.this.view);
                }
            });
        }
    }


    /**
     * Fixed label: no fading edge and an end ellipsis, so long text is cut with an ellipsis.
     */
    public void setStaticContent(int resId, int strId){
        if(icon != null){
            icon.setImageResource(resId);
        }

        if(label != null){
            label.setHorizontalFadingEdgeEnabled(false);
            label.setEllipsize(TextUtils.TruncateAt.END);
            label.setText(ResourceUtils.getString(strId));
        }
    }

    /**
     * Scrolling label: MARQUEE needs single-line mode. The text is set at once, and TextViewUtils
     * starts the marquee 500 ms later through the label's postDelayed.
     */
    public void setMarqueeContent(int resId, String content){
        if(icon != null){
            icon.setImageResource(resId);
        }

        if(label != null){
            label.setHorizontalFadingEdgeEnabled(true);
            label.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            label.setSingleLine(true);
            label.setText(content);
            label.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TextViewUtils.startMarquee(label);
                }
            }, 500);
        }

    }

    @Override
    public void onMenuClick(MediaPickBottomMenuView view){
        super.onMenuClick(view);

        // Only video entries act here beyond the base class. A ModeHolder(1) is posted on
        // EventBus2, the current layer opens its music panel, and an analytics event records the
        // job id, menu id, music state and one-based position.
        MediaEditBottomBarEntity entity = editor.getCurrentEntity();

        if(entity != null && entity.getPictureType().startsWith("video")){
            EditLayer currentLayer = editor.getCurrentEditLayer();
            EventBus2.getInstance().post(new ModeHolder(1));
            currentLayer.showMusicPanel(null, false);
            analytics.sendComplexEvent(
                    params.getJobId(),
                    "video",
                    getMenuId(),
                    true,
                    hasMusic(entity),
                    entity.getPosition() + 1
            );
        }
    }

    @Override
    public void refreshItem(MediaPickEditBottomBarView.MenuItem2 menuItem, MediaEditBottomBarEntity entity) {
        super.refreshItem(menuItem, entity);

        if(isMenuEnabled(entity)){
            if(container != null){
                container.setVisibility(View.VISIBLE);
            }
        }else{
            if(container != null){
                container.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPrepareItem(MediaPickEditBottomBarView.MenuItem2 menuItem, MediaEditBottomBarEntity entity) {
        super.onPrepareItem(menuItem, entity);

        // If anything is missing (entity, music info, path, or the file itself), the add-music
        // icon and text are shown. Otherwise the selected icon and a scrolling track title are
        // shown.
        if(entity == null
                || entity.getMusicInfo() == null
                || TextUtils.isEmpty(entity.getMusicInfo().musicPath)
                || !entity.getMusicInfo().isMusicFileExists()){
            setStaticContent(R.drawable.media_sdk_ic_music_unselected, R.string.media_sdk_btn_name_add_music);
        }else{
            setMarqueeContent(R.drawable.media_sdk_ic_music_selected, entity.getMusicInfo().getMusicTitle());
        }
    }

    public VideoEditBottomBar(Context context, MediaPickEditViewManager editManager, EditMediaParams params) {
        super(context, editManager, params);
    }

    @Override
    public int getMenuId() {
        return 7;
    }

    @Override
    public boolean isMenuEnabled(MediaEditBottomBarEntity currentEntity) {
        // Requires the base check plus a picture type starting with "video". refreshItem uses this
        // to hide the container.
        return super.isMenuEnabled(currentEntity)
                && currentEntity != null
                && currentEntity.getPictureType().startsWith("video");
    }

}
