/*
 * Exposes a SearchView's query text as an observable stream of CharSequence values. Subscribing
 * installs a listener that forwards each text change to the observer and also acts as the
 * observer's disposable. Disposing that listener detaches it from the view. produceValue reads the
 * current query straight from the view.
 */
package com.dalveren.react_lib.core;

import android.widget.SearchView;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class SearchViewQueryTextObservable extends LazyObservable<CharSequence> {
    public final SearchView searchView;

    public SearchViewQueryTextObservable(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void attachObserver(Observer<? super CharSequence> observer) {
        // When the main-thread check fails, no listener is installed and onSubscribe is not
        // called.
        if (!ObserverChecks.checkMainThread(observer)) {
            return;
        }
        SearchViewQueryTextListener listener = new SearchViewQueryTextListener(searchView, observer);
        // A SearchView holds one query listener, so this replaces any earlier one and only the
        // latest subscriber keeps receiving changes.
        searchView.setOnQueryTextListener(listener);
        observer.onSubscribe(listener);
    }

    @Override
    public CharSequence produceValue() {
        return searchView.getQuery();
    }

    public static final class SearchViewQueryTextListener extends MainThreadDisposable implements SearchView.OnQueryTextListener {
        public final SearchView searchView;
        public final Observer<? super CharSequence> observer;

        public SearchViewQueryTextListener(SearchView searchView, Observer<? super CharSequence> observer) {
            this.searchView = searchView;
            this.observer = observer;
        }


        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returning false leaves a submit to the SearchView's default handling; submits are
            // never sent to the observer.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Once disposed, changes are no longer forwarded, and returning false reports them as
            // unhandled.
            if (!isDisposed()) {
                observer.onNext(newText);
                return true;
            }
            return false;
        }

        @Override
        public void onDispose() {
            searchView.setOnQueryTextListener(null);
        }
    }
}
