/*
 * Provides a ReactFragment for one bundle. newInstances records the bundle name, initial
 * properties as JSON text, a bridge flag and an animation type in the fragment arguments.
 * onCreateView sets the page monitor name. For the default animation on non-optimized pages, it
 * postpones the enter transition until the first pre-draw. Then, 150 ms later, it slides the
 * activity's root content left if page-opt is active and asks RNPageOptManager to re-check the
 * main page. pause and resume gate the appear notifications and super.resume on the fragment's
 * state, and viewAppear and viewDisAppear add Crashlytics log lines.
 */
package com.dalveren.bke.digitalbank.container.base.rn;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;
import com.dalveren.bke.lib.react.fragment.ReactFragment;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.RNPageOptManager;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.ThreadUtils2;

import id.co.zennevik.digitalbank.react.DbBaseReactActivity;

import java.util.List;

public class MoreRNReactFragment extends ReactFragment {

    private final static String TAG = StringDecoder.applyKey("3A1A0713243827131614013304171118131903", "wuuvvvuvw");
    /**
     * The same constant is the key for storing the animation type in newInstances and for reading
     * it in onCreateView, so the two always match.
     */
    private final static String ANIMATION_TYPE = StringDecoder.applyKey("16191E1A17031F1918230E0712", "wwwwvwvvv");
    /**
     * This is the only value treated specially: any other animation type skips the postponed
     * transition and the slide in onCreateView.
     */
    public final static int DEFAULT_ANIMATION = 0;

    /**
     * Set only in newInstances and kept as a plain field rather than in the arguments, so a
     * fragment recreated by the FragmentManager from saved state has it null.
     */
    private String uniqueTag;

    /**
     * Chooses one of two encoded words by visibility. It then formats a template with that word,
     * the runtime simple class name and getBundle(), and records the result as a Crashlytics log
     * line that accompanies later crash reports.
     */
    private void fireBaseLog(boolean isVisible) {
        StringBuilder format = new StringBuilder();
        if (isVisible) {
            format.append(StringDecoder.applyKey("140707131404", "uwwvuvwuv"));
        } else {
            format.append(StringDecoder.applyKey("111F04170605121605", "uvwvvuwww"));
        }
        String formatString = String.format(StringDecoder.applyKey("001C120057121F135653064D5752052D52052B", "vuwwwvvwv"), format.toString(), getClass().getSimpleName(), getBundle());
        FirebaseCrashlytics.getInstance().log(formatString);
    }

