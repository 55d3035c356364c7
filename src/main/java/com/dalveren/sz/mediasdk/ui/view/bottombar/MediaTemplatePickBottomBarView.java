/*
 * Shows a horizontal strip of template slots with a next button and a tip line, where each slot
 * holds one template rule and may also hold a picked media item. Template lists arrive through
 * setTemplateResources, and media fills or clears slots through insertMedia and removeMedia. After
 * each change the button's enabled look and its count label are recomputed from the adapter's
 * count of valid items. Taps inside the strip come back through the adapter listener callbacks and
 * are forwarded to the gallery manager, so that manager must be set before those events reach
 * anyone. The tip text depends on both mediaType and the number of slots, so it is rebuilt
 * whenever either of them changes.
 */
package com.dalveren.sz.mediasdk.ui.view.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.react_lib.core.MediaSelectionManager;
import com.dalveren.react_lib.core.FlagBits;
import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.react_lib.core.ThrottledClickListener;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.SSZMediaTemplateEntity;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.widget.CenterLayoutManager;

import java.util.List;
import java.util.Locale;

public class MediaTemplatePickBottomBarView extends RelativeLayout implements TemplateBottomBarAdapter.TemplateItemListener {

    public static final String TAG = "MediaTemplatePickBottom";

    /**
     * Bit flags that buildTipText tests through FlagBits to choose between the mixed, video-only
     * and photo wording.
     */
    public int mediaType;

    public RobotoTextView nextButton;

    public TextView tipText;

    public RecyclerView recyclerView;

    public SSZMediaGlobalConfig globalConfig;

    public MediaSelectionManager<MediaEditBottomBarEntity> galleryManager;

    public TemplateBottomBarAdapter adapter;

    public CenterLayoutManager layoutManager;

    public int lastSelectedIndex;

    public MediaTemplatePickBottomBarView(Context context){
        this(context, null);
    }

    public MediaTemplatePickBottomBarView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public MediaTemplatePickBottomBarView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Refreshes the tip at once because its wording depends on this value; the adapter already
     * exists because initView runs in the constructor.
     */
    public void setMediaType(int type){
        this.mediaType = type;
        tipText.setText(buildTipText());
    }

    /**
     * A null list is ignored, which leaves the old slots and button state in place. After the
     * replace, the tip and both button updates run again because the slot count and the filled
     * count may have changed.
     */
    public void setTemplateResources(List<SSZMediaTemplateEntity> list) {
        if(list == null){
            return;
        }
        adapter.replaceAll(list);
        adapter.notifyDataSetChanged();
        updateNextButtonState();
        updateNextButtonText();
        tipText.setText(buildTipText());
    }

    public void setGalleryManager(MediaSelectionManager<MediaEditBottomBarEntity> manager){
        this.galleryManager = manager;
    }

    public void setGlobalConfig(SSZMediaGlobalConfig config){
        this.globalConfig = config;
    }

    /**
     * Returns -1 when there is no adapter, the same value the adapter returns for a path it can't
     * find.
     */
    public int indexOfPath(String oriPath) {
        return adapter == null ? -1 : adapter.indexOfPath(oriPath);
    }

    /**
     * Builds a new entity that keeps the slot's existing rule and carries the given media, then
     * swaps it in place. The position must be an existing slot index, because createTemplateEntity
     * reads the current item at that index.
     */
    public void insertMedia(int position, SSZLocalMedia media){
        if(adapter != null){
            adapter.replaceAt(position, createTemplateEntity(position, media));
        }
        updateNextButtonState();
        updateNextButtonText();
    }

    /**
     * Finds the slot by the media's path rather than by the position argument, clears it, and
     * scrolls back to it so the emptied slot stays in view.
     */
    public void removeMedia(int position, SSZLocalMedia media){
        if(adapter != null){
            int index = adapter.indexOfPath(media.getPath());
            adapter.clearItem(index);
            updateNextButtonState();
            updateNextButtonText();
            scrollToPosition(index);
        }
    }

    /**
     * Only the rule is carried over from the current slot; everything else the old entity held is
     * replaced by the new media.
     */
    public final SSZMediaTemplateEntity createTemplateEntity(int index,  SSZLocalMedia media){
        SSZMediaTemplateEntity entity =  new SSZMediaTemplateEntity();
        entity.setData(media);
        entity.setRule(adapter.getItems().get(index).getRule());
        return entity;
    }

    public List<SSZMediaTemplateEntity> getBottomResourceList(){
        return adapter == null ? null : adapter.getItems();
    }

    /**
     * Only asks the gallery manager to reset; no OnTemplatePickListener method is called here.
     */
    public final void onNextClicked(){
        if(galleryManager != null){
            galleryManager.notifyReset();
        }
    }

