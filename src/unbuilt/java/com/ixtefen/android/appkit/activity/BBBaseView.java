/*
 * A full-size LinearLayout base for pages, with PageView lifecycle hooks that do nothing except
 * onDestroy, which drops the background drawable. Both constructors apply MATCH_PARENT layout
 * params. Detaching from the window hands the view to ViewRecycler before the base detach runs.
 */
package com.ixtefen.android.appkit.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalveren.react_lib.core.PageView;
import com.dalveren.react_lib.core.ViewRecycler;

public class BBBaseView extends LinearLayout implements PageView {
	public BBBaseView(Context ctx) {
		super(ctx);
		applyFullSizeLayout(ctx);
	}

	@Override
	public void onDetachedFromWindow() {
		ViewRecycler.recycleView(this);
		super.onDetachedFromWindow();
	}

	public BBBaseView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		applyFullSizeLayout(ctx);
	}

	/**
	 * Being final, this method called from both constructors cannot be overridden by subclasses
	 * whose fields are not yet set.
	 */
	public final void applyFullSizeLayout(Context ctx) {
		setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT
		));
	}

	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}

	@Override
	public void onAttach() {
	}

	@Override
	public void onShow() {
	}

	@Override
	public void onHide() {
	}

	@Override
	public void onDestroy() {
		setBackgroundDrawable(null);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}
}
