/*
 * Coordinates stickers on an editor host. Picks from the picker dialog arrive in onStickerPicked,
 * which builds view models for image and gif picks through the registered type's renderer and
 * passes them to the controller after checking per-type and total limits. When the controller
 * reports an added model, the constructor's listener creates its item view and adds it to the
 * presenter. bindAndShow then attaches a touch listener, positions the view 100 ms later on the
 * main thread and raises its translation Z. Positions are kept as fractions of the root view's
 * measured size, and touch listeners are tracked per view in two maps.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;

import com.dalveren.sz.mediasdk.sticker.R;
import com.dalveren.sz.mediasdk.sticker.StickerType;
import com.dalveren.sz.mediasdk.sticker.framwork.model.BaseStickerCreateDto;
import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerVm;
import com.dalveren.sz.mediasdk.sticker.framwork.oldsticker.touch.MultiTouchListener;
import com.dalveren.sz.mediasdk.sticker.framwork.oldsticker.touch.StickerConstantManager;
import com.dalveren.sz.mediasdk.sticker.framwork.stickerpicker.StickerIcon;
import com.dalveren.sz.mediasdk.sticker.framwork.stickerpicker.StickerPickDialog;
import com.dalveren.sz.mediasdk.sticker.framwork.stickerpicker.StickerPicker;
import com.dalveren.sz.mediasdk.sticker.framwork.stickerpicker.StickerPickerImpl;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Receives picks from the sticker picker dialog; the picker built in the constructor is given this
 * instance.
 */
public class StickerManager implements StickerPickDialog.OnStickerPickListener {

    @NonNull
    public final Context context;

    public static final String TAG = "StickerManager";
    @NonNull
    public final StickerEditorView host;
    /**
     * Maps sticker type codes to their components; only the image plugin is registered up front,
     * so other types need registerStickerType or addStickerType before they are used.
     */
    public final StickerTypeRegistry stickerTypes = new StickerTypeRegistry();
    public final ViewContainer stickerList;
    public final StickerController stickerController;

    /**
     * Every listener made by createTouchListener is stored here by view, and the delete callback
     * removes it again.
     */
    public HashMap<View, MultiTouchListener> viewListenerMap = new HashMap<>();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The third constructor argument makes this map access-ordered: each get or put moves the
     * entry to the end, which getLastListener relies on to find the most recently used listener.
     */
    public LinkedHashMap<View, MultiTouchListener> listenerByView = new LinkedHashMap<>(16, 0.75f, true);
    /**
     * Set to the newest view in createTouchListener and to the touched view by the touch callback;
     * it is not cleared when a sticker is deleted.
     */
    public View currentView = null;
    public boolean scaling;

    public final StickerPicker picker;

    /**
     * Order matters here: host must be read from the license before the picker and touch handler
     * use it, and stickerList must exist before the controller listener passes it to createHolder.
     */
    public StickerManager(@NonNull Context context, @NonNull StickerInstance license) {
        this.context = context;
        host = license.getConfig();
        picker = new StickerPickerImpl(host, this);
        stickerTypes.register(new ImageStickerPlugin<>());
        new StickerTouchHandler(license, host.getContainer());
        stickerList = new ViewContainer(this);
        stickerController = new StickerController(this);
        stickerController.setListener(new StickerController.Listener() {
            @Override
            public void onViewModelAdded(StickerComponent<StickerVm, ?, ?> factory, StickerVm viewModel) {
                Logger5.log(TAG, "#onAdd layer:" + host.getPresenter() + ",StickerManager:" + StickerManager.this + ",stickerVm:" + viewModel);
                ItemView itemView = factory.createHolder(stickerList);
                if (itemView == null) {
                    return;
                }
                itemView.updateItem(viewModel);
                host.getPresenter().addStickerView(itemView.getView());
                viewModel.bindComponent(itemView);
                bindAndShow(factory, viewModel, itemView.getView());
            }

            @Override
            public void onViewModelRemoved(StickerVm viewModel, boolean isByUser) {
                viewModel.removeFromContainer(host.getPresenter(), isByUser);
            }
        });
    }