    private boolean hostContainReactFragment(FragmentActivity hostActivity) {
        if (hostActivity != null) {
            FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
            if (fragmentManager != null) {
                List<Fragment> fragments = fragmentManager.getFragments();
                for (int j = 0; j < fragments.size(); j++) {
                    Fragment oldFragment = fragments.get(j);
                    if (oldFragment != null && oldFragment instanceof ReactFragment) {
                        if (oldFragment.isDetached() || oldFragment.getHost() == null)
                            continue;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 创建Fragment
     *
     * @param bundle          打开的页面
     * @param initialProperty 属性
     */
    public static MoreRNReactFragment newInstances(String bundle, JsonObject initialProperty, int animationType) {
        MoreRNReactFragment fragment = new MoreRNReactFragment();
        // The tag is generated before the arguments exist, so it uses the bundle parameter
        // directly rather than getBundle().
        fragment.uniqueTag = fragment.generateUniqueTag(bundle);
        Bundle args = new Bundle();
        args.putString(StringDecoder.applyKey("1A1911031B1239161A12", "wvuvwwwww"), bundle);

        // The top activity is sampled when the fragment is created, not when it is shown, so the
        // bridge choice is fixed at creation.
        Activity topActivity = AppManager.getInstance().getTopActivity();
        boolean useNewBridge = false;
        // The new bridge is used when there is no top activity, or when the top activity is not
        // the current activity held by AppProxy and is not a DbBaseReactActivity.
        if (null == topActivity || (topActivity != AppProxy.getInstance().getCurrentActivity() && !(topActivity instanceof DbBaseReactActivity))) {
            useNewBridge = true;
        }
        // Null properties become an empty JsonObject, so the stored string is "{}" rather than
        // missing.
        JsonObject params = null != initialProperty ? initialProperty : new JsonObject();
        args.putString(StringDecoder.applyKey("2620263D2931372137293E302C", "vuuuvuvuv"), params.toString());
        args.putBoolean(StringDecoder.applyKey("191313133E1A04033112050205190C", "wvvwvuwwu"), useNewBridge);
        args.putInt(ANIMATION_TYPE, animationType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page name is set before super.onCreateView builds the view, using the bundle from
        // getBundle().
        AdapterCore.getPageMonitorAdapterHandler().setPageName(getBundle());
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Optimized pages return the view as is: no transition is postponed and no slide is
        // scheduled.
        if (RNPageOptManager.isPageOptimized(getActivity())) {
            return view;
        }
        Bundle args = getArguments();
        int animationType = DEFAULT_ANIMATION;
        if (args != null) {
            animationType = args.getInt(ANIMATION_TYPE, DEFAULT_ANIMATION);
        }
        if (animationType == DEFAULT_ANIMATION) {
            // Postponing here and starting the transition in the first onPreDraw delays the enter
            // transition until the view is about to draw its first frame.
            postponeEnterTransition();
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself first, so the code that follows runs once per
                    // created view rather than on every frame.
                    view.getViewTreeObserver().removeOnPreDrawListener(this);// 在预绘制时调用startPostponedEnterTransition()
                    MoreRNReactFragment.this.startPostponedEnterTransition();
                    // The check below runs 150 ms after the first pre-draw and reads the page-opt
                    // state at that moment, not at view creation.
                    ThreadUtils2.postMainDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (RNPageOptManager.isPageOptActive(getActivity())) {
                                FrameLayout contentView = (FrameLayout) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
                                // This targets the first child of the activity's content frame,
                                // which is the root of the activity layout, not this fragment's
                                // view.
                                View rootView = contentView.getChildAt(0);
                                // An x below 0 means the root has already moved left, so a later
                                // run does not restart the slide.
                                if (null == rootView || rootView.getX() < 0) {
                                    return;
                                }
                                AdapterCore.getLogger().d("MoreRNReactFragment", "go to animation to left");
                                // The value animates from 0 to minus the root width over 250 ms;
                                // for a root 1080 px wide, the end value is -1080, one full width
                                // to the left.
                                ObjectAnimator animator = ObjectAnimator.ofFloat(rootView,
                                        StringDecoder.applyKey("01051418041A16021C1A192D", "uwuvwvwvu"),
                                        0.0F, (float) (-rootView.getWidth()));
                                animator.setDuration(250L);
                                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                                animator.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        // The main page check runs only after the slide ends, so
                                        // it sees the final position.
                                        RNPageOptManager.checkMainPageShowAgain(getActivity());
                                    }
                                });
                                animator.start();
                            } else {
                                AdapterCore.getLogger().d("MoreRNReactFragment", "no any more rn page exit, then just return");
                            }
                        }
                    }, 150L);
                    // Returning true lets the current frame draw.
                    return true;
                }
            });
        }
        return view;
    }

    @Override
    public void pause() {
        AdapterCore.getLogger().d("MoreRNReactFragment", "pause to send disappear");
        // Draw callbacks on the container are removed first, and the disappear notification is
        // sent only while both the React instance manager and the activity are present.
        if (mContainer != null) {
            mContainer.removeOnDrawListener();
        }
        if (mReactInstanceManager != null && getActivity() != null) {
            notifyViewAppearValidation(false);
        }
    }

    @Override
    public void resume() {
        AdapterCore.getLogger().d("MoreRNReactFragment", "check if visible %s, hidden %s", isVisible(), isHidden());
        // A hidden fragment returns here without calling super.resume(), so none of the parent's
        // resume logic runs for it.
        if (isHidden()) {
            AdapterCore.getLogger().d("MoreRNReactFragment", "is hidden now");
            return;
        }
        super.resume();
    }

    @Override
    public boolean isUseNewContainer() {
        // This and needHostDestroy are fixed answers to ReactFragment queries: always the new
        // container, and never destroying the host.
        return true;
    }

    @Override
    public boolean needHostDestroy() {
        return false;
    }

    @Override
    public void viewAppear() {
        // The parent logic runs first, then a Crashlytics line records the appearance;
        // viewDisAppear mirrors this with the other word.
        super.viewAppear();
        fireBaseLog(true);
    }

    @Override
    public void viewDisAppear() {
        super.viewDisAppear();
        fireBaseLog(false);
    }

    private String generateUniqueTag(String bundle) {
        // For example, bundle home created at millisecond 1234 gives home, an encoded separator,
        // then 1234. Two instances for the same bundle in the same millisecond get equal tags.
        return bundle + StringDecoder.applyKey("2A", "uvwvwvwuw") + System.currentTimeMillis();
    }

    public String getUniqueTag() {
        return uniqueTag;
    }

    @Override
    public String getBundle() {
        // When arguments exist, this returns the string stored under this encoded key, or null if
        // it is absent, as Bundle.getString does; only null arguments fall back to the parent's
        // getBundle().
        Bundle args = getArguments();
        if (args != null) {
            return args.getString(StringDecoder.applyKey("1B1A1100191239161A13", "vuuuuwwww"));
        }
        return super.getBundle();
    }
}
