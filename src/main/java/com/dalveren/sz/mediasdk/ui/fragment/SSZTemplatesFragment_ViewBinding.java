/*
 * Looks up the templates fragment's views in a root view, stores them in the fragment's fields,
 * and attaches debounced click listeners that call useTemplates, retry and back on the fragment.
 * The constructor does all the binding in one pass, and unbind reverses it by clearing every field
 * and listener. The target field also serves as the bound flag, so unbind may run only once per
 * binding.
 */
package com.dalveren.sz.mediasdk.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.widget.GradientProgressBar;
import com.dalveren.sz.mediasdk.widget.loading.SSZMediaLoadingView;

public class SSZTemplatesFragment_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind; a null value means the bindings are already cleared.
     */
    private SSZTemplatesFragment target;

    /**
     * Kept so unbind can remove the click listener from this view after target.tvUse has been
     * cleared.
     */
    private View tvUseView;

    private View tvRetryView;

    private View ivBackView;

    @UiThread
    public SSZTemplatesFragment_ViewBinding(final SSZTemplatesFragment target, View source)
    {
        this.target = target;

        View view;
        // ButterKnife's findRequiredViewAsType throws if the id is missing from source or the view
        // is not of the given class; the quoted text names the field in that error.
        target.vpTemplates = Utils.findRequiredViewAsType(source, R.id.vp_templates, "field 'vpTemplates'", ViewPager.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", RobotoTextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", RobotoTextView.class);
        // The view is found once, then cast for the field and reused to register the listener, so
        // both refer to the same instance.
        view = Utils.findRequiredView(source, R.id.tv_use, "field 'tvUse' and method 'useTemplates'");
        target.tvUse = Utils.castView(view, R.id.tv_use, "field 'tvUse'", RobotoTextView.class);
        tvUseView = view;
        // ButterKnife's debouncing listener drops repeat clicks that arrive before the first is
        // handled, so a quick double tap calls useTemplates only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.useTemplates();
            }
        });
        target.cvContainer = Utils.findRequiredViewAsType(source, R.id.ct_vp_container, "field 'cvContainer'", ConstraintLayout.class);
        target.gtProgress = Utils.findRequiredViewAsType(source, R.id.gt_progress, "field 'gtProgress'", GradientProgressBar.class);
        // Bound as a plain View, so no type check is made for this id.
        target.vErrorNetwork = Utils.findRequiredView(source, R.id.v_error_network, "field 'vErrorNetwork'");
        target.tvTipNetworkError = Utils.findRequiredViewAsType(source, R.id.tv_tip_network_error, "field 'tvTipNetworkError'", RobotoTextView.class);
        target.tvTipNetworkCheck = Utils.findRequiredViewAsType(source, R.id.tv_tip_network_check, "field 'tvTipNetworkCheck'", RobotoTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'retry'");
        target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", RobotoTextView.class);
        tvRetryView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.retry();
            }
        });
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", SSZMediaLoadingView.class);
        target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // Copied to a local so the fragment's fields can still be cleared after this.target is
        // nulled.
        SSZTemplatesFragment target = this.target;
        if (target == null)
        {
            // A second call to unbind fails here instead of clearing fields again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vpTemplates = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.tvUse = null;
        target.cvContainer = null;
        target.gtProgress = null;
        target.vErrorNetwork = null;
        target.tvTipNetworkError = null;
        target.tvTipNetworkCheck = null;
        target.tvRetry = null;
        target.loadingView = null;
        target.clContainer = null;
        target.ivBack = null;

        // Listeners capture target, so removing them keeps views that outlive this binding from
        // holding the fragment.
        tvUseView.setOnClickListener(null);
        tvUseView = null;
        tvRetryView.setOnClickListener(null);
        tvRetryView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
