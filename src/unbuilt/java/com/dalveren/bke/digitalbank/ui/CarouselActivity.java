/*
 * Shows a three-slide onboarding carousel that auto-advances. The first page scroll switches the
 * advance interval from 2000 ms to 5000 ms, and a flag makes sure this happens only once. Of the
 * two controls, each one navigates to its own route and then finishes the activity. Each lifecycle
 * override wraps the superclass call in begin and end calls on ActivityLifecycleManager.
 */
package com.dalveren.bke.digitalbank.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.lib.cmd.R;
import com.dalveren.react_lib.core.AppLogger;
import com.dalveren.react_lib.core.BaseActivity;
import com.dalveren.react_lib.core.LogUtil;
import com.dalveren.react_lib.core.Route;
import com.dalveren.react_lib.core.StringDecryptor;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/carousel")
public class CarouselActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = StringDecryptor.decrypt("341405190206101A3614011E001E010C", "wuwvwuuvw");
    /**
     * Filled by fillSlides inside initUI before the adapter is built from this list.
     */
    public List<CarouselAdapter.CarouselSlide> slides = new ArrayList<>();

    /**
     * Starts true and is cleared by the first onPageScrolled callback, so the loop-time change
     * runs once per activity instance.
     */
    public boolean loopResetPending = true;

    @Override
    public int getContentViewId() {
        return id.co.zennevik.digitalbank.R.layout.layout_carousel_page;
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        initUI();
    }

    public final void initUI(){

        Banner banner = findViewById(R.id.banner);
        CircleIndicator indicator = findViewById(id.co.zennevik.digitalbank.R.id.indicator);
        Button btnStart = findViewById(id.co.zennevik.digitalbank.R.id.btn_carousel_start);
        TextView tvLogin = findViewById(id.co.zennevik.digitalbank.R.id.tv_carousel_already_account);

        // This must run before the adapter is created. Each call appends three more slides,
        // because the list is never cleared.
        fillSlides();

        CarouselAdapter adapter = new CarouselAdapter(slides);
        banner.setAdapter(adapter);

        banner.setIndicator(indicator, false);
        // Sets a short first interval: the first slide advances after 2000 ms, and the listener
        // below then lengthens the interval for every later slide.
        banner.setLoopTime(2000);
        banner.isAutoLoop(true);
        banner.addBannerLifecycleObserver(this);

        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // lakukan sesuatu jika halaman berubah
                if (loopResetPending) {
                    // Stop banner dan ubah looptime
                    banner.stop();
                    banner.setLoopTime(5000);
                    banner.start();  // Restart banner dengan looptime baru

                    loopResetPending = false;  // Pastikan ini hanya dilakukan sekali
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Called when a new page is selected
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Called when the page scrolling state changes
            }
        });

        btnStart.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        // The start button opens its route and then finishes this activity, so pressing back does
        // not return to the carousel.
        if (viewId == id.co.zennevik.digitalbank.R.id.btn_carousel_start) {
            AppLogger.getInstance().navigate(CarouselActivity.this,
                    StringDecryptor.decrypt("591407075918161F19", "vuwwvuwvw"));
            finish();
        } else if (viewId == id.co.zennevik.digitalbank.R.id.tv_carousel_already_account) {
            // The bundle carries a string and a boolean flag to the route below. The keys and
            // values are decrypted at runtime.
            Bundle bundle = new Bundle();
            bundle.putString(StringDecryptor.decrypt("2A290314171F132828", "uvwuuvwww"), StringDecryptor.decrypt("1E181813", "vwuvwuvww"));
            bundle.putBoolean(StringDecryptor.decrypt("1C130F28111903182A1B19111E18", "wvvwvvwwu"), true);
            AppLogger.getInstance().navigateWithExtras(this,
                    StringDecryptor.decrypt("59170505581A171E19", "vvuuwwvww"), bundle);

            // Finishing here also keeps the carousel off the back stack.
            finish();
        }
    }

    public final void fillSlides() {

        // Each slide pairs a drawable with a title string resource and a subtitle string resource.
        // The slides appear in the order they are added.
        slides.add(new CarouselAdapter.CarouselSlide(
                id.co.zennevik.digitalbank.R.drawable.carousel_1,
                id.co.zennevik.digitalbank.R.string.bke_title_carousel_1,
                id.co.zennevik.digitalbank.R.string.bke_subtitle_carousel_1
        ));

        slides.add(new CarouselAdapter.CarouselSlide(
                id.co.zennevik.digitalbank.R.drawable.carousel_2,
                id.co.zennevik.digitalbank.R.string.bke_title_carousel_2,
                id.co.zennevik.digitalbank.R.string.bke_subtitle_carousel_2_android
        ));

        slides.add(new CarouselAdapter.CarouselSlide(
                id.co.zennevik.digitalbank.R.drawable.carousel_3,
                id.co.zennevik.digitalbank.R.string.bke_title_carousel_3,
                id.co.zennevik.digitalbank.R.string.bke_subtitle_carousel_3
        ));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The begin and end calls bracket super.onCreate, so the recorded span covers the base
        // class's creation work and the log line.
        ActivityLifecycleManager.createBegin(this);
        LogUtil.log(TAG, StringDecryptor.decrypt("1818350513140112", "wvvwvuuwu"));
        super.onCreate(savedInstanceState);
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onRestart() {
        // The restart, start and resume overrides use the same pattern: each begin/end pair
        // surrounds exactly one superclass call.
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }
}
