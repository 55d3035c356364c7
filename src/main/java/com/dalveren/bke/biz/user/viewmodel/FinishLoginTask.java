/*
 * Runnable that, when run, makes the observer's view model finish login for the observer's
 * activity.
 */
package com.dalveren.bke.biz.user.viewmodel;

public class FinishLoginTask implements Runnable {
    public final PasswordSetObserver observer;

    public FinishLoginTask(PasswordSetObserver observer) {
        this.observer = observer;
    }
    @Override
    public void run() {
        observer.viewModel.finishLogin(observer.activity);
    }
};