    /**
     * When the type has reached its limit, the first model of that type is made INVISIBLE, which
     * keeps its layout space. The host is always notified, with null as the model when there is
     * still room or the type has no models.
     */
    private void refreshType(int type) {
        // 如果放不下了后面就禁用掉
        List<StickerVm> group = stickerController.getViewModelsByType(type);
        boolean enable = canAddSticker(type);
        StickerVm disable = null;
        if (!enable) {
            disable = group == null || group.isEmpty() ? null : group.get(0);
            if (disable != null) {
                disable.setVisibility(View.INVISIBLE);
            }
        }
        host.onStickerRemoved(stickerTypes.getFactory(type), disable);
    }

    /**
     * Stores the view's centre as a fraction of the root size, e.g. x=100 and width 200 give
     * rx=200, and a root width of 800 gives 0.25; getX is truncated to int first.
     */
    private void updatePivot(View view, StickerVm info) {
        int rx = (int) view.getX() + view.getMeasuredWidth() / 2;
        int ry = (int) view.getY() + view.getMeasuredHeight() / 2;
        info.setPivotXPos(((float) rx) / host.getPresenter().getRootView().getMeasuredWidth());
        info.setPivotYPos(((float) ry) / host.getPresenter().getRootView().getMeasuredHeight());
    }

    /**
     * Buyer and Youtube stickers read their pivot back from the laid-out view after 500 ms, while
     * every other type writes its stored pivot to the view.
     */
    private void applyPosition(StickerVm info, final View view, final MultiTouchListener touchListener) {
        if (Arrays.asList(new Integer[]{StickerType.Buyer.code, StickerType.Youtube.code}).contains(info.type)) {
            // These types compute their pivot from the view once it has been laid out
            mainHandler.postDelayed(() -> updatePivot(view, info), 500);
        } else {
            ViewGroup container = host.getPresenter().getRootView();
            // Centres the view on the stored fraction, e.g. pivotX 0.5 in a 1080-wide container
            // with a 200-wide view gives setX = 540 - 100 = 440.
            float setX = info.getPivotXPos() * container.getMeasuredWidth() - view.getMeasuredWidth() / 2f;
            float setY = info.getPivotYPos() * container.getMeasuredHeight() - view.getMeasuredHeight() / 2f;

            view.setX(setX);
            view.setY(setY);
            Logger5.log(TAG, "#setStickerSize setX:" + setX + " ,setY:" + setY + " ,info.getPivotXPos:" + info.getPivotXPos() +
                    " ,info.getPivotYPos:" + info.getPivotYPos() +
                    " ,container.getMeasuredWidth:" + container.getMeasuredWidth() +
                    " ,container.getMeasuredHeight:" + container.getMeasuredHeight());
        }

        view.setScaleX(info.getScale());
        view.setScaleY(info.getScale());
        view.setRotation(info.getAngle());

        // Scales below 1 make the touch listener reset the view.
        if (info.getScale() < 1) {
            touchListener.resetView(view);
        }
        //info.controlVisibile == true 刚刚更改过可见性 不需要恢复可见性
        if (!info.controlVisibile)
            view.setVisibility(View.VISIBLE);
    }

    /**
     * A null view is ignored; otherwise the view becomes current and is lifted above the others of
     * its type.
     */
    private void setCurrentView(StickerVm info, View currentView) {
        if (null != currentView) {
            this.currentView = currentView;
            applyTranslationZ(info, currentView);
        }
    }

    /**
     * z = component hierarchy + controller's max Z for the type + 0.1, e.g. hierarchy 2 and max
     * 2.3 give 2.4, so the latest bound or touched sticker sits on top within its type; the value
     * is written to both model and view.
     */
    public final void applyTranslationZ(StickerVm info, View currentView) {
        StickerComponent<? extends StickerVm, ? extends BaseStickerCreateDto, ?> plugin = stickerTypes.getFactory(info.type);
        float z = plugin.getHierarchy() + stickerController.getMaxZ(info.type) + 0.1F;
        info.setTranZ(z);
        currentView.setTranslationZ(z);
    }

    /**
     * Returns false when canAddSticker rejects the type.
     */
    public boolean addStickerFromDto(BaseStickerCreateDto data) {
        StickerVm viewModel = createStickerVm(data);
        return addSticker(viewModel);
    }

