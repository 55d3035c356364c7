package com.dalveren.react_lib.core;

import androidx.annotation.ContentView;
import androidx.annotation.LayoutRes;

import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

/**
 * The compat root of the app's screens (bke.lib.commonui.BaseActivity builds on it): an
 * AppCompatActivity that is also the Rx lifecycle provider its view models bind requests to.
 */
public abstract class BaseCompatActivity extends RxAppCompatActivity {

    public BaseCompatActivity() {
        super();
    }

    @ContentView
    public BaseCompatActivity(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }
}
