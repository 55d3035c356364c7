/*
 * Applies a shader effect only inside a time window. Both frame callbacks pass through to
 * TextureRenderer while timeUs lies in the range, preparing lazily on the first frame inside it.
 * They call stop once a prepared renderer sees a frame after the end, and ignore frames before the
 * start.
 */
package com.dalveren.react_lib.core;

import android.graphics.SurfaceTexture;

import com.dalveren.videorecorder.utils.TimeUnit;

import java.util.List;

public class TimeRangeFilter extends TextureRenderer {


    public final TimeRange timeRange;

    public TimeRangeFilter(List<TextureEffect> children, String vertexShader, String fragmentShader, long startMs, long endMs) {
        super(children,vertexShader, fragmentShader, true);
        // Bounds arrive in milliseconds and are converted with toMicros so they compare against
        // the microsecond timeUs of the callbacks.
        timeRange = new TimeRange(TimeUnit.MILLISECONDS.toMicros(startMs), TimeUnit.MILLISECONDS.toMicros(endMs));
    }


    @Override
    public void onUpdateTexture(SurfaceTexture surfaceTexture, long timeUs) {
        if (timeRange.contains(timeUs)) {
            if (!prepared) {
                prepare();
            }
            super.onUpdateTexture(surfaceTexture, timeUs);
        }else{
            if(timeUs > timeRange.getEnd() && prepared){
                stop();
            }
        }
    }

    @Override
    public void onDrawFrame(int[] textureFrameBuffer,int preTextureId,long timeUs) {
        if (timeRange.contains(timeUs)) {
            if (!prepared) {
                prepare();
            }
            super.onDrawFrame(textureFrameBuffer,preTextureId,timeUs);
        }else{
            if(timeUs > timeRange.getEnd() && prepared){
                stop();
            }
        }
    }


}