    /**
     * Type 0 means no type and throws. A fix_scale of 0 counts as unset and becomes
     * scaleToScreen(1).
     */
    public boolean addSticker(StickerVm vm) {
        if (vm.type == 0) {
            throw new IllegalArgumentException("#addSticker but StickerVm no type:" + vm);
        }
        if (canAddSticker(vm.type)) {
            Logger5.log(TAG, "#addSticker " + vm);
            if (vm.getFix_scale() == 0) {
                vm.setFix_scale(scaleToScreen(1));
            }
            StickerComponent<? extends StickerVm, ? extends BaseStickerCreateDto, ?> factory = stickerTypes.getFactory(vm.type);
            // The raw cast lets a wildcard-typed component accept the plain StickerVm.
            stickerController.addViewModel((StickerComponent) factory, vm);
            return true;
        }
        return false;
    }

    /**
     * Both limits must hold: the component's getIndex caps this type, and the host's
     * getStickerCount caps all stickers together. For example, 2 of type with cap 3 but 9 of 9
     * overall gives false.
     */
    public boolean canAddSticker(int stickerType) {
        int currentStickerCount = stickerController.getCountByType(stickerType);
        int currentStickerMaxCountLimit = stickerTypes.getFactory(stickerType).getIndex();

        int allStickerCount = stickerController.getCount();

        boolean result = currentStickerCount < currentStickerMaxCountLimit
                && allStickerCount < host.getStickerCount();

        if (!result) {
            Logger5.log(TAG, "#canAddSticker stickerType:" + StickerType.toString(stickerType) + " False " +
                    ",currentStickerCount" + currentStickerCount + ",currentStickerMaxCountLimit" + currentStickerMaxCountLimit +
                    ",allStickerCount" + allStickerCount + ",mAllStickerLimitMaxCount" + host.getStickerCount());
        }
        return result;
    }

    @Override
    public void onStickerPicked(StickerIcon iconItem, int xPos, int yPos, int position) {
        Logger5.log(TAG, "#onStickerChose " + iconItem.stickerType);
        StickerType type = iconItem.stickerType;
        int stickerType = type.code;
        String stkIconUrl = iconItem.stickIconUrl;
        String stkIconUniqueId = iconItem.imageId;

        //用于贴图和gif贴图
        if (type == StickerType.Image) {
            // The host call after this runs whether or not the sticker was added; a failed add
            // only shows the limit toast.
            if (!addStickerFromDto(new StickerCreateDto(stickerType, stkIconUrl, stkIconUniqueId, xPos, yPos))) {
                Toast.makeText(context, ResourceUtils.getString(R.string.feeds_sticker_limit_tips), Toast.LENGTH_SHORT).show();
            }
            host.showMessage(stkIconUniqueId);
        } else if (type == StickerType.Gif) {
            if (!addStickerFromDto(new StickerCreateDto(stickerType, stkIconUrl, stkIconUniqueId, xPos, yPos))) {
                Toast.makeText(context, ResourceUtils.getString(R.string.feeds_sticker_limit_tips), Toast.LENGTH_SHORT).show();
            }
            host.setCurrentTab(stkIconUniqueId);
        } else if (type == StickerType.Comment) {
            // refreshType is handed to TaskExecutor instead of being run inline, while
            // clearStickers is called straight away.
            TaskExecutor.getInstance().execute(() -> refreshType(stickerType));
            host.clearStickers();
        } else if (type == StickerType.Voucher) {
            // At the limit, an existing voucher is opened in the editor, or a toast appears if
            // none exists; with room left a new page opens. The dialog is dismissed in every case.
            if (!canAddSticker(stickerType)) {
                List<StickerVm> vouchers = stickerController.getViewModelsByType(stickerType);
                if (vouchers == null || vouchers.isEmpty()) {
                    Toast.makeText(context, ResourceUtils.getString(R.string.feeds_sticker_limit_tips), Toast.LENGTH_SHORT).show();
                } else {
                    host.launchEditor(context, 1, vouchers.get(0));
                }
            } else {
                host.openPage(context, 1);
            }

            host.dismissDialog();
        } else if (type == StickerType.Mention) {
            // initView runs only when there is room, but prepareView runs either way.
            if (canAddSticker(stickerType)) {
                host.initView(context);
            } else {
                Toast.makeText(context, ResourceUtils.getString(R.string.feeds_sticker_limit_tips), Toast.LENGTH_SHORT).show();
            }
            host.prepareView();
        } else if (type == StickerType.GifEntrance) {
            host.hideLoading();
        }
        host.reportEvent(iconItem.imageId, position);
    }

