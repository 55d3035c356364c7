package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A timeline action renders only inside its [start, end] range (ms in, µs on the timeline). */
@RunWith(RobolectricTestRunner.class)
public class SszMediaActionTest {
    @Test
    public void composedActionRendersInsideItsRange() {
        SszMediaAction action = new SszMediaAction.Builder().setComposed(true)
                .setStartTime(1000).setEndTime(2000).build();
        assertTrue(action.source instanceof DefaultVideoRenderer);
        assertTrue(action.initSurface(new RenderSurface.Builder().setAlignedWidth(16).setAlignedHeight(16).build()));
        assertEquals(-1, action.renderInAction(500_000));
        assertEquals(1_500_000, action.renderInAction(1_500_000));
        assertEquals(-1, action.renderInAction(2_500_000));
    }

    @Test
    public void plainActionDecodesThroughVideoSource() {
        SszMediaAction action = new SszMediaAction.Builder().setFilePath("/none.mp4")
                .setStartTime(0).setEndTime(1000).build();
        assertTrue(((FfmpegFallbackRender) action.source).delegate instanceof VideoSource);
        assertEquals(1_000_000, action.getDuration());
    }

    @Test
    public void aReusedBuilderGivesTheNextActionItsOwnRange() {
        SszMediaAction.Builder builder = new SszMediaAction.Builder().setFilePath("/none.mp4")
                .setStartTime(0).setEndTime(1000);
        builder.build();
        FfmpegFallbackRender render = (FfmpegFallbackRender) builder.setEndTime(3000).build().source;
        assertEquals(3_000_000, render.rangeEnd);
    }

    @Test
    public void fallbackRenderReportsASurfaceItsDecoderAccepted() throws Exception {
        FfmpegFallbackRender render = (FfmpegFallbackRender) new SszMediaAction.Builder()
                .setFilePath("/none.mp4").setStartTime(0).setEndTime(1000).build().source;
        render.delegate = new DefaultVideoRenderer.RenderChainBuilder().build();
        assertTrue(render.initSurface(new RenderSurface.Builder().setAlignedWidth(16).setAlignedHeight(16).build()));
    }
}