    public final void enableNextButton() {
        nextButton.setEnabled(true);
        nextButton.setBackground(ResourceUtils.getDrawable(R.drawable.media_sdk_next_btn_selector));
        nextButton.setTextColor(ResourceUtils.getColor(R.color.white));
    }

    public final void disableNextButton() {
        nextButton.setEnabled(false);
        nextButton.setBackground(ResourceUtils.getDrawable(R.drawable.media_sdk_bg_color_gray_rect));
        nextButton.setTextColor(ResourceUtils.getColor(R.color.media_sdk_black_25));
    }

    /**
     * The button is enabled only when every slot counts as valid. For example, 3 valid out of 3
     * slots enables it and 2 out of 3 disables it; an empty list gives 0 == 0 and enables it.
     */
    public final void updateNextButtonState() {
        if (adapter != null) {
            boolean isFullSelected = adapter.countValidItems() == adapter.getItems().size();
            if (isFullSelected) {
                enableNextButton();
            } else {
                disableNextButton();
            }
        }
    }

    /**
     * With 2 filled slots the label reads the next string followed by " (2)"; with none it shows
     * the plain next string.
     */
    public void updateNextButtonText() {
        int selectedCount = adapter.countValidItems();
        if (selectedCount > 0) {
            nextButton.setText(String.format(Locale.getDefault(), "%1$s%2$s%3$d%4$s",
                    ResourceUtils.getString(R.string.media_sdk_btn_name_next), " (", selectedCount, ")"));
        } else {
            nextButton.setText(ResourceUtils.getString(R.string.media_sdk_btn_name_next));
        }
    }

    /**
     * Inflates into this layout, wires a throttled click on the next button, and starts the button
     * disabled. It then sets up the horizontal centering layout manager and the adapter, with this
     * view as the item listener; every other method relies on these fields.
     */
    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.media_sdk_layout_template_bottom_bar, this,  true);
        nextButton = view.findViewById(R.id.tv_pick_top_next);
        tipText = view.findViewById(R.id.tv_num_tip);
        nextButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                MediaTemplatePickBottomBarView.this.onNextClicked();
            }
        });
        nextButton.setText(ResourceUtils.getString(R.string.media_sdk_btn_name_next));
        disableNextButton();
        recyclerView = view.findViewById(R.id.rv_select_media);
        layoutManager = new CenterLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TemplateBottomBarAdapter(getContext());
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSelectClick(int position, SSZMediaTemplateEntity entity) {
        scrollToPosition(position);
        if(galleryManager != null){
            galleryManager.notifyAdded(position, entity.getData());
        }
    }

    @Override
    public void onRemoveClick(int position, SSZMediaTemplateEntity entity) {
        scrollToPosition(position);
        adapter.clearItem(position);
        if(galleryManager != null){
            galleryManager.notifyRemoved(position, entity.getData());
        }
        updateNextButtonText();
        updateNextButtonState();
    }

    @Override
    public void onPreviewClick(int position, SSZMediaTemplateEntity entity) {
        if(galleryManager != null){
            galleryManager.notifySelected(position, entity.getData());
        }
    }

    /**
     * An index of -1 is still passed to the adapter as the selection, but it skips the scroll.
     */
    public void selectTemplate(int index) {
        adapter.setSelectedPosition(index);
        if(-1 != index){
            scrollToPosition(index);
        }
    }

    /**
     * Smooth-scrolls using a fresh RecyclerView.State, then asks for a payload rebind of that slot
     * so only its partial state is redrawn.
     */
    public final void scrollToPosition(int index) {
        layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), index);
        // partial update payload
        adapter.notifyItemChanged(index, 101);
    }

    /**
     * Checks the both-flags case first, so mixed content never falls into the video-only branch;
     * any other value falls back to the photo wording. The slot count fills the format, so 5 slots
     * inserts 5.
     */
    public final String buildTipText(){
        if(FlagBits.hasBothFlags(mediaType)){
            return ResourceUtils.formatString(R.string.media_sdk_library_tip_template_media, adapter.getItems().size());
        } else if(FlagBits.isSecondFlagOnly(mediaType)){
            return ResourceUtils.formatString(R.string.media_sdk_library_tip_template_videos, adapter.getItems().size());
        }
        return ResourceUtils.formatString(R.string.media_sdk_library_tip_template_photos, adapter.getItems().size());
    }

    /**
     * Callback contract for template click, select, remove and done events; nothing in this class
     * calls it.
     */
    public interface OnTemplatePickListener{

        void onTemplateClickedEvent(int index, SSZMediaTemplateEntity entity);

        void onTemplateSelectedEvent(int index, SSZMediaTemplateEntity temp);

        void onTemplateRemovedEvent(int oldIndex, SSZMediaTemplateEntity entity);

        void onPickDone();

    }

}