    /**
     * The component's renderer must be a StickerVmFactory. The model's type is overwritten with
     * the component's own type, and the unchecked return cast fails at the caller if T does not
     * match the real class.
     */
    public <T extends StickerVm> T createStickerVm(BaseStickerCreateDto data) {
        StickerComponent<? extends StickerVm, ? extends BaseStickerCreateDto, ?> factory = stickerTypes.getFactory(data.type);
        StickerVm vm = (StickerVm) ((StickerVmFactory) factory.getRenderer()).convert(stickerList, data);
        vm.setType(factory.getType());
        //noinspection unchecked
        return (T) vm;
    }

    /**
     * Normalises a scale to a 375-wide reference, e.g. scale 1 on a 750-wide root gives 0.5. On an
     * exception the input comes back unchanged; a zero width gives Infinity rather than throwing,
     * since the division is in float.
     */
    public float scaleToScreen(float oldScale) {
        try {
            oldScale = oldScale * 375.0F / host.getPresenter().getRootView().getMeasuredWidth();
        } catch (Exception e) {
            Logger5.error(e, "Internal Error!!!!");
        }
        return oldScale;
    }

    /**
     * In order: hides the host tag for the type, attaches the touch listener, hides the view and
     * schedules positioning, then raises Z.
     */
    public final void bindAndShow(StickerComponent<?, ?, ?> factory, StickerVm viewModel, View view) {
        onTypeAdded(factory);

        MultiTouchListener multiTouchListener = createTouchListener(viewModel, view);
        scheduleApply(viewModel, view, multiTouchListener);
        applyTranslationZ(viewModel, view);
    }

    /**
     * applyPosition reads measured sizes, which are zero before layout; the view stays hidden and
     * the 100 ms delay gives layout a chance to run first.
     */
    public final void scheduleApply(StickerVm viewModel, View view, MultiTouchListener listener) {
        view.setVisibility(View.INVISIBLE);
        mainHandler.postDelayed(() -> applyPosition(viewModel, view, listener), 100);
    }

    @SuppressWarnings("unchecked")
    public final MultiTouchListener createTouchListener(StickerVm viewModel, View view) {
        // Views without an id get a generated one.
        if (view.getId() == View.NO_ID) {
            view.setId(ViewCompat.generateViewId());
        }
        // Limits come from the sticker's component. Buyer stickers start with currentRotation 6,
        // centre changes toggle drag and touch on the presenter, and touched state is kept in the
        // StickerConstantManager singleton shared by all listeners.
        MultiTouchListener touchListener = new StickerTouchListener(host.getPresenter().getStickerView(), host.getPresenter().getDeleteContainer(), host.getPresenter().getRootView(), true) {
            @Override
            public float getMinScale() {
                return stickerTypes.getFactory(viewModel.type).getRotation();
            }

            @Override
            public void setTargetView(View targetView) {
                super.setTargetView(targetView);
                if (viewModel.type == StickerType.Buyer.code) {
                    currentRotation = 6;
                }
            }

            @Override
            public void onCenterChanged(boolean vertical, boolean horizontal) {
                host.getPresenter().setDragEnabled(vertical);
                host.getPresenter().setTouchable(horizontal);
            }

            @Override
            public void setIdTouched(String id, boolean isTouched) {
                StickerConstantManager.getInstance().setActive(id, isTouched);
            }

            @Override
            public boolean isIdTouched(String id) {
                return StickerConstantManager.getInstance().isActive(id);
            }
        };
        // The listener goes into both maps; the delete callback removes it from both.
        viewListenerMap.put(view, touchListener);
        StickerComponent<? extends StickerVm, ? extends BaseStickerCreateDto, ?> factory = stickerTypes.getFactory(viewModel.type);
        touchListener.setScreenLocation(host.getPresenter().getStickerLocation());
        touchListener.setRotationEnabled(factory.isDeletable());

        touchListener.setReserved(true);
        touchListener.setTargetView(view);

        touchListener.setMaxScale(factory.getAlpha());

        touchListener.setCoverCheckEnabled(factory.isSelected());
        touchListener.setHelperEnabled(factory.isLocked());

        // Any component that is not locked clears the presenter's current selection.
        if (!factory.isLocked()) {
            host.getPresenter().clearSelection();
        }
        touchListener.setEnabled(factory.isVisible());
        listenerByView.put(view, touchListener);
        // Touching a sticker makes it current and lifts it above the rest of its type.
        touchListener.setTouchCallback(view1 -> {
            setCurrentView(viewModel, view1);
        });
        touchListener.setListener(new MultiTouchListener.StickerListener() {
            @Override
            public void onViewChanged(View v) { // 删除被点击
                Logger5.log(TAG, "#onRemoveViewListener " + viewModel);
                // 删除调用
                stickerController.removeViewModel(viewModel, true);
                listenerByView.remove(v);
                viewListenerMap.remove(view);
            }

            @Override
            public void onClick() {
                Logger5.log(TAG, "#onClick " + viewModel);
                host.onStickerAttached(factory, viewModel);
            }

            @Override
            public void onTransformChanged(int pivotX, int pivotY, float scale, float rotation) {
                Logger5.log(TAG, "#onViewShapeChanged " + pivotX + "," + pivotY + "," + scale + "," + rotation);
                viewModel.pivotXPos = (float) pivotX / host.getPresenter().getRootView().getMeasuredWidth();
                viewModel.pivotYPos = (float) pivotY / host.getPresenter().getRootView().getMeasuredHeight();
                viewModel.scale = scale;
                viewModel.fix_scale = scaleToScreen(scale);
                viewModel.angle = (int) rotation;
            }

            @Override
            public ViewGroup getContainer() {
                return host.getContainer();
            }

            @Override
            public void onVisibilityChanged(boolean visible) {
                host.getPresenter().setScaleEnabled(visible);
            }

            @Override
            public ViewGroup getParentContainer() {
                return host.getPresenter().getRootView();
            }
        });
        view.setOnTouchListener(touchListener);

        // The newest view becomes current, so getLastListener finds this listener until another
        // view is touched or added.
        currentView = view;
        return touchListener;
    }

