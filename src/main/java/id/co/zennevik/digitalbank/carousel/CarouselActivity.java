/*
 * Shows an intro carousel of three slides that turns pages on its own, then sends the user to the
 * main screen. initContentView runs setupBanner, which fills the slide list, binds it to the
 * banner with a circle indicator and makes this activity the click listener for the two buttons.
 * The autoScroll flag lets the page-change listener lengthen the loop interval a single time. Both
 * click paths go to /app/main and finish this activity. The lifecycle overrides only wrap each
 * superclass call in begin/end calls to ActivityLifecycleManager.
 */
package id.co.zennevik.digitalbank.carousel;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.CarouselAdapter;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.Route2;
import com.dalveren.react_lib.core.SeabankActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import id.co.zennevik.digitalbank.R;

import java.util.ArrayList;
import java.util.List;

@Route2(path = "/user/carousel")
public class CarouselActivity extends SeabankActivity implements View.OnClickListener {
    public static final String TAG = "CarouselActivity";
    /**
     * Filled only by initSlides; each item holds a drawable, a title and a subtitle resource id.
     */
    public List<CarouselAdapter.CarouselItem> slides = new ArrayList();
    /**
     * Stays true until the first onPageScrolled callback, which clears it so the switch from a
     * 2000 ms to a 5000 ms loop runs once per activity instance.
     */
    public boolean autoScroll = true;

    @Override
    public int getContentViewId() {
        return R.layout.layout_carousel_page;
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setupBanner();
    }

    @Override
    public void onClick(View view) {
        // Both branches finish the carousel after navigating, so going back does not return to it.
        // The text link passes tab id "home" and key_goto_login true to /app/main, while the start
        // button opens /app/main with no extras. Clicks from any other view match no case and do
        // nothing.
        switch (view.getId()) {
            case R.id.tv_carousel_already_account:
                Bundle bundle = new Bundle();
                bundle.putString("__tabid__", "home");
                bundle.putBoolean("key_goto_login", true);
                AdapterCore.getRouter().navigate(this, "/app/main", bundle);
                finish();
                break;
            case R.id.btn_carousel_start:
                AdapterCore.getRouter().openPageInActivity(this, "/app/main");
                finish();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The launch source is recorded before createBegin, and the begin/end pair surrounds
        // super.onCreate, so the manager's record spans the superclass's creation work.
        LaunchTracker.recordLaunchSource(this, "onCreate");
        ActivityLifecycleManager.createBegin(this);
        Logger4.logDebug(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        ActivityLifecycleManager.createEnd(this);
    }

    /**
     * Appends rather than replaces, so every call adds three more items; setupBanner calls it
     * once.
     */
    public final void initSlides() {
        this.slides.add(new CarouselAdapter.CarouselItem(R.drawable.carousel_1, R.string.bke_title_carousel_1, R.string.bke_subtitle_carousel_1));
        this.slides.add(new CarouselAdapter.CarouselItem(R.drawable.carousel_2, R.string.bke_title_carousel_2, R.string.bke_subtitle_carousel_2_android));
        this.slides.add(new CarouselAdapter.CarouselItem(R.drawable.carousel_3, R.string.bke_title_carousel_3, R.string.bke_subtitle_carousel_3));
    }

    public final void setupBanner() {
        final Banner banner = (Banner) findViewById(R.id.banner);
        CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);
        Button startButton = (Button) findViewById(R.id.btn_carousel_start);
        TextView alreadyAccountTextView = (TextView) findViewById(R.id.tv_carousel_already_account);
        initSlides();
        banner.setAdapter(new CarouselAdapter(slides));
        banner.setIndicator(indicator, false);
        // Pages change every 2000 ms at first; the listener below raises this to 5000 ms.
        banner.setLoopTime(2000);
        banner.isAutoLoop(true);
        banner.addBannerLifecycleObserver(this);
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            // After the first scroll, restart the loop with a slower interval
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // onPageScrolled can fire many times during one scroll, so the flag guards the
                // sequence: the loop is stopped, given the new interval, then started again, and
                // the flag is cleared.
                if (CarouselActivity.this.autoScroll) {
                    banner.stop();
                    banner.setLoopTime(5000);
                    banner.start();
                    CarouselActivity.this.autoScroll = false;
                }
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Both views share this activity as listener and are told apart by id in onClick.
        startButton.setOnClickListener(this);
        alreadyAccountTextView.setOnClickListener(this);
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }
}
