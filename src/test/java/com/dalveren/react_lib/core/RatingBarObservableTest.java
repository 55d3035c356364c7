package com.dalveren.react_lib.core;

import static org.junit.Assert.assertTrue;

import android.widget.RatingBar;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RatingBarObservableTest {

    /** On the main thread the bar's rating and its changes reach the observer; from another thread ObserverChecks rejects it. */
    @Test
    public void emitsRatingsOnMainThreadOnly() throws Exception {
        RatingBar bar = new RatingBar(RuntimeEnvironment.getApplication());
        bar.setRating(1f);
        TestObserver<Float> main = new TestObserver<>();
        new RatingBarObservable(bar).subscribe(main);
        bar.setRating(3f);
        main.assertValues(1f, 3f);
        TestObserver<Float> other = new TestObserver<>();
        Thread t = new Thread(() -> new RatingBarObservable(bar).subscribe(other));
        t.start();
        t.join();
        other.assertError(IllegalStateException.class);
        bar.setRating(4f);
        assertTrue(main.values().contains(4f));
    }
}
