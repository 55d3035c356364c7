package com.dalveren.bke.biz.base.mvvm;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalveren.react_lib.core.SeabankActivity;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.EventBus;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.RouterActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * A screen bound to its layout through data binding and to a view model (the activity twin of
 * BaseMvvmFragment). V is the layout's binding, VM the view model, created from the second type
 * argument. The layout is bound in onCreate, then the toolbar, view model, its live events and
 * finally the subclass's initContentView run.
 */
public abstract class BaseMvvmActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends SeabankActivity {
    public static final String TAG = "BaseMvvmActivity";
    public V binding;
    public VM viewModel;

    public abstract int getContentViewId();

    public abstract int getVariableId();

    @Override
    public int initContentViewId() {
        return getContentViewId();
    }

    /**
     * The layout is bound here, not by the delegate's setContentView.
     */
    @Override
    public boolean initViewImplInDerived() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getContentViewId());
        initToolbar();
        initViewModel();
        observeLiveData();
        initContentView(savedInstanceState);
        viewModel.onViewReady();
    }

    @Override
    public void onDestroy() {
        EventBus.getInstance().unregister(viewModel);
        if (viewModel != null) {
            viewModel.onViewDestroyed();
        }
        if (binding != null) {
            binding.unbind();
        }
        super.onDestroy();
    }

    public VM getViewModelOverride() {
        return null;
    }

    @SuppressWarnings("unchecked")
    public final void initViewModel() {
        viewModel = getViewModelOverride();
        if (viewModel == null) {
            viewModel = createViewModel();
        }
        if (binding != null) {
            binding.setVariable(getVariableId(), viewModel);
            binding.setLifecycleOwner(this);
        }
        getLifecycle().addObserver(viewModel);
        viewModel.setHost(this);
    }

    public void updateBinding() {
        if (viewModel == null) return;
        binding.setVariable(getVariableId(), viewModel);
    }

    @SuppressWarnings("unchecked")
    public VM createViewModel() {
        Type type = getClass().getGenericSuperclass();
        // A subclass of a subclass (PortalActivity<...>) carries the arguments one level up.
        Class<?> cls = getClass();
        while (!(type instanceof ParameterizedType) && cls.getSuperclass() != null) {
            cls = cls.getSuperclass();
            type = cls.getGenericSuperclass();
        }
        Class<VM> vmClass = (Class<VM>) BaseViewModel.class;
        if (type instanceof ParameterizedType) {
            Type vmType = ((ParameterizedType) type).getActualTypeArguments()[1];
            vmClass = (Class<VM>) (vmType instanceof ParameterizedType ? ((ParameterizedType) vmType).getRawType() : vmType);
        }
        try {
            return vmClass.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            AdapterCore.getLogHandler().e(TAG, "createViewModel: " + Log.getStackTraceString(e));
            return obtainViewModel(vmClass);
        }
    }

    public <T extends ViewModel> T obtainViewModel(Class<T> vmClass) {
        return new ViewModelProvider(this).get(vmClass);
    }

    public void startActivityWithBundle(Class<?> inClass, Bundle bundle) {
        Intent intent = new Intent(this, inClass);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    public void startRouteWithBundle(String route, Bundle bundle) {
        Intent intent = new Intent(this, RouterActivity.class);
        intent.putExtra(NativeCipher.applyKey("130514121B101B02", "uwuuvuuvu"), route);
        if (bundle != null) intent.putExtra(NativeCipher.applyKey("15021B121A10", "wwuvvuuuv"), bundle);
        startActivity(intent);
    }

    public void observeLiveData() {
        viewModel.getLiveDataHolder().showLoadingEventGetter().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                showLoading();
            }
        });
        viewModel.getLiveDataHolder().hideLoadingEventGetter().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void v) {
                hideLoading();
            }
        });
        viewModel.getLiveDataHolder().classEventGetter().observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(@Nullable Map<String, Object> map) {
                startActivityWithBundle((Class<?>) map.get(BaseViewModel.EventKeys.CLASS_KEY),
                        (Bundle) map.get(BaseViewModel.EventKeys.BUNDLE_KEY));
            }
        });
        viewModel.getLiveDataHolder().routeEventGetter().observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(@Nullable Map<String, Object> map) {
                startRouteWithBundle((String) map.get(BaseViewModel.EventKeys.ROUTE_KEY),
                        (Bundle) map.get(BaseViewModel.EventKeys.BUNDLE_KEY));
            }
        });
        viewModel.getLiveDataHolder().finishEventGetter().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                finish();
            }
        });
        viewModel.getLiveDataHolder().backPressedEventGetter().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                onBackPressed();
            }
        });
    }
}
