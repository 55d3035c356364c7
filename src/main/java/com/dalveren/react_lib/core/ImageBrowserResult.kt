package com.dalveren.react_lib.core

/** The media browser's answer to the chat: code 0 with the video state the page closed on, else an error code. */
class ImageBrowserResult(val code: Int, val index: Int = 0, val isPlaying: Boolean = false, val curTime: Int = 0, val isMuted: Boolean = true) {
    companion object {
        @JvmStatic fun video(index: Int, isPlaying: Boolean, curTime: Int, isMuted: Boolean) = ImageBrowserResult(0, index, isPlaying, curTime, isMuted)
        @JvmStatic fun noMedia() = ImageBrowserResult(1)
        @JvmStatic fun notAllowed() = ImageBrowserResult(2)
        @JvmStatic fun cancelled() = ImageBrowserResult(3)
    }
}
