/*
 * Shows a numeric keypad as a non-scrolling RecyclerView grid, with a separate done button laid
 * over its right column. setKeyBoardType drives setup: fillKeys picks the key strings and records
 * keyboardType, then a three- or four-column GridLayoutManager, the matching divider decoration
 * and the done button are installed. The view's keys list is handed to KeyAdapter, which shows
 * each string as a label, the back icon or a blank cell and forwards taps to keyClickListener.
 * setKeyboardHeight and setKeyboardItemHeight set keyItemHeight, which each view holder reads once
 * when it is created.
 */
package com.dalveren.bke.lib.commonui.widget.keyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.bke.lib.commonui.R;
import com.dalveren.react_lib.core.DisplayUtils;
import com.dalveren.react_lib.core.DensityUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * type == 1：四列，含“000”键
 * type == 2：四列，不含“000”键
 */
@Deprecated
public class DBKeyboardNumView extends KeyboardBaseView {

    /**
     * Mode 0 gives the twelve-key, three-column pad and modes 1 and 2 give sixteen keys in four
     * columns; fillKeys sends every value other than 1 and 2 to the default twelve-key list, while
     * setKeyBoardType uses four columns for every value other than 0.
     */
    public static final int KEY_MODE_0 = 0;
    public static final int KEY_MODE_1 = 1;
    public static final int KEY_MODE_2 = 2;
    public static final int KEY_MODE_3 = 3;
    public static final int KEY_MODE_4 = 4;

    public RecyclerView recyclerView;
    public KeyAdapter adapter;
    public TextView doneButton;
    public RecyclerView.ItemDecoration itemDecoration;

    public int itemWidth;
    public int keyItemHeight;

    public DBKeyboardNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        adapter = new KeyAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        addView(recyclerView, params);
        setBackgroundColor(getResources().getColor(R.color.bke_white));