    /**
     * Copies transient state from the first stored model equal to the argument into the argument,
     * then removes it as a non-user action and returns the controller's result.
     */
    public boolean restoreSticker(StickerVm stickerVm) {
        List<StickerVm> stickerVms = stickerController.getViewModelsByType(stickerVm.type);
        if (stickerVms != null) {
            for (StickerVm vm : stickerVms) {
                if (vm.equals(stickerVm)) {
                    stickerVm.restoreTransient(vm);
                    break;
                }
            }
        }
        return stickerController.removeViewModel(stickerVm, false);
    }

    /**
     * Returns null when nothing is current. If the current view has no listener, it returns the
     * last entry in access order, i.e. the most recently read or stored; an empty map also gives
     * null.
     */
    public MultiTouchListener getLastListener() {
        if (currentView == null) {
            return null;
        }
        MultiTouchListener listener = listenerByView.get(currentView);
        if (listener == null) {
            LinkedList<MultiTouchListener> list = new LinkedList<>(listenerByView.values());

            if (list.size() > 0) {
                listener = list.getLast();
            }
        }

        return listener;
    }

    /**
     * Restoring and saving are both delegated to the controller; the Serializable passed here
     * should be one returned by saveInstanceState.
     */
    public void restoreInstanceState(Serializable list) {
        Logger5.log("sticker", this + ",restoreInstanceState:" + list);
        stickerController.restoreState(list);
    }

    public void showPicker(FragmentManager manager) {
        picker.show(manager, this);
    }

    public int getAllStickerCount() {
        return stickerController.getCount();
    }

    /**
     * Does the same as addStickerType: both register the component in stickerTypes.
     */
    public <T extends StickerComponent<? extends StickerVm, ? extends BaseStickerCreateDto, ?>> void registerStickerType(T factory) {
        stickerTypes.register(factory);
    }

    /**
     * Hides the host tag whose name is the component's getName.
     */
    public final void onTypeAdded(StickerComponent<?, ?, ?> factory) {
        host.hideTag(factory.getName());
    }

    public StickerComponent<? extends StickerVm, ? extends BaseStickerCreateDto, ?> getStickerType(int code) {
        return stickerTypes.getFactory(code);
    }

    public List<StickerVm> getAllStickers() {
        return stickerController.getAllViewModels();
    }

    public int getCountOfType(int type) {
        return stickerController.getCountByType(type);
    }

    public List<StickerVm> getStickersOfType(int type) {
        return stickerController.getViewModelsByType(type);
    }

    public Serializable saveInstanceState() {
        return stickerController.saveState();
    }

    public <T extends StickerComponent<? extends StickerVm, ? extends BaseStickerCreateDto, ?>> void addStickerType(T view) {
        stickerTypes.register(view);
    }

    @NonNull
    public StickerEditorView getHost() {
        return host;
    }

}
