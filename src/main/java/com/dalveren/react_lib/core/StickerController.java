/*
 * Keeps sticker view models grouped in lists keyed by their StickerComponent, which the
 * StickerManager resolves from each model's int type id. Adding or removing a model notifies an
 * optional listener, and getAllViewModels flattens every list into one copy sorted by type
 * hierarchy, then by z translation. saveState re-keys the map by each component's int type so it
 * can be serialized, and restoreState reverses that through the registry, replaces the whole map
 * and replays an add event for every restored model.
 */
package com.dalveren.react_lib.core;

import android.util.Log;

import com.dalveren.sz.mediasdk.sticker.framwork.model.BaseStickerCreateDto;
import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerVm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StickerController {

    public static final String TAG = "StickerVmStore";

    public final StickerManager typeRegistry;

    /**
     * A type's list is created on its first add; restoreState swaps in a new map, so callers
     * holding the old map see stale data.
     */
    public Map<StickerComponent<?, ?, ?>, List<StickerVm>> viewModelsByType = new HashMap<>();

    /**
     * May be null, in which case add, remove and restore events are not reported.
     */
    public Listener listener;

    public StickerController(StickerManager typeRegistry) {
        this.typeRegistry = typeRegistry;
    }

    public interface Listener {
        void onViewModelAdded(
                StickerComponent<StickerVm, ?, ?> type,
                StickerVm stickerViewModel);

        void onViewModelRemoved(StickerVm stickerViewModel, boolean isUndoOperation);
    }

    // Orders by type hierarchy first, then by z translation.
    private int compareByHierarchy(StickerVm o1, StickerVm o2) {
        StickerComponent<? extends StickerVm, ? extends BaseStickerCreateDto, ?> type1 =
                typeRegistry.getStickerType(o1.type);
        StickerComponent<? extends StickerVm, ? extends BaseStickerCreateDto, ?> type2 =
                typeRegistry.getStickerType(o2.type);
        // Hierarchy decides first: hierarchies 1.0 and 2.0 give -1 whatever the z values; with
        // equal hierarchies, tranZ 0.5 against 0.2 gives 1.
        if (Float.compare(type1.getHierarchy(), type2.getHierarchy()) == 0) {
            return Float.compare(o1.tranZ, o2.tranZ);
        } else {
            return Float.compare(type1.getHierarchy(), type2.getHierarchy());
        }
    }

    /**
     * Sums list sizes over all types, skipping null lists, so an empty or restored-empty map
     * counts 0.
     */
    public int getCount() {
        int count = 0;
        if (viewModelsByType == null) {
            return 0;
        }
        for (Map.Entry<StickerComponent<?, ?, ?>, List<StickerVm>> entry :
                viewModelsByType.entrySet()) {
            if (entry.getValue() != null) {
                count += entry.getValue().size();
            }
        }
        return count;
    }

    /**
     * Gives 0 both for a type id the registry does not know and for a known type that has nothing
     * added yet.
     */
    public int getCountByType(int type) {
        int count = 0;
        if (viewModelsByType == null) {
            return 0;
        }
        StickerComponent stickerComponent = typeRegistry.getStickerType(type);
        if (stickerComponent == null) {
            return 0;
        }
        List<StickerVm> list = viewModelsByType.get(stickerComponent);
        if (list != null) {
            count = list.size();
        }
        return count;
    }

    /**
     * Returns the stored list itself, not a copy, so changing it changes this controller's
     * contents without any listener call; null for unknown or empty types.
     */
    public List<StickerVm> getViewModelsByType(int type) {
        StickerComponent stickerComponent = typeRegistry.getStickerType(type);
        if (stickerComponent == null) {
            return null;
        }
        return viewModelsByType.get(stickerComponent);
    }

    public boolean removeViewModel(StickerVm stickerViewModel, boolean isUndoOperation) {
        StickerComponent<?, ?, ?> type = typeRegistry.getStickerType(stickerViewModel.type);
        List<StickerVm> stickers = viewModelsByType.get(type);
        // List.remove matches by equals, and the listener hears only about a removal that actually
        // happened.
        if (stickers != null && stickers.remove(stickerViewModel)) {
            Logger5.d(TAG, "#removeViewModel success " + stickerViewModel);
            if (listener != null) {
                listener.onViewModelRemoved(stickerViewModel, isUndoOperation);
            }
            return true;
        }
        Logger5.d(TAG, "removeViewModel fail " + stickerViewModel);
        return false;
    }

    public <T extends StickerVm> void addViewModel(
            StickerComponent<StickerVm, ?, ?> type,
            StickerVm stickerViewModel) {
        List<StickerVm> stickers = viewModelsByType.get(type);
        if (stickers == null) {
            stickers = new ArrayList<>();
            viewModelsByType.put(type, stickers);
        }
        // No duplicate check: adding the same model twice stores it twice, and the listener runs
        // after insertion so it already sees the new count.
        stickers.add(stickerViewModel);

        if (listener != null) {
            listener.onViewModelAdded(type, stickerViewModel);
        }
    }

    public List<StickerVm> getAllViewModels() {
        if (viewModelsByType == null) {
            return null;
        }
        // Sorting this fresh list leaves the stored per-type lists in insertion order.
        List<StickerVm> list = new ArrayList<StickerVm>();
        for (Map.Entry<StickerComponent<?, ?, ?>, List<StickerVm>> entry :
                viewModelsByType.entrySet()) {
            if (entry.getValue() != null) {
                list.addAll(entry.getValue());
            }
        }
        Collections.sort(list, (o1, o2) -> compareByHierarchy(o1, o2));
        return list;
    }

    public Serializable saveState() {
        if (viewModelsByType == null) {
            return null;
        }

        Map<Integer, List<StickerVm>> stringKeyHashMap = new HashMap<>();
        for (Map.Entry<StickerComponent<?, ?, ?>, List<StickerVm>> entry :
                viewModelsByType.entrySet()) {
            // Two components reporting the same int type would collide here, and the later entry
            // overwrites the earlier; the lists are the live ones, not copies.
            stringKeyHashMap.put(entry.getKey().getType(), entry.getValue());
        }
        return (Serializable) stringKeyHashMap;
    }

    @SuppressWarnings("unchecked")
    public void restoreState(Serializable state) {
        Log.i("sticker", this + ",onRestoreInstanceState:" + state);
        // Anything that is not a Map leaves the current state untouched.
        if (!(state instanceof Map)) {
            return;
        }
        Map<Integer, List<StickerVm>> stringKeyHashMap = (Map<Integer, List<StickerVm>>) state;

        Map<StickerComponent<?, ?, ?>, List<StickerVm>> typeKeyHashMap = new HashMap<>();
        for (Map.Entry<Integer, List<StickerVm>> entry : stringKeyHashMap.entrySet()) {
            typeKeyHashMap.put(typeRegistry.getStickerType(entry.getKey()), entry.getValue());
        }

        // Old models are dropped without onViewModelRemoved calls; only the restored ones are
        // announced below.
        viewModelsByType = typeKeyHashMap;
        if (listener == null) {
            return;
        }

        for (Map.Entry<StickerComponent<?, ?, ?>, List<StickerVm>> entry :
                viewModelsByType.entrySet()) {
            for (StickerVm stickerViewModel : entry.getValue()) {
                listener.onViewModelAdded(
                        (StickerComponent<StickerVm, ?, ?>) entry.getKey(), stickerViewModel);
            }
        }
    }

    /**
     * Looks at every type sharing this type's hierarchy, not only the given type, so new stickers
     * can be stacked above the whole layer.
     */
    public float getMaxZ(int type) {
        // Starting at 0 means the result is never negative: models with tranZ -3 and -1 still
        // yield 0.
        float maxZ = 0;
        StickerComponent component = typeRegistry.getStickerType(type);
        if (component == null) {
            return 0;
        }
        for (Map.Entry<StickerComponent<?, ?, ?>, List<StickerVm>> entry :
                viewModelsByType.entrySet()) {
            if (component.getHierarchy() == entry.getKey().getHierarchy()) {
                for (StickerVm stickerVm : entry.getValue()) {
                    maxZ = Math.max(maxZ, stickerVm.tranZ);
                }
            }
        }
        return maxZ;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