        itemDecoration = new ThreeColumnDecoration(getContext());
        // keyboardType already holds KEY_MODE_0 from its initializer here, so a new view starts as
        // the three-column pad with no done button.
        setKeyBoardType(keyboardType);
    }

    public int maxInputCount = -1;
    /**
     * Passed by reference to the adapter, so refilling it changes what the adapter reads; setKeys
     * then calls notifyDataSetChanged.
     */
    public ArrayList<String> keys = new ArrayList<>();
    public int keyboardType = KEY_MODE_0;

    public void setMaxInputCount(int count) {
        maxInputCount = count;
    }


    @Override
    @SuppressLint("ResourceAsColor")
    public void setKeyBoardType(int type) {
        // Must run first: it sets keyboardType, which the span count, the decoration choice and
        // updateDoneButton below all read.
        fillKeys(type);

        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(),
                keyboardType == KEY_MODE_0 ? 3 : 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerView.setLayoutManager(layoutManager);

        // The old decoration goes before the new one is added; otherwise switching types would
        // stack both sets of offsets.
        recyclerView.removeItemDecoration(itemDecoration);
        if (keyboardType == KEY_MODE_0) {
            itemDecoration = new ThreeColumnDecoration(getContext());
        } else {
            itemDecoration = new FourColumnDecoration(getContext());
        }
        recyclerView.addItemDecoration(itemDecoration);

        adapter.setKeys(keys);
        updateDoneButton();
    }

    public void setKeyboardHeight(int height) {
        // height is in dp and covers four rows, so each row gets a quarter: 240dp at density 3 is
        // 720px, giving 180px per row. Only view holders created after this call pick up the new
        // row height.
        keyItemHeight = DisplayUtils.dpToPx(getContext(), height) / 4;

        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        params.height = DisplayUtils.dpToPx(getContext(), height);
        setLayoutParams(params);
        invalidate();

        updateDoneButton();
    }

    public void setKeyboardItemHeight(int height){
        //Dp转Px
        keyItemHeight = DisplayUtils.dpToPx(getContext(), height);

        // A non-positive height still overwrites keyItemHeight but leaves the layout params alone;
        // a positive one makes the view wrap its rows, so the total follows the row height.
        if (height > 0){
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(params);
            invalidate();
        }
    }

    /**
     * Mode 0 only hides an existing button. Other modes create the button once, add it after the
     * RecyclerView so it sits on top, and resize it on every call.
     */
    public final void updateDoneButton() {
        if (keyboardType == 0) {
            if (doneButton != null) {
                doneButton.setVisibility(GONE);
            }
            return;
        }
        if (doneButton == null) {
            doneButton = new TextView(getContext());
            doneButton.setText(R.string.bke_btn_done);
            doneButton.setTextColor(getContext().getResources().getColor(R.color.bke_colorPrimary));
            doneButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            doneButton.setGravity(Gravity.CENTER);
            addView(doneButton);
            doneButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (keyClickListener != null) {
                        keyClickListener.onKeyConfirm();
                    }
                }
            });
        }
        doneButton.setVisibility(VISIBLE);
        // Measures the whole view unconstrained to get its natural height; the button takes three
        // quarters of it and a quarter of the screen width, anchored bottom-right, so an 800px
        // view on a 1080px screen gives a 270 by 600px button over the lower three cells of the
        // fourth column.
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = getMeasuredHeight();
        int width = DensityUtils.getSystemScreenWidth();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width / 4,
                height * 3 / 4);
        params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        doneButton.setLayoutParams(params);
    }

    @Override
    public void initKeys() {
    }

    /**
     * Appends 1 to 9, a blank, 0 and back, giving rows 1 2 3 / 4 5 6 / 7 8 9 / blank 0 back in
     * three columns; it does not clear keys itself, fillKeys does.
     */
    public final void fillDefaultKeys() {
        for (int i = 1; i < 13; i++) {
            if (i < 10) {
                keys.add(String.valueOf(i));
            } else if (i == 10) {
                keys.add("");
            } else if (i == 11) {
                keys.add("0");
            } else {
                keys.add("back");
            }
        }
    }

    public final void fillKeys(int type) {
        keyboardType = type;
        if (keys != null) {
            keys.clear();
        }
        if (type == KEY_MODE_1) {
            // Read row by row in four columns: back sits top right, the blanks at positions 7, 11
            // and 15 lie under the done button, and the bottom row is blank, 0, 000, blank. Mode 2
            // is the same with 000 replaced by a blank.
            String[] s = {"1", "2", "3", "back", "4", "5", "6", "", "7", "8", "9", "", "", "0", "000", ""};
            keys.addAll(Arrays.asList(s));
        } else if (type == KEY_MODE_2) {
            String[] s = {"1", "2", "3", "back", "4", "5", "6", "", "7", "8", "9", "", "", "0", "", ""};
            keys.addAll(Arrays.asList(s));
        } else {
            fillDefaultKeys();
        }
    }

    public class KeyAdapter extends RecyclerView.Adapter<KeyAdapter.KeyViewHolder> {

        public ArrayList<String> keys;

        public void setKeys(ArrayList<String> keys) {
            this.keys = keys;
            notifyDataSetChanged();
        }

        public KeyAdapter(ArrayList<String> keys) {
            this.keys = keys;
        }

        public KeyAdapter() {
        }

        @Override
        public int getItemCount() {
            // keys is null until setKeys runs; the outer constructor reaches setKeys through
            // setKeyBoardType before it returns.
            return this.keys.size();
        }

        @Override
        public void onBindViewHolder(@NonNull KeyViewHolder keyViewHolder, int i) {
            keyViewHolder.bindKey(i);
        }

        @NonNull
        @Override
        public KeyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new KeyViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.bke_item_keyboard, viewGroup, false));
        }


        public class KeyViewHolder extends RecyclerView.ViewHolder {

            public TextView label;
            public ImageView icon;

            public KeyViewHolder(@NonNull View itemView) {
                super(itemView);
                label = itemView.findViewById(R.id.bc_keyboard_item_tv);
                icon = itemView.findViewById(R.id.bc_keyboard_item_iv);
                // Runs once per holder: the cell gets keyItemHeight minus 1dp, the same 1dp the
                // decorations reserve above each cell, so a row totals keyItemHeight. The cast
                // holds because the item is inflated with the RecyclerView as parent, whose grid
                // manager supplies GridLayoutManager.LayoutParams.
                if (getKeyItemHeight(DBKeyboardNumView.this) > 0){
                    GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) itemView.getLayoutParams();
                    layoutParams.height = getKeyItemHeight(DBKeyboardNumView.this) - DisplayUtils.dpToPx(DBKeyboardNumView.this.getContext(),1);
                    itemView.setLayoutParams(layoutParams);
                }
            }

            /**
             * Holders are recycled, so visibility and enabled state are reset first: back shows
             * only the icon, an empty string shows neither, anything else shows its text.
             */
            public void bindKey(int position) {
                final String key = keys.get(position);

                label.setVisibility(GONE);
                icon.setVisibility(GONE);

                itemView.setEnabled(true);
                itemView.setClickable(true);

                if ("back".equals(key)) {
                    icon.setVisibility(VISIBLE);
                } else if ("".equals(key)) {
                    itemView.setEnabled(false);
                    itemView.setClickable(false);
                } else {

                    label.setVisibility(VISIBLE);
                    label.setText(key);
                }
                // The listener captures this bind's key and replaces any earlier one on a recycled
                // holder; back maps to onKeyDelete and every other string, including an empty one,
                // to onKeyAdd.
                itemView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (keyClickListener != null) {
                            if ("back".equals(key)) {
                                // delete
                                keyClickListener.onKeyDelete();
                            } else {
                                keyClickListener.onKeyAdd(key);
                            }
                        }
                    }
                });
            }
        }
    }

    public static int getKeyItemHeight(DBKeyboardNumView view){
        return view.keyItemHeight;
    }


    /**
     * 分割线
     */
    public class ThreeColumnDecoration extends RecyclerView.ItemDecoration {
        public Paint dividerPaint;
        public int dividerWidth;

        public ThreeColumnDecoration(Context context) {
            dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dividerPaint.setColor(context.getResources().getColor(R.color.bke_line));
            dividerPaint.setStyle(Paint.Style.FILL);
            dividerWidth = DisplayUtils.dpToPx(getContext(), 1);
        }

        @Override
        public void getItemOffsets(@NonNull Rect rect, @NonNull View itemView, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            final int pos = parent.getChildAdapterPosition(itemView);
            // Every cell reserves a divider-thick strip above it, and cells outside the last
            // column also reserve one on the right; position 5 (5 % 3 is 2) gets only the top
            // strip.
            rect.top = dividerWidth;
            //垂直分割线
            if (pos % 3 != 2) {
                rect.right = dividerWidth;
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                float startY = child.getTop() - dividerWidth;
                // Fills from one divider above the child to its bottom, reaching into the right
                // gap except in the last column. The column test uses child index i, which matches
                // getItemOffsets only while child i shows adapter position i.
                float endX = (float) (i % 3 == 2 ? child.getRight() : child.getRight() + dividerWidth);
                //水平分割线
                c.drawRect(child.getLeft(), startY, endX, child.getBottom(), dividerPaint);
            }

        }
    }

    public class FourColumnDecoration extends RecyclerView.ItemDecoration {
        public Paint dividerPaint;
        public int dividerWidth;

        public FourColumnDecoration(Context context) {
            dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dividerPaint.setColor(context.getResources().getColor(R.color.bke_line));
            dividerPaint.setStyle(Paint.Style.FILL);
            dividerWidth = DisplayUtils.dpToPx(getContext(), 1);
        }

        @Override
        public void getItemOffsets(@NonNull Rect rect, @NonNull View itemView, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            final int pos = parent.getChildAdapterPosition(itemView);
            // Every cell gets top and right strips except right-column cells past position 7, that
            // is 11 and 15: 11 % 4 is 3 and 11 > 7, so it gets none, while 7 keeps both.
            if (pos % 4 != 3 || pos <= 7) {
                rect.top = dividerWidth;
                //垂直分割线
                rect.right = dividerWidth;
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int childCount = parent.getChildCount();
            float startY = 0;
            // Stops before the last child, so position 15 gets no rectangle; for child 11 startY
            // is not recomputed and keeps child 10's value from the same row.
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                if (i <= 7 || i % 4 != 3) {
                    startY = child.getTop() - dividerWidth;
                }
                float endX = (float) (i % 4 == 3 ? child.getRight() : child.getRight() + dividerWidth);
                //水平分割线
                c.drawRect(child.getLeft(), startY, endX, child.getBottom(), dividerPaint);
            }

        }
    }
}
