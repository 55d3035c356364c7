/*
 * Sends muxing calls to one of two writers, chosen once at construction: an Mp4Muxer when
 * useMediaMuxer is true, otherwise a FragmentedMuxer. Only the chosen writer is created and the
 * other field stays null, so flipping the public flag afterwards would dereference null. Track
 * setup, start, sample writes and stop pass straight through to the chosen writer. For fragmented
 * output with deleteOnError set, completion also depends on a faststart conversion of the file at
 * outputPath.
 */
package com.dalveren.react_lib.core;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.dalveren.videorecorder.videoprocessor.SampleType;

import java.nio.ByteBuffer;

public class MuxerWrapper {
    public boolean deleteOnError;
    public boolean useMediaMuxer;
    public final String outputPath;
    public Mp4Muxer mp4Muxer;
    public FragmentedMuxer fragmentMuxer;

    public MuxerWrapper(boolean useMediaMuxer, boolean deleteOnError, String outputPath, boolean audioSource, boolean videoSource){
        this.useMediaMuxer = useMediaMuxer;
        this.deleteOnError = deleteOnError;
        this.outputPath = outputPath;
        if(useMediaMuxer){
            mp4Muxer = new Mp4Muxer(outputPath, audioSource, videoSource, deleteOnError);
        }else {
            fragmentMuxer = new FragmentedMuxer(outputPath, audioSource, videoSource);
        }
    }

    public void writeSample(SampleType sampleType, ByteBuffer buf, MediaCodec.BufferInfo bufferInfo){
        if(useMediaMuxer){
            mp4Muxer.writeSampleData(sampleType, buf, bufferInfo);
        }else {
            fragmentMuxer.writeSampleData(sampleType, buf, bufferInfo);
        }
    }

    public void start(){
        if(useMediaMuxer){
            mp4Muxer.start();
        }else {
            fragmentMuxer.start();
        }
    }

    /**
     * Returns whatever index the chosen writer assigns. writeSample here names the track by
     * sampleType, not by this index.
     */
    public int addTrack(MediaFormat format, SampleType sampleType){
        if(useMediaMuxer){
            return mp4Muxer.addTrack(format, sampleType);
        }else {
            return fragmentMuxer.addTrack(format, sampleType);
        }
    }

    public void stop(){
        if(useMediaMuxer){
            mp4Muxer.stop();
        }else {
            fragmentMuxer.stop();
        }
    }

    /**
     * Returns true unless output is fragmented and deleteOnError is set. In that case it returns
     * what makeFaststart reports for outputPath.
     */
    public final boolean isOutputReady() {
        boolean ready = true;
        if(!useMediaMuxer && deleteOnError){
            ready = MediaCodecFactory.makeFaststart(outputPath);
        }
        return ready;
    }

    public boolean isFinished() {
        if(useMediaMuxer){
            return mp4Muxer.isFinished();
        }else {
            boolean isFinished = fragmentMuxer.isFinished();
            // A fragmented recording counts as finished only when the writer is done and
            // isOutputReady returns true. isOutputReady runs again on every call that finds the
            // writer finished.
            return isFinished ? isOutputReady() : false;
        }
    }
}
