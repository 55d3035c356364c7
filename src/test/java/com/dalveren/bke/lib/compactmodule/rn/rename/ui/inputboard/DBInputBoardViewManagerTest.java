package com.dalveren.bke.lib.compactmodule.rn.rename.ui.inputboard;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.inputboard.InputBoardView;
import com.dalveren.react_lib.core.AppProxy;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GAInputBoard: the board's action grid hands photo, camera and file picks to the host's callback. */
@RunWith(RobolectricTestRunner.class)
public class DBInputBoardViewManagerTest {
    public static class Host extends BaseActivity {
        @Override public int initContentViewId() { return id.co.zennevik.digitalbank.R.layout.activity_webproxy; }
    }

    @Test
    public void theBoardsActionItemsReachTheHostsPickers() {
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        List<String> asked = new ArrayList<>();
        DBInputBoardViewManager manager = new DBInputBoardViewManager(new ReactApplicationContext(RuntimeEnvironment.getApplication()),
                new DBInputBoardViewManager.IInputBoardProcessCallback() {
                    @Override public void toChooseFile(ThemedReactContext c) { asked.add("file"); }
                    @Override public void toSelectPhotos(ThemedReactContext c) { asked.add("photos"); }
                    @Override public void toTakePhoto(ThemedReactContext c) { asked.add("camera"); }
                });
        InputBoardView board = manager.createViewInstance(new ThemedReactContext(new ReactApplicationContext(host), host));
        RecyclerView.Adapter adapter = board.recyclerView.getAdapter();
        assertEquals(3, adapter.getItemCount());
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder item = adapter.createViewHolder(board.recyclerView, 0);
            adapter.bindViewHolder(item, i);
            item.itemView.performClick();
        }
        assertEquals(List.of("photos", "camera", "file"), asked);
    }
}
