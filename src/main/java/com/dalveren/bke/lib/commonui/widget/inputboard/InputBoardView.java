/*
 * Builds a chat-style input bar from an edit field, a button that either sends the typed text or
 * opens a grid of attachment actions, and that grid, which is sized to the last known soft
 * keyboard height so it can stand in for the keyboard. Keyboard heights come from
 * KeyboardHeightProvider callbacks and from globalLayoutListener. They are kept in
 * savedInputHeight and persisted under inputHeightKey. They then feed adjustListHeight and
 * ProcessCallback.inputBoardExtend, which tells the host how tall the bar should be. showBoard
 * raises the keyboard and hideBoard collapses the bar to the edit field's height.
 * softInputRequested and the grid's visibility together record which of these states the bar is
 * in. Static accessors at the end let the anonymous listeners and inner classes read and write the
 * instance fields.
 */
package com.dalveren.bke.lib.commonui.widget.inputboard;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.bke.lib.commonui.R;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ClickDebouncer;
import com.dalveren.react_lib.core.DebouncedClickListener;
import com.dalveren.react_lib.core.DisplayUtils;
import com.dalveren.react_lib.core.PreferencesUtils;

import java.lang.ref.WeakReference;

/**
 * Clicks on the more button reach onClick, which passes them to ClickDebouncer.dispatchClick with
 * this view as the DebouncedClickListener. The actual handling is in onSeabankClick.
 */
public class InputBoardView extends FrameLayout implements DebouncedClickListener {
    public static final String TAG = "InputBoardView";
    /**
     * Parallel to labels: the grid position is the index into both arrays and is also the value
     * passed to toSelectFile. Three entries fill part of one row of the four-column grid.
     */
    public static final int[] icons = {
            R.mipmap.bke_ic_photos,
            R.mipmap.bke_ic_camera,
            R.mipmap.bke_ic_file
    };
    public static final int[] labels = {
            R.string.bke_label_photos,
            R.string.bke_label_camera,
            R.string.bke_label_file
    };
    public Context context;
    /**
     * Used only through its EditProcessCallback for back presses and caret capping, plus the touch
     * and text listeners attached in the constructor.
     */
    public InputEditText editText;
    public ImageView moreButton;
    public RecyclerView recyclerView;
    public InputMethodManager inputMethodManager;
    public InputBoardHandler handler;
    /**
     * Visible window frame height seen on the first global layout. It stays 0 until then, and 0
     * tells globalLayoutListener to record rather than compare.
     */
    public int windowHeight = 0;
    /**
     * Despite its name, globalLayoutListener stores the edit field's measured height here, and
     * adds it to the reported height.
     */
    public int keyboardHeight = 0;
    /**
     * Last soft keyboard height in pixels, restored from preferences at construction. 0 means no
     * height is known yet, and the bar then reports the field height plus a fixed 232 dp.
     */
    public int savedInputHeight = 0;
    public KeyboardHeightProvider keyboardHelper;
    public ProcessCallback processCallback;
    /**
     * Set by showBoard and cleared by hideSoftInput. hideBoard and afterTextChanged read it to
     * decide whether the keyboard height is part of the bar.
     */
    public boolean softInputRequested = false;
    public final String inputHeightKey = "key_input_height";
    /**
     * -1 means not measured. The constructor replaces it with 50 dp in pixels, and
     * afterTextChanged re-measures it from a one-line field only while it is still -1.
     */
    public int minHeight = -1;

