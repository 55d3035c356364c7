/*
 * Drives a PlaybackEngine from integer commands passed to handleMessage, creating the engine
 * lazily from the timer's duration and interval with a third argument of 0.
 */
package com.dalveren.react_lib.core;

public class TimerController extends CountDownTimerBase {
    public PlaybackEngine timer;

    public TimerController(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public TimerController(long millisInFuture, long countDownInterval, long stopTimeInFuture) {
        super(millisInFuture, countDownInterval, stopTimeInFuture);
    }

    public TimerController(long millisInFuture, long countDownInterval, long stopTimeInFuture, long startTimeStamp) {
        super(millisInFuture, countDownInterval, stopTimeInFuture, startTimeStamp);
    }

    @Override
    public void release(){
        if(timer != null){
            timer.stop();
            timer = null;
        }
    }

    @Override
    public long computeDelay(long millisLeft) {
        return 0;
    }

    @Override
    public void handleMessage(int what, Object obj) {
        if(timer == null){
            timer = new PlaybackEngine(this.millisInFuture, countDownInterval, 0);
        }
        switch (what) {
            case 1:
                timer.start();
                break;
            case 2:
                release();
                break;
            case 3:
                timer.pause();
                break;
            case 4:
                timer.resume();
                break;
            case 5:
                long pos = (long) obj;
                timer.seekTo(pos);
                break;
            case 6:
                release();
                timer = new PlaybackEngine(this.millisInFuture, countDownInterval, 0);
                timer.start();
                break;
            case 7:
                float rate = 0.5f;
                if(obj != null){
                    rate = (float)obj;
                }

                timer.setRate(rate);
                break;
        }
    }
}
