/*
 * Runs playback on a DecodeThread built from the four collaborators passed to the constructor.
 * start creates and starts a new thread, and stop interrupts that thread and waits for it to end.
 * pause, resume and seekTo are forwarded to PlayerControlHelper.
 */
package com.dalveren.react_lib.core;

public class PlayerController2 implements MediaPlayerControl {
	public MediaDecodeThread playerThread;
	public final AudioEncoderConfig dataSource;
	public final DecodeCallback clock;
	public final MuxerWrapper frameQueue;
	public final CountDownTimerBase eventSink;

	@Override
	public void start() {
		// A new thread is built on each call from the fields set in the constructor.
		this.playerThread = new DecodeThread(this.dataSource, this.frameQueue, this.clock, this.eventSink);
		this.playerThread.start();
	}

	@Override
	public void resume() {
		PlayerControlHelper.resume(this);
	}

	@Override
	public void stop() {
		if (this.playerThread != null) {
			this.playerThread.interrupt();

			try {
				this.playerThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
				this.playerThread.interrupt();
				Thread.currentThread().interrupt();
			}

			this.playerThread = null;
		}

	}

	@Override
	public void release() {
	}

	@Override
	public void pause() {
		PlayerControlHelper.pause(this);
	}

	@Override
	public void seekTo(long seekTo) {
		PlayerControlHelper.seekTo(this, seekTo);
	}

	public PlayerController2(AudioEncoderConfig dataProvider, MuxerWrapper frameQueue, DecodeCallback clock, CountDownTimerBase eventSink) {
		this.dataSource = dataProvider;
		this.clock = clock;
		this.frameQueue = frameQueue;
		this.eventSink = eventSink;
	}
}