    public InputBoardView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Compares the display's usable height with its real height and returns the difference, or 0
     * when the real height is not larger. For example, real 2400 px and usable 2280 px give 120.
     * The casts require the context to be an Activity.
     */
    @TargetApi(17)
    private int getSoftButtonsBarHeight() {
        // 这个方法获取可能不是真实屏幕的高度
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        // 获取当前屏幕的真实高度
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    public InputBoardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        minHeight = DisplayUtils.dpToPx(context, 50f);
        // Inflating with no parent drops the layout root's own layout attributes. addView then
        // gives the root FrameLayout's default parameters.
        View mView = LayoutInflater.from(context).inflate(R.layout.bke_view_input_board, null);
        addView(mView);
        editText = mView.findViewById(R.id.editText);
        moreButton = mView.findViewById(R.id.moreProcess);
        moreButton.setOnClickListener(this);
        recyclerView = mView.findViewById(R.id.recyclerView);
        MoreItemAdapter adapter = new MoreItemAdapter(context);
        recyclerView.setAdapter(adapter);


        // Four columns; with only three items the grid shows a single, partly filled row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.addItemDecoration(new GridSpacingDecoration(getContext()));
        editText.setEditProcessCallback(new InputEditText.EditProcessCallback() {
            @Override
            public void onSelectionChanged(int selIndex) {
                // Caps the caret at index 1000, the same constant that serves as the handler's
                // message code. A paste that lands further in is moved back to 1000.
                if (selIndex >= InputBoardHandler.MSG_UPDATE_HEIGHT) {
                    editText.setSelection(InputBoardHandler.MSG_UPDATE_HEIGHT);
                }
            }

            @Override
            public void onBackPressed() {
                hideBoard();
            }
        });
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only on finger release. Returning false lets the EditText still handle the
                // touch for focus and caret placement.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showBoardFor(InputBoardView.this);
                    if (editText.getText() == null || editText.getText().length() <= 0) {
                        moreButton.setImageResource(isStateEnabled(InputBoardView.this) ? R.mipmap.bke_ic_more_content : R.mipmap.bke_ic_more_content_disable);
                    }
                    // INVISIBLE rather than GONE keeps the grid's space, sized to the keyboard,
                    // while the keyboard covers it.
                    if (getSavedInputHeight(InputBoardView.this) > 0) {
                        recyclerView.setVisibility(View.INVISIBLE);
                    }
                }
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    moreButton.setImageResource(R.mipmap.bke_ic_send);
                } else {
                    moreButton.setImageResource(isStateEnabled(InputBoardView.this) ? R.mipmap.bke_ic_more_content : R.mipmap.bke_ic_more_content_disable);
                }
                // The scrollbar appears only beyond three lines, which is where the height
                // calculation below stops growing.
                if (getEditText(InputBoardView.this).getLineCount() <= 3) {
                    getEditText(InputBoardView.this).setVerticalScrollBarEnabled(false);
                } else {
                    getEditText(InputBoardView.this).setVerticalScrollBarEnabled(true);
                }
                if (getProcessCallbackOf(InputBoardView.this) != null) {
                    // Any height is reported only when a callback is set, so without one the field
                    // is never resized here.
                    if (getMinHeight(InputBoardView.this) == -1 && getEditText(InputBoardView.this).getLineCount() == 1) {
                        setMinHeight(InputBoardView.this, getEditText(InputBoardView.this).getMeasuredHeight());
                    }
                    // The cast assumes the field's parent is a ConstraintLayout. With minHeight at
                    // 50 dp, one line gives 50 dp, two lines give 50 + 20 = 70 dp, and three or
                    // more give 50 + 2 × 20 = 90 dp, all in pixels.
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) getEditText(InputBoardView.this).getLayoutParams();
                    if (getEditText(InputBoardView.this).getLineCount() == 1) {
                        params.height = getMinHeight(InputBoardView.this);
                    } else if (getEditText(InputBoardView.this).getLineCount() == 2) {
                        params.height = getMinHeight(InputBoardView.this) + getMinHeight(InputBoardView.this) - DisplayUtils.dpToPx(context, 30.0f);
                    } else if (getEditText(InputBoardView.this).getLineCount() >= 3) {
                        params.height = getMinHeight(InputBoardView.this) + (getMinHeight(InputBoardView.this) - DisplayUtils.dpToPx(context, 30.0f)) * 2;
                    }
                    AdapterCore.getLogHandler().d(TAG, "---afterTextChanged---" + getEditText(InputBoardView.this).getLineCount());
                    // While the keyboard is requested, the reported height includes the saved
                    // keyboard height. Otherwise it is the field height alone, converted from
                    // pixels to dp.
                    getProcessCallbackOf(InputBoardView.this).inputBoardExtend(DisplayUtils.pxToDp(context, isSoftInputRequested(InputBoardView.this) ? (float) (getSavedInputHeight(InputBoardView.this) + params.height) : params.height));
                }
            }
        });
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        handler = new InputBoardHandler(this);
        // Restoring the last height lets the first showBoard size the grid before the keyboard has
        // been measured in this session.
        savedInputHeight = PreferencesUtils.getInstance().getDefaultInt(inputHeightKey, 0);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // With ADJUST_NOTHING the activity window is neither resized nor panned for the
            // keyboard. The space is instead reserved by the host through inputBoardExtend, and
            // this setting applies to the whole activity window.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            // 监听键盘高度
            keyboardHelper = new KeyboardHeightProvider(activity);
            keyboardHelper.show().setListener(new KeyboardHeightProvider.KeyboardHeightListener() {
                @Override
                public void onKeyboardShown(int keyboardHeight) {
                    AdapterCore.getLogHandler().d(TAG, "onHeightChanged: " + keyboardHeight);
                    // Only a positive height that differs from the saved one is persisted and
                    // reported. Repeated callbacks with the same height therefore do nothing.
                    if (keyboardHeight > 0 && keyboardHeight != savedInputHeight) {
                        savedInputHeight = keyboardHeight;
                        PreferencesUtils.getInstance().commitDefault(inputHeightKey, savedInputHeight);
                        if (getProcessCallbackOf(InputBoardView.this) != null) {
                            getProcessCallbackOf(InputBoardView.this).inputBoardExtend(DisplayUtils.pxToDp(context,
                                    (savedInputHeight + getEditText(InputBoardView.this).getMeasuredHeight())));

                        }
                        if (getSavedInputHeight(InputBoardView.this) > 0) {
                            recyclerView.setVisibility(View.INVISIBLE);
                            adjustListHeightFor(InputBoardView.this);
                        }
                    }
                }

                @Override
                public void onKeyboardHidden() {
                    // A system-driven keyboard dismissal collapses the whole bar, including the
                    // grid.
                    hideBoard();
                }
            });
        }
        // The bar starts disabled. Until the host calls setState(true), onInterceptTouchEvent
        // keeps all touches from the children.
        setState(false);
        editText.setVerticalScrollBarEnabled(false);
    }


    /**
     * 调整高度
     */
    public final void adjustListHeight() {
        // Gives the grid the keyboard's height and leaves it INVISIBLE, so it occupies exactly the
        // keyboard's area without showing. For example, a saved height of 800 px makes the grid
        // 800 px tall. When no height is known, the grid keeps its current size.
        int keyHeight = savedInputHeight;
        AdapterCore.getLogHandler().d(TAG, "TTTheight: " + keyHeight);
        if (keyHeight > 0) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
            params.height = keyHeight;
            recyclerView.setLayoutParams(params);
            recyclerView.setVisibility(INVISIBLE);
        }
    }

    public boolean stateEnabled = false;

    /**
     * Besides toggling clickability, this swaps the more icon and hint colour between their
     * enabled and disabled resources. The flag also gates touch interception.
     */
    public void setState(boolean flag) {
        this.stateEnabled = flag;
        setClickable(flag);
        setEnabled(flag);
        moreButton.setImageResource(flag ? R.mipmap.bke_ic_more_content : R.mipmap.bke_ic_more_content_disable);
        editText.setHintTextColor(flag ? getResources().getColor(R.color.bke_type_tertiary) : getResources().getColor(R.color.bke_type_disabled));
    }


    /**
     * 键盘和面板的高度变化
     */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Measures the keyboard as the drop in visible frame height from the first layout. For
            // example, a first frame of 2000 px and a later one of 1200 px give a diff of 800. The
            // grid is resized from the previous savedInputHeight before the new diff is stored.
            if (getHostContext(InputBoardView.this) instanceof Activity) {
                Rect r = new Rect();
                ((Activity) getHostContext(InputBoardView.this)).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int nowHeight = r.height();
                int editHeight = getEditText(InputBoardView.this).getMeasuredHeight();
                if (editHeight != getKeyboardHeight(InputBoardView.this)) {
                    keyboardHeight = editHeight;
                }
                if (getWindowHeight(InputBoardView.this) == 0) {
                    windowHeight = nowHeight;
                } else {
                    int diff = getWindowHeight(InputBoardView.this) - nowHeight;
                    if (getWindowHeight(InputBoardView.this) != nowHeight) {
                        adjustListHeightFor(InputBoardView.this);
                        savedInputHeight = diff;
                    }
                    if (getProcessCallbackOf(InputBoardView.this) != null) {
                        // While the grid is visible, the saved height is reported; otherwise the
                        // current diff is. The edit field height is added in both cases, and the
                        // sum is passed without dp conversion.
                        getProcessCallbackOf(InputBoardView.this).inputBoardExtend((isBoardShowing(InputBoardView.this) ? getSavedInputHeight(InputBoardView.this) : diff) + getKeyboardHeight(InputBoardView.this));
                    }

                    AdapterCore.getLogHandler().d(TAG, "height: " + getSavedInputHeight(InputBoardView.this));
                }
            }
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true while disabled routes every touch to this view instead of the edit field
        // and button.
        if (!stateEnabled) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onSeabankClick(View v) {
        // With text present, the button sends and clears it. Clearing fires afterTextChanged,
        // which restores the more icon. Without text, the button toggles between the grid and the
        // keyboard.
        if (v.getId() == R.id.moreProcess) {
            if (editText.getText() != null && editText.getText().length() > 0) {
                if (processCallback != null) {
                    String text = editText.getText().toString();
                    processCallback.sendMsg(text);
                }
                editText.setText("");
            } else {
                // The grid is open, so this switches back to the keyboard. The grid is left
                // INVISIBLE so its space stays under the keyboard.
                if (this.isBoardVisible()) {
                    moreButton.setImageResource(stateEnabled ? R.mipmap.bke_ic_more_content : R.mipmap.bke_ic_more_content_disable);
                    showBoard();
                    recyclerView.setVisibility(INVISIBLE);
                } else {
                    hideSoftInput();
                    // The grid is shown 100 ms after the keyboard is asked to hide. The reported
                    // height uses the saved keyboard height plus the field, or the field plus 232
                    // dp when no height is saved.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getMoreButton(InputBoardView.this).setImageResource(R.mipmap.bke_ic_more_content_close);
                            getRecyclerView(InputBoardView.this).setVisibility(VISIBLE);
                            if (getProcessCallbackOf(InputBoardView.this) != null) {
                                getProcessCallbackOf(InputBoardView.this).inputBoardExtend(getSavedInputHeight(InputBoardView.this) == 0 ?
                                        (DisplayUtils.pxToDp(getHostContext(InputBoardView.this), getEditText(InputBoardView.this).getMeasuredHeight()) + 232)
                                        : DisplayUtils.pxToDp(getHostContext(InputBoardView.this), getSavedInputHeight(InputBoardView.this) + getEditText(InputBoardView.this).getMeasuredHeight()));

                            }
                        }
                    }, 100L);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        ClickDebouncer.dispatchClick(this, view);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        AdapterCore.getLogHandler().d(TAG, "---visibility---" + visibility);
        // Collapses the bar when its window is hidden, so the host stops reserving space for it.
        if (visibility == View.GONE) {
            hideBoard();
        }

    }

    /**
     * Returns true only if the keyboard had been requested or the grid was visible, and only then
     * reports the collapsed height. Either way, it also cancels a pending resize from showBoard,
     * hides the grid, picks the send or more icon, and drops focus.
     */
    public boolean hideBoard() {
        boolean hasChange = false;
        if (softInputRequested) {
            hideSoftInput();
            hasChange = true;
        } else if (this.isBoardVisible()) {
            hasChange = true;
        }
        handler.removeMessages(InputBoardHandler.MSG_UPDATE_HEIGHT);
        recyclerView.setVisibility(GONE);
        if (editText.getText() != null && editText.getText().length() > 0) {
            moreButton.setImageResource(R.mipmap.bke_ic_send);
        } else {
            moreButton.setImageResource(stateEnabled ? R.mipmap.bke_ic_more_content : R.mipmap.bke_ic_more_content_disable);
        }
        editText.clearFocus();
        if (hasChange && processCallback != null) {
            AdapterCore.getLogHandler().d(TAG, "hideSoftInput as false");
            // The collapsed bar is just the edit field, for example 48 dp.
            processCallback.inputBoardExtend(DisplayUtils.pxToDp(context, editText.getMeasuredHeight()));
        }
        return hasChange;
    }

    public final void hideSoftInput() {
        // The flag is cleared before the request, so callers see the new state even if the
        // keyboard takes time to disappear.
        softInputRequested = false;
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), Gravity.TOP);
    }

    /**
     * Reports a height immediately, then again 50 ms later, after asking for the keyboard and
     * queuing a grid resize. With no saved height and a 48 dp field, both reports give 48 + 232 =
     * 280 dp.
     */
    public final void showBoard() {
        softInputRequested = true;
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                getInputMethodManager(InputBoardView.this).showSoftInput(getEditText(InputBoardView.this), Gravity.TOP);
                // Goes through InputBoardHandler so the resize runs on a later message, and
                // hideBoard can cancel it with removeMessages.
                getHandler(InputBoardView.this).sendEmptyMessage(InputBoardHandler.MSG_UPDATE_HEIGHT);
                if (getProcessCallbackOf(InputBoardView.this) != null) {
                    getProcessCallbackOf(InputBoardView.this).inputBoardExtend(getSavedInputHeight(InputBoardView.this) == 0 ?
                            (DisplayUtils.pxToDp(getHostContext(InputBoardView.this), getEditText(InputBoardView.this).getMeasuredHeight()) + 232)
                            : DisplayUtils.pxToDp(getHostContext(InputBoardView.this), getSavedInputHeight(InputBoardView.this) + getEditText(InputBoardView.this).getMeasuredHeight()));

                }
            }
        }, 50L);
        if (processCallback != null) {
            processCallback.inputBoardExtend(savedInputHeight == 0 ? (DisplayUtils.pxToDp(context, editText.getMeasuredHeight()) + 232)
                    : DisplayUtils.pxToDp(context, (savedInputHeight + editText.getMeasuredHeight())));
        }
    }

    /**
     * Only VISIBLE counts, so a grid that is INVISIBLE beneath the keyboard reads as not showing.
     */
    public final boolean isBoardVisible() {
        return recyclerView.getVisibility() == View.VISIBLE;
    }


    public ProcessCallback getProcessCallback() {
        return processCallback;
    }

    public void setProcessCallback(ProcessCallback processCallback) {
        this.processCallback = processCallback;
    }

    /**
     * sendMsg receives the text of a send press, toSelectFile the grid index of a tapped action,
     * and inputBoardExtend the height the host should give the bar.
     */
    public interface ProcessCallback {
        void sendMsg(String text);

        void toSelectFile(int index);

        void inputBoardExtend(int extended);
    }

    public class MoreItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        public Context context;

        public MoreItemAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            // One item per entry in icons, which labels must match in length.
            return getIcons().length;
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.bke_item_more_content, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            holder.bindData(position);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements OnClickListener {

        public ImageView icon;
        public TextView title;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
        }

        public final void bindData(int index) {
            icon.setImageResource(getIcons()[index]);
            title.setText(getLabels()[index]);
            // The position is stored as the view's tag so onClick can read it back as an Integer
            // without needing the holder's adapter position.
            itemView.setTag(index);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap is dropped when no callback is set or the view has no tag.
            if (getProcessCallbackOf(InputBoardView.this) != null && v.getTag() != null) {
                getProcessCallbackOf(InputBoardView.this).toSelectFile((Integer) v.getTag());
            }
        }
    }

    /**
     * Spreads the four 56 dp cells evenly across the screen width.
     */
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        public int columnSpacing;
        public int rowSpacing;

        public GridSpacingDecoration(Context context) {
            // Divides the screen width left after four 56 dp cells into five gaps. For example,
            // 1080 px at density 3 gives (1080 − 4 × 168) / 5 = 81 after integer division.
            columnSpacing = (DisplayUtils.getSystemScreenWidth() - DisplayUtils.dpToPx(context, 56f) * 4) / 5;
            rowSpacing = DisplayUtils.dpToPx(context, 16f);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Only positions 3, 6, 9 and so on also get a right gap. The three items at positions
            // 0 to 2 get only a left and top offset.
            if (position % 3 == 0 && position != 0) {
                outRect.right = columnSpacing;
            }
            outRect.left = columnSpacing;
            outRect.top = rowSpacing;
        }
    }

    /**
     * Holds the view through a WeakReference, so a queued message does not keep a detached view
     * reachable. A message that arrives after the view is gone is ignored.
     */
    public static class InputBoardHandler extends Handler {

        public static final int MSG_UPDATE_HEIGHT = 1000;
        public WeakReference<InputBoardView> boardRef;

        public InputBoardHandler(InputBoardView view) {
            this.boardRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_UPDATE_HEIGHT) {
                if (boardRef.get() != null) {
                    adjustListHeightFor(boardRef.get());
                }
            }

        }
    }

    /**
     * The static helpers from here down read or assign a single instance field, or forward to one
     * instance method. The setters return the value they assign.
     */
    public static int getWindowHeight(InputBoardView inputBoardView) {
        return inputBoardView.windowHeight;
    }

    public static boolean isBoardShowing(InputBoardView inputBoardView) {
        return inputBoardView.isBoardVisible();
    }

    public static int[] getIcons() {
        return icons;
    }

    public static int[] getLabels() {
        return labels;
    }

    public static boolean isStateEnabled(InputBoardView inputBoardView) {
        return inputBoardView.stateEnabled;
    }

    public static ImageView getMoreButton(InputBoardView inputBoardView) {
        return inputBoardView.moreButton;
    }

    public static InputEditText getEditText(InputBoardView inputBoardView) {
        return inputBoardView.editText;
    }

    public static void showBoardFor(InputBoardView inputBoardView) {
        inputBoardView.showBoard();
    }

    public static int getSavedInputHeight(InputBoardView inputBoardView) {
        return inputBoardView.savedInputHeight;
    }

    public static Context getHostContext(InputBoardView inputBoardView) {
        return inputBoardView.context;
    }

    public static int getKeyboardHeight(InputBoardView inputBoardView) {
        return inputBoardView.keyboardHeight;
    }

    public static RecyclerView getRecyclerView(InputBoardView inputBoardView) {
        return inputBoardView.recyclerView;
    }

    public static InputMethodManager getInputMethodManager(InputBoardView inputBoardView) {
        return inputBoardView.inputMethodManager;
    }

    public static InputBoardHandler getHandler(InputBoardView inputBoardView) {
        return inputBoardView.handler;
    }

    public static ProcessCallback getProcessCallbackOf(InputBoardView inputBoardView) {
        return inputBoardView.processCallback;
    }

    public static int getMinHeight(InputBoardView inputBoardView) {
        return inputBoardView.minHeight;
    }

    public static boolean isSoftInputRequested(InputBoardView inputBoardView) {
        return inputBoardView.softInputRequested;
    }

    public static void adjustListHeightFor(InputBoardView inputBoardView) {
        inputBoardView.adjustListHeight();
    }

    public static int setMinHeight(InputBoardView inputBoardView, int height) {
        inputBoardView.minHeight = height;
        return height;
    }

    public static int setKeyboardHeight(InputBoardView inputBoardView, int height) {
        inputBoardView.keyboardHeight = height;
        return height;
    }

    public static int setWindowHeight(InputBoardView inputBoardView, int height) {
        return inputBoardView.windowHeight = height;
    }

    public static int setSavedInputHeight(InputBoardView inputBoardView, int height) {
        return inputBoardView.savedInputHeight = height;
    }
}
