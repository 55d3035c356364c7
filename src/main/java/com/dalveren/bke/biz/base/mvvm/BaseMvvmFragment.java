/*
 * Serves as the base for data-binding fragments that pair one layout with one view model.
 * onCreateView inflates the binding from getLayoutId. onViewCreated then runs initViewModel,
 * observeLiveData, initContentView and the view model's onViewReady in that order, and
 * onDestroyView undoes those registrations. The view model talks back only through the one-shot
 * events in its LiveDataHolder, which this class turns into loading UI, activity starts, routes,
 * finish and back presses.
 */
package com.dalveren.bke.biz.base.mvvm;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.LoadingDialog;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ContentViewInitializer;
import com.dalveren.react_lib.core.EventBus;
import com.dalveren.react_lib.core.RouterActivity;
import com.dalveren.react_lib.core.NativeCipher;
import com.trello.rxlifecycle4.components.support.RxFragment;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public abstract class BaseMvvmFragment<V extends ViewDataBinding, VM extends BaseViewModel>
        extends RxFragment implements ContentViewInitializer {
    public static final String TAG = NativeCipher.applyKey("341705103A03001A3104171118121B02", "vvvuwuvww");
    public V binding;
    public VM viewModel;
    public LoadingDialog loadingDialog;

    @Override
    public abstract void initContentView(Bundle savedInstanceState);

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void hideLoading() {
        // The loading UI lives on the host activity, so with any other host, or when the fragment
        // is detached, this does nothing.
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getInstance().unregister(viewModel);
        if (viewModel != null) {
            // Removing the observer and calling onViewDestroyed mirror what initViewModel set up,
            // so a later onViewCreated can register again cleanly.
            getLifecycle().removeObserver(viewModel);
            viewModel.onViewDestroyed();
        }
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters here. observeLiveData reads the viewModel that initViewModel sets, and
        // its getter calls create the events the view model posts to, so initContentView and
        // onViewReady can already trigger navigation or loading.
        initViewModel();
        observeLiveData();
        initContentView(savedInstanceState);
        viewModel.onViewReady();
    }

    public void showLoading() {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public final void initViewModel() {
        // createViewModel builds a fresh instance by reflection each time it runs, not through
        // ViewModelProviders.
        viewModel = createViewModel();
        if (viewModel == null) {
            // fall back to the ViewModelProvider with the second generic type argument
            Type type = getClass().getGenericSuperclass();
            // Falls back to a fragment-scoped provider keyed by the second type argument of the
            // direct superclass, or to BaseViewModel when that superclass is not parameterized.
            viewModel = (VM) obtainViewModel(this, type instanceof ParameterizedType
                    ? (Class) ((ParameterizedType) type).getActualTypeArguments()[1] : BaseViewModel.class);
        }
        // Binds the view model to the layout variable from getVariableId, and setLifecycleOwner
        // lets LiveData used in the layout update along with this fragment's lifecycle.
        binding.setVariable(getVariableId(), viewModel);
        binding.setLifecycleOwner(this);
        getLifecycle().addObserver(viewModel);
        // The fragment is itself the host, since RxFragment provides LifecycleProvider, and the
        // view model holds it only weakly.
        viewModel.setHost(this);
    }

    public boolean isViewModelShared() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, NativeCipher.applyKey("1A19340712140310", "uwwuwuwuw"));
        super.onCreate(savedInstanceState);
    }

    public abstract int getLayoutId(LayoutInflater mInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract int getVariableId();

    public VM getViewModelOverride() {
        return null;
    }

    /*
     * 简洁的直接TO 页面
     **/
    public void startActivity(Class<?> inClass) {
        startActivity(new Intent(getContext(), inClass));
    }

    public void startActivityWithBundle(Class<?> inClass, Bundle bundle) {
        Intent intent = new Intent(getContext(), inClass);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }


    /*
     * 链式调用打开sdb本地页面(只关心页面名字，额外的参数在bundle)
     **/
    public void startRoute(String route) {
        startRouteWithBundle(route, null);
    }

    public void startRouteWithBundle(String route, Bundle bundle) {
        // Every route goes through RouterActivity, with the route string, and the bundle when one
        // is given, stored as extras under applyKey names.
        Intent intent = new Intent(getContext(), RouterActivity.class);
        intent.putExtra(NativeCipher.applyKey("130514121B101B02", "uwuuvuuvu"), route);
        if (bundle != null) intent.putExtra(NativeCipher.applyKey("15021B121A10", "wwuvvuuuv"), bundle);
        startActivity(intent);
    }

    public void updateBinding() {
        // Does nothing until initViewModel has set a view model, and after that it re-binds the
        // same instance to the layout variable.
        if (viewModel == null) return;
        binding.setVariable(getVariableId(), viewModel);
    }

    public void observeLiveData() {
        // Each getter creates its event on first use, so these calls must come before any post
        // from the view model. Observers tied to this fragment stop receiving events once the
        // fragment is destroyed.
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
                // The class entry is required, while the bundle entry is absent when the view
                // model passed no bundle, so the bundle arrives here as null.
                Class<?> clazz = (Class<?>) map.get(BaseViewModel.EventKeys.CLASS_KEY);
                Bundle bundle = (Bundle) map.get(BaseViewModel.EventKeys.BUNDLE_KEY);
                startActivityWithBundle(clazz, bundle);
            }
        });

        viewModel.getLiveDataHolder().routeEventGetter().observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(@Nullable Map<String, Object> map) {
                String route = (String) map.get(BaseViewModel.EventKeys.ROUTE_KEY);
                Bundle bundle = (Bundle) map.get(BaseViewModel.EventKeys.BUNDLE_KEY);
                startRouteWithBundle(route, bundle);
            }
        });

        viewModel.getLiveDataHolder().finishEventGetter().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                getActivity().finish();
            }
        });

        viewModel.getLiveDataHolder().backPressedEventGetter().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                getActivity().onBackPressed();
            }
        });

    }

    public final VM createViewModel() {
        Class<VM> vmClass = null;
        // Reads the second type argument of the direct generic superclass, so a subclass must
        // extend BaseMvvmFragment directly with concrete type arguments, as in extends
        // BaseMvvmFragment<MyBinding, MyViewModel>.
        Type type = getClass().getGenericSuperclass();
        if (type == null) {
            throw new ClassCastException(
                    NativeCipher.applyKey("18021A1B5616171B1919035615135515140402570218561B191B5A18021A1B56010F0512561D1701175B1A1419115904121019131603582717051718130112041E0C1212210F0512", "vwvwvuvuw"));
        }
        // When the superclass is a plain Class rather than a ParameterizedType, this cast throws
        // ClassCastException.
        Type[] types = ((ParameterizedType) type).getActualTypeArguments();
        Type vmType = types[1];
        if (vmType == null) {
            throw new ClassCastException(
                    NativeCipher.applyKey("19021B1B561516191918035715135614160403570318561818195A19021B1B56020E071257571D160017591B16191059341A1704044B213A49", "wwwwvvwww"));
        }
        try {
            vmClass = (Class<VM>) vmType;
        } catch (Exception e) {
            // A type argument that is itself parameterized, such as MyViewModel<Api>, fails the
            // Class cast above and is reduced to its raw class here.
            vmClass = (Class<VM>) ((ParameterizedType) vmType).getRawType();
        }
        VM vm = null;
        try {
            // newInstance needs a public no-argument constructor, and its failures are logged and
            // then reported by the ClassCastException below.
            vm = vmClass.newInstance();
        } catch (IllegalAccessException | java.lang.InstantiationException e) {
            AdapterCore.getLogHandler().e("BaseMvvmFragment", NativeCipher.applyKey("351606123B00031A3614031C011F020C4D", "wwuwvvuww") + Log.getStackTraceString(e));
        }
        if (vm == null) {
            throw new ClassCastException(
                    NativeCipher.applyKey("1800191B5714161B18190155151257141405025501185719181B5B1800191B57030E0513565516181A59041D1906101059151C125B141F0F5B151604125B1B0003185935160410201F10023A18131219", "vuuwwwwuv"));
        }
        return vm;
    }

    public <T extends ViewModel> T obtainViewModel(Fragment fragment, Class<T> vmClass) {
        // Instances come from the fragment's ViewModelStore, so repeated calls with the same class
        // return the same object for as long as that store lives.
        return ViewModelProviders.of(fragment).get(vmClass);
    }
}
