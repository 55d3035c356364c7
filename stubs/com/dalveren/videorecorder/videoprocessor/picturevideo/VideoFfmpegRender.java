// Stand-in for the native FFmpeg video renderer (native engine code, not in the tree): renders nothing, init reports failure.
package com.dalveren.videorecorder.videoprocessor.picturevideo;

import com.dalveren.react_lib.core.BaseTextureRenderer;
import com.dalveren.react_lib.core.RenderSurface;
import com.dalveren.react_lib.core.VideoRenderer;

import java.util.List;

public class VideoFfmpegRender implements VideoRenderer {
  public String filePath;

  @Override public long getDuration() { return 0; }
  @Override public String getFilePath() { return filePath; }
  @Override public int getRenderType() { return RENDER_TYPE_NONE; }
  @Override public void updateRange(long s, long e) {}
  @Override public void release() {}
  @Override public void seekTo(long t) {}
  @Override public long renderInAction(long t) { return -1; }
  @Override public long render(long t) { return -1; }
  @Override public boolean initData() { return false; }
  @Override public boolean initSurface(RenderSurface c, boolean z) { return false; }
  @Override public boolean initSurface(RenderSurface c) { return false; }

  public static class Builder {
    public String filePath;
    public Builder withPostEffects(List<BaseTextureRenderer> l) { return this; }
    public Builder withEffects(List<BaseTextureRenderer> l) { return this; }
    public Builder withPrimaryEffect(BaseTextureRenderer r) { return this; }
    public Builder withFilePath(String p) { filePath = p; return this; }
    public Builder withEndTime(long t) { return this; }
    public Builder withStartTime(long t) { return this; }
    public Builder withFrameDuration(long d) { return this; }
    public Builder withNeedPreview(boolean b) { return this; }
    public VideoFfmpegRender build() {
      VideoFfmpegRender r = new VideoFfmpegRender();
      r.filePath = filePath;
      return r;
    }
  }
}
