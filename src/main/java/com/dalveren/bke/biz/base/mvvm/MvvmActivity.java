package com.dalveren.bke.biz.base.mvvm;

import androidx.databinding.ViewDataBinding;

/**
 * The data-bound screen with the app toolbar (R.id.toolbar becomes mToolbar): PDF preview,
 * facial user info, customer-service start.
 */
public abstract class MvvmActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseMvvmActivity<V, VM> {
}
