/*
 * Turns WebView load progress into calls on an optional progress bar view model; each action does
 * nothing while no bar is set. create and the chaining setProgressBar build a ready handler.
 */
package com.dalveren.react_lib.core;

import android.webkit.WebView;

public class WebViewProgressHandler implements wo4 {
    public ViewModelBase progressBar;

    @Override
    public void finish() {
        ViewModelBase progressBar = this.progressBar;
        if (progressBar == null) {
            return;
        }
        progressBar.hide();
    }

    @Override
    public void setProgress(int progress) {
        ViewModelBase progressBar = this.progressBar;
        if (progressBar == null) {
            return;
        }
        progressBar.setProgress(progress);
    }

    public void reset() {
        ViewModelBase progressBar = this.progressBar;
        if (progressBar == null) {
            return;
        }
        progressBar.reset();
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // 0 resets; 1 to 10 only shows the bar; 11 to 94 updates it; 95 and above, and any
        // negative value, update it and then hide it through finish.
        if (progress == 0) {
            reset();
        } else if (progress > 0 && progress <= 10) {
            show();
        } else if (progress > 10 && progress < 95) {
            setProgress(progress);
        } else {
            setProgress(progress);
            finish();
        }
    }

    @Override
    public void show() {
        if (progressBar == null) {
            return;
        }
        progressBar.show();
    }

    public static WebViewProgressHandler create() {
        return new WebViewProgressHandler();
    }

    @Override
    public ViewModelBase getProgressBar() {
        return progressBar;
    }

    public WebViewProgressHandler setProgressBar(ViewModelBase progressBar) {
        this.progressBar = progressBar;
        return this;
    }
}
