package com.dalveren.bke.lib.reactframework.impl.v073.sessionReplay;

import com.dalveren.react_lib.core.Logger12;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.views.text.ReactTextUpdate;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.dalveren.bke.lib.reactframework.api.sessionReplayUtil.data.ReplayCollectData;
import com.dalveren.react_lib.core.ReplayPayload;
import com.dalveren.react_lib.core.ReplayPayload.AdditionRecord;
import com.dalveren.react_lib.core.ReplayPayload.AttributeRecord;
import com.dalveren.react_lib.core.ReplayPayload.ChildrenNode;
import com.dalveren.react_lib.core.ReplayPayload.ElementNode;
import com.dalveren.react_lib.core.ReplayPayload.MutationPayload;
import com.dalveren.react_lib.core.ReplayPayload.NamedNode;
import com.dalveren.react_lib.core.ReplayPayload.Node2;
import com.dalveren.react_lib.core.ReplayPayload.RecordEvent;
import com.dalveren.react_lib.core.ReplayPayload.RemovalRecord;
import com.dalveren.react_lib.core.ReplayPayload.ReplayContext;
import com.dalveren.react_lib.core.ReplayPayload.ReplayInfo;
import com.dalveren.react_lib.core.ReplayPayload.ScreenSize;
import com.dalveren.react_lib.core.ReplayPayload.SnapshotEvent;
import com.dalveren.react_lib.core.ReplayPayload.TextEntry;
import com.dalveren.react_lib.core.ReplayPayload.TextNode;
import com.dalveren.react_lib.core.ReplayViewRegistry;
import com.dalveren.react_lib.core.ReplayViewState;
import com.dalveren.react_lib.core.TreeNode2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Turns the operations recorded for each root view into a replay payload: one full snapshot
 * followed by mutation events.
 */
public class ReplayDataManager implements ReplayViewState {
    public static final String TAG = "ReplayDataManager073";
    //style-prop
    public final String borderWidthKey = "border-width";
    public final String borderColorKey = "border-color";
    public final String borderRadiusKey = "border-radius";
    public final String opacityKey = "opacity";
    public final String colorKey = "color";
    public final String fontSizeKey = "font-size";
    public final String fontWeightKey = "font-weight";
    public final String lineHeightKey = "line-height";
    public final String textAlignKey = "text-align";

    public final String platformName = "Android";
    public final String rootViewName = "RootView";
    public final String htmlName = "html";
    public final String defaultRootStyle = "top: 0px; width: 0px; left: 0px; height: 0px; position: absolute;";
    public final String backgroundColorKey = "background-color";
    public final String textKey = "text";
    public final String numberOfLinesKey = "numberOfLines";
    public final String heightKey = "height";
    public final String leftKey = "left";
    public final String topKey = "top";
    public final String widthKey = "width";
    public final String rawTextName = "RCTRawText";
    public final String virtualTextName = "RCTVirtualText";
    public final String textName = "RCTText";
    public final String textContentKey = "textContent";
    public final String overflowKey = "overflow";
    public final String styleKey = "style";
    public final String placeholderKey = "placeholder";
    public final String maskPattern = "[^ ]";
    public final String maskChar = "*";
    public final String pxUnit = "px";
    public final String diffMapName = "ReactStylesDiffMap";
    public final String nativeMapName = "NativeMap";

    public enum IncrementalType {
        ADD_VIEW_AT, ON_DRAW, REMOVE_VIEW_AT, TEXTS, UPDATE
    }

    public enum PropsType {
        STYLE, TEXT
    }

    /**
     * Maps a view tag to its root's tag. maskText, updateViewStyle and removeView depend on it.
     */
    public final ConcurrentMap<Integer, Integer> viewRootTags = new ConcurrentHashMap<>();
    public final ConcurrentMap<Integer, ReplayCollectData> replayDataMap = new ConcurrentHashMap<>();
    public final HashSet<String> pxStyles = new HashSet<>();
    public final HashSet<String> supportedStyles = new HashSet<>();
    public final ConcurrentMap<Integer, View> viewsByTag = new ConcurrentHashMap<>();
    public final HashSet<Integer> textTags = new HashSet<>();
    public SparseArray<View> sparseViews;
    public boolean maskText;

    public ReplayDataManager() {
        initPxStyles();
        initSupportedStyles();
        sparseViews = new SparseArray<>();
    }

    /**
     * Null or empty text becomes "". Text of a view with no known root, or with no replay data, is
     * returned unmasked. Otherwise, when masking is on, every non-space character becomes "*", so
     * "Hi there" becomes "** *****".
     */
    public String maskText(String s, int tag) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        Integer rootTag = viewRootTags.get(tag);
        if (rootTag == null) {
            return s;
        }
        ReplayCollectData replayCollectData = replayDataMap.get(rootTag);
        if (replayCollectData == null) {
            return s;
        }
        return this.maskText ? s.replaceAll(maskPattern, maskChar) : s;
    }

    // parse two style to merge
    public String mergeStyles(String style1, String style2) {
        // With no stored style, the new style is converted and used as it is. When both are empty,
        // the default root style is used.
        if (TextUtils.isEmpty(style1)) {
            return !TextUtils.isEmpty(style2) ? toLogicPixels(style2) : defaultRootStyle;
        }
        if (TextUtils.isEmpty(style1)) {
            return style1;
        }
        // Only style2 is converted to logical pixels, because style1 comes from the pending view
        // style, which holds earlier merge results that were already converted. Keys in style2
        // override style1. Example at density 3: "top: 10.0px; opacity: 1" merged with "top: 30px"
        // gives top 10.0px and opacity 1, in map order.
        Map<String, String> stylesMap1 = parseStyleString(style1);
        Map<String, String> stylesMap2 = parseStyleString(toLogicPixels(style2));
        Map<String, String> result = new HashMap<>(stylesMap1);
        result.putAll(stylesMap2);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : result.entrySet()) {
            sb.append(entry.getKey()).append(": ").append(entry.getValue()).append("; ");
        }
        return sb.toString().trim();
    }

    /**
     * Turns a JSON prop diff for one view into an UPDATE record. Parse errors, non-string payloads
     * and empty results return currentData unchanged.
     */
    public final MutationPayload buildFabricUpdate(ReplayCollectData replayCollectData, ReplayCollectData.Operation operation, MutationPayload currentData, ReplayViewRegistry recorder, List<Integer> filterList, ReplayPayload replayPayload) {
        Object payload = operation.getPayload();
        int tag = operation.getIndex();
        if (payload instanceof String) {
            String diffMapStr = (String) operation.getPayload();
            Gson gson = new Gson();
            JsonObject diffMap;
            try {
                diffMap = gson.fromJson(diffMapStr, JsonObject.class);
            } catch (JsonSyntaxException e) {
                Logger12.e(TAG, "gson fromJson error:" + e);
                return currentData;
            }
            if (diffMap == null) {
                return currentData;
            }
            StringBuilder styleString = new StringBuilder();
            for (Map.Entry<String, JsonElement> entry : diffMap.entrySet()) {
                String keyCamelCase = entry.getKey();
                JsonElement value = entry.getValue();
                // JSON null values are skipped, so a prop set to null leaves its earlier value in
                // the merged style.
                if (value instanceof JsonNull) {
                    Logger12.e(TAG, "value is jsonNULL");
                    continue;
                }
                String valueText = value.toString();
                String key = toKebabCase(keyCamelCase);
                // Only keys in supportedStyles reach the style. background-color arrives as an
                // ARGB int and becomes rgba(), and px styles get the unit appended. Example:
                // {"fontSize":14} gives "font-size: 14px;".
                if (supportedStyles.contains(key)) {
                    if (backgroundColorKey.equals(key)) {
                        valueText = toRgba(value.getAsInt());
                    }
                    if (pxStyles.contains(key)) {
                        valueText += pxUnit;
                    }
                } else {
                    continue;
                }
                styleString.append(key).append(": ")
                        .append(valueText)
                        .append(";");
            }
            String string = styleString.toString().trim();
            // A diff with no supported style produces no update record.
            if (TextUtils.isEmpty(string)) {
                Logger12.e(TAG, "tag:" + tag + "styleString is null");
                return currentData;
            }
            Map<String, Object> attributes = new HashMap<>();
            Map<Integer, String> pendingViewStyle = replayCollectData.getPendingViewStyle();
            Map<Integer, Integer> pendingNumberOfLines = replayCollectData.getPendingNumberOfLines();
            Map<Integer, String> pendingPlaceHolderStyle = replayCollectData.getPendingPlaceHolder();
            // The diff is merged into the view's stored style, so each attribute record carries
            // the full style and not just the changed keys.
            String style = updateViewStyle(tag, pendingViewStyle.get(tag), string);
            attributes.put(styleKey, style);
            // numberOfLines and placeholder were stored when the view was added, and they are
            // re-sent with every update. numberOfLines wins when both exist.
            if (pendingNumberOfLines.get(tag) != null) {
                attributes.put(numberOfLinesKey, pendingNumberOfLines.get(tag));
            } else if (pendingPlaceHolderStyle.get(tag) != null) {
                attributes.put(placeholderKey, pendingPlaceHolderStyle.get(tag));
            }
            return applyIncremental(currentData, IncrementalType.UPDATE, operation, attributes, filterList, recorder, replayPayload);
        }
        return currentData;
    }

    @Override
    public boolean containsView(int rootTag) {
        ReplayCollectData replayCollectData = replayDataMap.get(rootTag);
        return replayCollectData != null && !replayCollectData.isEnabled();
    }

    // merge styles and store the merged style for the view
    public String updateViewStyle(int viewTag, String style1, String style2) {
        // The merged style is stored only when the view's root and its replay data are known.
        // Otherwise it is just returned.
        String mergeStyles = mergeStyles(style1, style2);
        Integer currentRootTag = viewRootTags.get(viewTag);
        if (currentRootTag == null) {
            return mergeStyles;
        }
        ReplayCollectData replayCollectData = replayDataMap.get(currentRootTag);
        if (replayCollectData == null) {
            return mergeStyles;
        }
        replayCollectData.getPendingViewStyle().put(viewTag, mergeStyles);
        return mergeStyles;
    }

    public Map<String, String> parseStyleString(String styleString) {
        Map<String, String> styleMap = new HashMap<>();
        // Splits on ";" and then only on the first ":", so values may contain colons. Segments
        // without ":" are dropped, and a repeated key keeps its last value.
        String[] styles = styleString.split(";");
        for (String style : styles) {
            if (style.contains(":")) {
                String[] keyValue = style.split(":", 2);
                String key = keyValue[0].trim();
                String value = keyValue[1].trim();
                styleMap.put(key, value);
            }
        }
        return styleMap;
    }

    public void addSupportedStyle(String styleName) {
        if (supportedStyles == null) {
            return;
        }
        supportedStyles.add(styleName);
    }

    @Override
    public ReplayPayload getState(int rootTag) {
        ReplayCollectData replayCollectData = replayDataMap.get(rootTag);
        if (replayCollectData == null) {
            return null;
        }
        ReplayPayload replayPayload = createRootOperations(rootTag, replayCollectData);
        List<ReplayCollectData.Operation> operationList = replayCollectData.getOperationList();
        MutationPayload data = null;
        // A fresh recorder and filterList on each call mean the tree is rebuilt from scratch every
        // time. The root tag is seeded as the only reachable id.
        ReplayViewRegistry recorder = new ReplayViewRegistry();
        List<Integer> filterList = new ArrayList<>();
        filterList.add(rootTag);
        // Operations are replayed in recorded order, and mutations accumulate in data until an
        // ON_DRAW flushes them. Anything after the last ON_DRAW is never added to the returned
        // payload.
        for (int i = 0; i < operationList.size(); i++) {
            ReplayCollectData.Operation operation = operationList.get(i);
            ReplayCollectData.OperationType opType = operation.getType();
            switch (opType) {
                case MANAGE_CHILDREN_ADD:
                    data = handleManageChildrenAdd(replayCollectData, operation, data, recorder, filterList, replayPayload);
                    break;
                case HANDLE_TEXT_CONTENT:
                    data = handleTextUpdate(replayCollectData, operation, data, recorder, filterList, replayPayload);
                    break;
                case UPDATE_PROPERTIES_NON_FABRIC:
                    data = handleUpdateProperties(replayCollectData, operation, data, recorder, filterList, replayPayload, false);
                    break;
                case UPDATE_PROPERTIES:
                    data = handleUpdateProperties(replayCollectData, operation, data, recorder, filterList, replayPayload, true);
                    break;
                case UPDATE_LAYOUT:
                    data = handleUpdateLayout(replayCollectData, operation, data, recorder, filterList, replayPayload);
                    break;
                case HANDLE_UPDATE_VIEW:
                    data = handleUpdateView(replayCollectData, operation, data, recorder, filterList, replayPayload);
                    break;
                case MANAGE_CHILDREN_REMOVE_NON_FABRIC:
                    data = handleRemoveChild(replayCollectData, operation, data, recorder, filterList, replayPayload, false);
                    break;
                case MANAGE_CHILDREN_REMOVE:
                    data = handleRemoveChild(replayCollectData, operation, data, recorder, filterList, replayPayload, true);
                    break;
                case SET_CHILDREN:
                    data = handleSetChildren(replayCollectData, operation, data, recorder, filterList, replayPayload);
                    break;
                case ON_DRAW:
                    data = applyIncremental(data, IncrementalType.ON_DRAW, operation, null, filterList, recorder, replayPayload);
                    break;
                default:
                    Logger12.d(TAG, "default operation");
                    break;
            }
        }
        return replayPayload;
    }

    public final MutationPayload buildAddViewAt(
            MutationPayload value,
            ReplayCollectData.Operation operation,
            Map<String, Object> attrs,
            List<Integer> filterList,
            ReplayViewRegistry recorder,
            ReplayPayload replayPayload
    ) {
        MutationPayload mutationPayload = value;
        if (mutationPayload == null) {
            mutationPayload = new MutationPayload(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        }
        // An operation's node is emitted only when its order value is already in filterList, which
        // starts as the root tag and grows with every emitted index. Otherwise the node is parked
        // in the recorder, to be emitted later with its subtree once it is reachable.
        if (filterList.contains(operation.getOrder())) {
            filterList.add(operation.getIndex());
            Node2 node;
            // Raw text becomes a node of type 3 that holds only its text. Everything else becomes
            // an element of type 2 with its attributes.
            if (rawTextName.equals(operation.getText())) {
                node = new TextNode(
                        operation.getIndex(),
                        3,
                        (String) attrs.get(textContentKey)
                );
            } else {
                node = new ElementNode(
                        operation.getIndex(),
                        2,
                        operation.getText(),
                        attrs,
                        new ArrayList<>()
                );
            }
            mutationPayload.getAdds().add(new AdditionRecord(operation.getOrder(), operation.getParentId(), node, operation.getDuration()));
            List<TreeNode2> recorderList = recorder.recordNode_list();
            Queue<TreeNode2> children = null;
            // Nodes parked earlier under this index are flushed now, breadth-first through the
            // queue. Each one's id joins filterList, so deeper descendants and later operations
            // under it are emitted too. All of them carry this operation's duration.
            for (TreeNode2 recordNode : recorderList) {
                if (recordNode.getId() == operation.getIndex()) {
                    children = new LinkedList<>(recordNode.getChildren());
                    break;
                }
            }
            while (children != null && !children.isEmpty()) {
                TreeNode2 child = children.poll();
                if (child == null) continue;

                filterList.add(child.getId());
                Node2 node1;
                if (rawTextName.equals(child.getName())) {
                    node1 = new TextNode(
                            child.getId(),
                            3, /* Text */
                            (String) child.getAttributes().get(textContentKey)
                    );
                } else {
                    node1 = new ElementNode(
                            child.getId(),
                            2,
                            child.getName(),
                            child.getAttributes(),
                            new ArrayList<>()
                    );
                }

                mutationPayload.getAdds().add(new AdditionRecord(child.getLevel(), child.getParentId(), node1, operation.getDuration()));
                children.addAll(child.getChildren());
            }
        } else {
            // When nothing has been accumulated, null is returned instead of an empty payload, so
            // a following ON_DRAW emits no empty event.
            if (mutationPayload.getAdds().isEmpty() && mutationPayload.getTexts().isEmpty() && mutationPayload.getAttributes().isEmpty() && mutationPayload.getRemoves().isEmpty()) {
                mutationPayload = null;
            }
            recorder.recordNode(operation.getOrder(), operation.getIndex(), operation.getParentId(), operation.getText(), attrs);
        }
        return mutationPayload;
    }

    @Override
    public void removeView(int rootTag) {
        // The argument is looked up as a view tag to find its root. An ON_DRAW is queued only when
        // containsView holds, so the next getState flushes pending mutations at this point.
        Integer currentRootTag = viewRootTags.get(rootTag);
        if (currentRootTag == null || !containsView(currentRootTag)) {
            return;
        }
        ReplayCollectData replayCollectData = replayDataMap.get(currentRootTag);
        if (replayCollectData == null) {
            Logger12.e(TAG, "replayCollectDataMap not contain key:" + rootTag);
            return;
        }
        ReplayCollectData.Operation operation = new ReplayCollectData.Operation(
                ReplayCollectData.OperationType.ON_DRAW,
                rootTag,
                null,
                -1,
                currentRootTag,
                null,
                System.currentTimeMillis(),
                null
        );
        replayCollectData.addOperation(operation);
    }

    /**
     * Each upper-case letter becomes a dash plus its lower-case form, except at the start.
     * "backgroundColor" gives "background-color", and "Color" gives "color".
     */
    public String toKebabCase(String camel) {
        if (camel == null || camel.isEmpty()) {
            return "";
        }
        StringBuilder kebab = new StringBuilder();
        for (int i = 0; i < camel.length(); i++) {
            char currentChar = camel.charAt(i);
            if (Character.isUpperCase(currentChar)) {
                if (i != 0) {
                    kebab.append('-');
                }
                kebab.append(Character.toLowerCase(currentChar));
            } else {
                kebab.append(currentChar);
            }
        }
        return kebab.toString();
    }

    public List<Integer> readIntArray(ReadableArray readableArray) {
        List<Integer> list = new ArrayList<>();
        if (readableArray == null) {
            return list;
        }
        // Non-number entries are skipped and doubles are cut toward zero, so the list can be
        // shorter than the array.
        for (int index = 0; index < readableArray.size(); index++) {
            if (readableArray.getType(index) == ReadableType.Number) {
                int value = (int) readableArray.getDouble(index);
                list.add(value);
            }
        }
        return list;
    }

    public final MutationPayload handleRemoveChildNonFabric(ReplayCollectData replayCollectData, ReplayCollectData.Operation operation, MutationPayload value, ReplayViewRegistry recorder, List<Integer> filterList, ReplayPayload replayPayload) {
        Object payload = operation.getPayload();
        if (payload instanceof int[]) {
            int[] removeAtIndices = (int[]) payload;
            MutationPayload incrementalData = applyIncremental(value, IncrementalType.ON_DRAW, operation, null, filterList, recorder, replayPayload);
            // The same operation object is rewritten for each index, so every removal record gets
            // its own index. Afterwards the stored operation keeps the last one.
            for (int removeAtIndex : removeAtIndices) {
                operation.setIndex(removeAtIndex);
                incrementalData = applyIncremental(incrementalData, IncrementalType.REMOVE_VIEW_AT, operation, null, filterList, recorder, replayPayload);
            }
            return applyIncremental(incrementalData, IncrementalType.ON_DRAW, operation, null, filterList, recorder, replayPayload);
        } else {
            return value;
        }
    }

    public final MutationPayload buildNonFabricUpdate(ReplayCollectData replayCollectData, ReplayCollectData.Operation operation, MutationPayload value, ReplayViewRegistry recorder, List<Integer> filterList, ReplayPayload replayPayload) {
        Object payload = operation.getPayload();
        int tag = operation.getIndex();
        if (payload instanceof String) {
            String diffMapStr = (String) operation.getPayload();
            Gson gson = new Gson();
            JsonObject diffMap;
            try {
                diffMap = gson.fromJson(diffMapStr, JsonObject.class);
            } catch (JsonSyntaxException e) {
                Logger12.e(TAG, "gson fromJson error:" + e);
                return value;
            }
            // Reads ReactStylesDiffMap.NativeMap, and falls back to the ReactStylesDiffMap object
            // itself when NativeMap is absent.
            JsonObject styleDiffMap = diffMap.getAsJsonObject(diffMapName);
            if (styleDiffMap == null) {
                return value;
            }
            JsonObject nativeMap = styleDiffMap.getAsJsonObject(nativeMapName);
            if (nativeMap == null) {
                nativeMap = diffMap.getAsJsonObject(diffMapName);
                if (nativeMap == null) {
                    return value;
                }
            }
            StringBuilder styleString = new StringBuilder();
            for (Map.Entry<String, JsonElement> entry : nativeMap.entrySet()) {
                String keyCamelCase = entry.getKey();
                JsonElement valueElement = entry.getValue();
                if (valueElement instanceof JsonNull) {
                    Logger12.e(TAG, "value is jsonNULL");
                    continue;
                }
                String valueText = valueElement.toString();
                String key = toKebabCase(keyCamelCase);
                if (supportedStyles.contains(key)) {
                    if (backgroundColorKey.equals(key)) {
                        valueText = toRgba(valueElement.getAsInt());
                    }
                    if (pxStyles.contains(key)) {
                        valueText += pxUnit;
                    }
                } else {
                    continue;
                }
                styleString.append(key).append(": ")
                        .append(valueText)
                        .append(";");
            }
            String style = styleString.toString().trim();
            if (TextUtils.isEmpty(style)) {
                Logger12.e(TAG, "tag:" + tag + "styleString is null");
                return value;
            }
            Map<String, Object> attributes = new HashMap<>();
            Map<Integer, String> pendingViewStyle = replayCollectData.getPendingViewStyle();
            Map<Integer, Integer> pendingNumberOfLines = replayCollectData.getPendingNumberOfLines();
            Map<Integer, String> pendingPlaceHolderStyle = replayCollectData.getPendingPlaceHolder();
            style = updateViewStyle(tag, pendingViewStyle.get(tag), style);
            attributes.put(styleKey, style);
            if (pendingNumberOfLines.get(tag) != null) {
                attributes.put(numberOfLinesKey, pendingNumberOfLines.get(tag));
            } else if (pendingPlaceHolderStyle.get(tag) != null) {
                attributes.put(placeholderKey, pendingPlaceHolderStyle.get(tag));
            }
            return applyIncremental(value, IncrementalType.UPDATE, operation, attributes, filterList, recorder, replayPayload);
        }
        return value;
    }

    public MutationPayload applyIncremental(MutationPayload value, IncrementalType type, ReplayCollectData.Operation operation, Map<String, Object> attrs, List<Integer> filterList, ReplayViewRegistry recorder, ReplayPayload replayPayload) {
        MutationPayload mutationPayload = value;
        switch (type) {
            case ADD_VIEW_AT:
                mutationPayload = buildAddViewAt(mutationPayload, operation, attrs, filterList, recorder, replayPayload);
                break;
            // UPDATE, TEXTS and REMOVE_VIEW_AT create the payload lazily and only accumulate into
            // it. Nothing is emitted until an ON_DRAW.
            case UPDATE:
                if (mutationPayload == null) {
                    mutationPayload = new MutationPayload(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
                }
                mutationPayload.getAttributes().add(new AttributeRecord(
                        attrs,
                        operation.getIndex(),
                        operation.getDuration()
                ));
                break;
            case TEXTS:
                if (mutationPayload == null) {
                    mutationPayload = new MutationPayload(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
                }
                mutationPayload.getTexts().add(new TextEntry(
                        operation.getIndex(),
                        (String) attrs.get(textContentKey),
                        operation.getDuration()
                ));
                break;
            case ON_DRAW:
                // ON_DRAW is the only step that emits. The accumulated payload becomes one
                // RecordEvent of type 3 and is reset to null, so the next mutations start a new
                // event. With nothing pending it emits nothing.
                if (mutationPayload == null) {
                    Logger12.d(TAG, "incrementalData is null");
                    break;
                }
                replayPayload.getData().add(new RecordEvent(
                        3,
                        mutationPayload,
                        operation.getDuration()
                ));
                mutationPayload = null;
                break;
            case REMOVE_VIEW_AT:
                if (mutationPayload == null) {
                    mutationPayload = new MutationPayload(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
                }
                mutationPayload.getRemoves().add(new RemovalRecord(
                        operation.getOrder(),
                        operation.getIndex(),
                        operation.getDuration()
                ));
                break;
            default:
                Logger12.d(TAG, "default");
        }
        return mutationPayload;
    }

    public final MutationPayload handleRemoveChild(ReplayCollectData replayCollectData, ReplayCollectData.Operation operation, MutationPayload value, ReplayViewRegistry recorder, List<Integer> filterList, ReplayPayload replayPayload, boolean isFabric) {
        if (isFabric) {
            Logger12.d(TAG, "handleRemoveChild isFabric");
            return handleRemoveChildFabric(replayCollectData, operation, value, recorder, filterList, replayPayload);
        } else {
            Logger12.d(TAG, "handleRemoveChild isNonFabric");
            return handleRemoveChildNonFabric(replayCollectData, operation, value, recorder, filterList, replayPayload);
        }
    }


    public String toLogicPixels(String styleString) {
        Map<String, String> styleMap = parseStyleString(styleString);
        StringBuilder result = new StringBuilder();
        // Entries come back in HashMap order, not input order. They are joined by "; ", and
        // trimming leaves the last one ending in ";".
        for (Map.Entry<String, String> entry : styleMap.entrySet()) {
            if ("width".equals(entry.getKey()) || "height".equals(entry.getKey()) || "left".equals(entry.getKey()) || "top".equals(entry.getKey())) {
                // Only digits and minus signs survive, and a minus sign is kept only at the start.
                // Example: at 480 dpi the density is 3, so "width: 300px" becomes "width:
                // 100.0px". A value with no digits fails to parse and comes out as 0.0px.
                String valueInPixels = entry.getValue().replaceAll("[^\\d-]", "").replaceAll("(?<!^)-", "");
                float density = Resources.getSystem().getDisplayMetrics().densityDpi / 160f;
                float valueInDp = 0;
                try {
                    valueInDp = Integer.parseInt(valueInPixels) / density;
                } catch (NumberFormatException e) {
                    Logger12.e(TAG, "generateLogicPixel NumberFormatException error:" + e);
                }
                result.append(entry.getKey()).append(": ").append(valueInDp).append("px; ");
            } else {
                result.append(entry.getKey()).append(": ").append(entry.getValue()).append("; ");
            }
        }
        return result.toString().trim();
    }

    public String buildStyleString(ReadableMap map, PropsType propsType) {
        if (map == null) {
            return "";
        }
        StringBuilder styleBuilder = new StringBuilder();
        boolean hasTextContent = false;
        ReadableMapKeySetIterator iterator = map.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            Object value = null;
            if (!map.isNull(key)) {
                ReadableType type = map.getType(key);
                if (type == ReadableType.Number) {
                    value = map.getDouble(key);
                } else if (type == ReadableType.String) {
                    value = map.getString(key);
                } else if (type == ReadableType.Boolean) {
                    value = map.getBoolean(key);
                } else if (type == ReadableType.Map) {
                    value = map.getMap(key);
                } else if (type == ReadableType.Array) {
                    value = map.getArray(key);
                } else {
                    Logger12.e(TAG, "ReadableMap value type error");
                }
            }
            // TEXT mode keeps only the "text" value. STYLE mode keeps keys found in getSkippedIds,
            // which is supportedStyles. Numbers are read as doubles, so px values read like
            // "16.0px", and colors are cut to int before the rgba conversion.
            switch (propsType) {
                case TEXT:
                    if (textKey.equals(key)) {
                        hasTextContent = true;
                        styleBuilder.append(value);
                    }
                    break;
                case STYLE:
                    String cssKey = toKebabCase(key);
                    if (getSkippedIds().contains(cssKey)) {
                        if (backgroundColorKey.equals(cssKey) || colorKey.equals(cssKey)) {
                            if (value instanceof Double) {
                                value = toRgba(((Double) value).intValue());
                            }
                        }
                        if (getTrackedIds().contains(cssKey)) {
                            value = value + pxUnit;
                        }
                        styleBuilder.append(cssKey).append(": ").append(value).append("; ");
                    }
                    break;
                default:
                    Logger12.d(TAG, "default propsType");
            }
        }
        String result = styleBuilder.toString().trim();
        // Empty output becomes the default root style, unless a text key was seen; in that case
        // the empty string is kept.
        return TextUtils.isEmpty(result) && !hasTextContent
                ? defaultRootStyle
                : result;
    }

    public final MutationPayload handleSetChildren(ReplayCollectData replayCollectData, ReplayCollectData.Operation operation, MutationPayload value, ReplayViewRegistry recorder, List<Integer> filterList, ReplayPayload replayPayload) {

        Map<Integer, String> pendingViewType = replayCollectData.getPendingViewType();
        Map<Integer, String> pendingViewStyle = replayCollectData.getPendingViewStyle();
        MutationPayload mutationPayload = value;

        // RCTText parents add both raw text and virtual text children, while RCTVirtualText
        // parents add only raw text children. Other view types add nothing here.
        if (textName.equals(pendingViewType.get(operation.getIndex()))) {
            List<Integer> intArray = new ArrayList<>();
            ReadableArray readableArray = null;
            if (operation.getPayload() instanceof ReadableArray) {
                readableArray = (ReadableArray) operation.getPayload();
                intArray = readIntArray(readableArray);
            }
            // The parent's tag is read before the loop because the operation object is reused and
            // its index is overwritten with each child's tag.
            int currentRootTag = operation.getIndex();
            for (int i = 0; i < intArray.size(); ++i) {
                int nextTag = readableArray.getInt(i);
                Object childPropsObj = replayCollectData.getPendingViewProps().get(nextTag);
                String textContent = "";
                if (childPropsObj instanceof ReadableMap) {
                    textContent = buildStyleString((ReadableMap) childPropsObj, PropsType.TEXT);
                }
                if (rawTextName.equals(pendingViewType.get(nextTag))) {
                    Map<String, Object> attributes = new HashMap<>();
                    attributes.put(textContentKey, maskText(textContent, operation.getIndex()));
                    operation.setParentId(currentRootTag);
                    operation.setIndex(nextTag);
                    operation.setText(rawTextName);
                    operation.setPayload(null);
                    mutationPayload = applyIncremental(mutationPayload, IncrementalType.ADD_VIEW_AT, operation, attributes, filterList, recorder, replayPayload);
                }
                if (virtualTextName.equals(pendingViewType.get(nextTag))) {
                    Map<String, Object> attributes = new HashMap<>();
                    // A virtual text child's style starts from its own stored style, with its new
                    // values overriding it. The result is stored under the child's tag.
                    attributes.put(styleKey, updateViewStyle(nextTag, pendingViewStyle.get(nextTag), buildStyleString((ReadableMap) childPropsObj, PropsType.STYLE)));
                    operation.setParentId(currentRootTag);
                    operation.setIndex(nextTag);
                    operation.setText(virtualTextName);
                    operation.setPayload(null);
                    mutationPayload = applyIncremental(mutationPayload, IncrementalType.ADD_VIEW_AT, operation, attributes, filterList, recorder, replayPayload);
                }
            }
        } else if (virtualTextName.equals(pendingViewType.get(operation.getIndex()))) {
            List<Integer> intArray = new ArrayList<>();
            ReadableArray readableArray = null;
            if (operation.getPayload() instanceof ReadableArray) {
                readableArray = (ReadableArray) operation.getPayload();
                intArray = readIntArray(readableArray);
            }
            int currentRootTag = operation.getIndex();
            for (int i = 0; i < intArray.size(); ++i) {
                int nextTag = readableArray.getInt(i);
                if (rawTextName.equals(pendingViewType.get(nextTag))) {
                    Map<String, Object> attributes = new HashMap<>();
                    Object childPropsObj = replayCollectData.getPendingViewProps().get(nextTag);
                    String childText = "";
                    if (childPropsObj instanceof ReadableMap) {
                        childText = buildStyleString((ReadableMap) childPropsObj, PropsType.TEXT);
                    }
                    attributes.put(textContentKey, maskText(childText, operation.getIndex()));
                    operation.setParentId(currentRootTag);
                    operation.setIndex(nextTag);
                    operation.setText(rawTextName);
                    operation.setPayload(null);
                    mutationPayload = applyIncremental(mutationPayload, IncrementalType.ADD_VIEW_AT, operation, attributes, filterList, recorder, replayPayload);
                }
            }
        }
        return mutationPayload;
    }

    public final MutationPayload handleTextUpdate(ReplayCollectData replayCollectData, ReplayCollectData.Operation operation, MutationPayload value, ReplayViewRegistry recorder, List<Integer> filterList, ReplayPayload replayPayload) {
        Object payload = operation.getPayload();
        if (payload == null) {
            return value;
        }
        // Example: view tag 42 gives text node 100042. Masking and textTags still use the view tag
        // 42.
        int rootTag = operation.getIndex();
        String textContent = "";
        if (payload instanceof ReactTextUpdate) {
            CharSequence inputText = ((ReactTextUpdate) operation.getPayload()).getText();
            textContent = inputText.toString();
        }
        // the raw text node gets its own tag derived from the owning view's tag
        int textTag = 100000 + rootTag;
        operation.setIndex(textTag);
        operation.setText(rawTextName);
        // The first text for a view adds a raw text node, and later texts only update it. textTags
        // lives on the manager, not on each getState call, so a repeated getState sends updates
        // for views it has already seen.
        if (textTags.contains(rootTag)) {
            Map<String, Object> attributes = new HashMap<>();
            attributes.put(textContentKey, maskText(textContent, rootTag));
            operation.setIndex(textTag);
            return applyIncremental(value, IncrementalType.TEXTS, operation, attributes, filterList, recorder, replayPayload);
        }
        textTags.add(rootTag);
        Map<String, Object> attributes = new HashMap<>();
        attributes.put(textContentKey, maskText(textContent, rootTag));
        operation.setPayload(null);
        return applyIncremental(value, IncrementalType.ADD_VIEW_AT, operation, attributes, filterList, recorder, replayPayload);
    }

    /**
     * The layout payload is a style string that passes through toLogicPixels in the merge, so its
     * values end up in logical pixels. Earlier style values not in it are kept.
     */
    public final MutationPayload handleUpdateLayout(ReplayCollectData replayCollectData, ReplayCollectData.Operation operation, MutationPayload value, ReplayViewRegistry recorder, List<Integer> filterList, ReplayPayload replayPayload) {
        Object payload = operation.getPayload();
        int tag = operation.getIndex();
        if (payload instanceof String) {
            String style = (String) operation.getPayload();
            Map<String, Object> attributes = new HashMap<>();
            Map<Integer, String> pendingViewStyle = replayCollectData.getPendingViewStyle();
            Map<Integer, Integer> pendingNumberOfLines = replayCollectData.getPendingNumberOfLines();
            Map<Integer, String> pendingPlaceHolderStyle = replayCollectData.getPendingPlaceHolder();
            style = updateViewStyle(tag, pendingViewStyle.get(tag), style);
            attributes.put(styleKey, style);
            if (pendingNumberOfLines.get(tag) != null) {
                attributes.put(numberOfLinesKey, pendingNumberOfLines.get(tag));
            } else if (pendingPlaceHolderStyle.get(operation.getIndex()) != null) {
                attributes.put(placeholderKey, pendingPlaceHolderStyle.get(operation.getIndex()));
            }
            return applyIncremental(value, IncrementalType.UPDATE, operation, attributes, filterList, recorder, replayPayload);
        } else {
            return value;
        }
    }

    public final MutationPayload handleUpdateProperties(ReplayCollectData replayCollectData, ReplayCollectData.Operation operation,
                                                        MutationPayload value, ReplayViewRegistry recorder, List<Integer> filterList,
                                                        ReplayPayload replayPayload, boolean isFabric) {
        if (isFabric) {
            Logger12.d(TAG, "handleUpdateProperties isFabric");
            return buildFabricUpdate(replayCollectData, operation, value, recorder, filterList, replayPayload);
        } else {
            Logger12.d(TAG, "handleUpdateProperties isNonFabric");
            return buildNonFabricUpdate(replayCollectData, operation, value, recorder, filterList, replayPayload);
        }
    }

    public final MutationPayload handleUpdateView(ReplayCollectData replayCollectData, ReplayCollectData.Operation operation, MutationPayload value, ReplayViewRegistry recorder, List<Integer> filterList, ReplayPayload replayPayload) {
        Gson gson = new Gson();
        JsonObject diffMap;
        try {
            diffMap = gson.fromJson(operation.getPayload().toString(), JsonObject.class);
        } catch (JsonSyntaxException e) {
            Logger12.e(TAG, "gson fromJson error:" + e);
            return value;
        }
        JsonObject styleDiffMap = diffMap.getAsJsonObject(diffMapName);
        if (styleDiffMap == null) {
            return value;
        }
        JsonObject nativeMap = styleDiffMap.getAsJsonObject(nativeMapName);
        if (nativeMap == null) {
            return value;
        }
        MutationPayload mutationPayload = value;
        for (Map.Entry<String, JsonElement> entry : nativeMap.entrySet()) {
            String name = entry.getKey();
            JsonElement valueElement = entry.getValue();
            if (valueElement instanceof JsonNull) {
                continue;
            }
            // Only the "text" prop is used here. It becomes a masked TEXTS entry for the
            // operation's index.
            if (textKey.equals(name)) {
                Map<String, Object> attrs = new HashMap<>();
                attrs.put(textContentKey, maskText(valueElement.getAsString(), operation.getIndex()));
                mutationPayload = applyIncremental(mutationPayload, IncrementalType.TEXTS, operation, attrs, filterList, recorder, replayPayload);
            }
        }
        return mutationPayload;
    }

    public final MutationPayload handleManageChildrenAdd(ReplayCollectData replayCollectData, ReplayCollectData.Operation operation, MutationPayload value, ReplayViewRegistry recorder, List<Integer> filterList, ReplayPayload replayPayload) {
        Map<Integer, String> pendingViewStyle = replayCollectData.getPendingViewStyle();
        Map<Integer, Object> pendingViewProps = replayCollectData.getPendingViewProps();
        Map<Integer, Integer> pendingNumberOfLines = replayCollectData.getPendingNumberOfLines();
        Map<Integer, String> pendingPlaceHolderStyle = replayCollectData.getPendingPlaceHolder();
        Object propsObj = pendingViewProps.get(operation.getIndex());
        // A view whose pending props are not a ReadableMap is not added at all.
        if (propsObj instanceof ReadableMap) {
            int viewTag = operation.getIndex();
            Map<String, Object> attributes = new HashMap<>();
            String styleString = buildStyleString((ReadableMap) propsObj, PropsType.STYLE);
            String viewStyle = pendingViewStyle.get(operation.getIndex());
            String style = updateViewStyle(viewTag, viewStyle, styleString);
            attributes.put(styleKey, style);

            ReadableMap propsMap = (ReadableMap) propsObj;
            // numberOfLines and placeholder are stored per view so later layout and prop updates
            // can re-attach them. numberOfLines is checked first, so a view with both keeps only
            // numberOfLines.
            if (propsObj != null && propsMap.hasKey(numberOfLinesKey)) {
                int numberOfLines = propsMap.getInt(numberOfLinesKey);
                pendingNumberOfLines.put(viewTag, numberOfLines);
                Logger12.d(TAG, "props include numberOfLines");
                attributes.put(numberOfLinesKey, numberOfLines);
            } else if (propsObj != null && propsMap.hasKey(placeholderKey)) {
                String placeHolder = propsMap.getString(placeholderKey);
                pendingPlaceHolderStyle.put(viewTag, placeHolder);
                Logger12.d(TAG, "props include placeHolder");
                attributes.put(placeholderKey, placeHolder);
            }
            return applyIncremental(value, IncrementalType.ADD_VIEW_AT, operation, attributes, filterList, recorder, replayPayload);
        } else {
            Logger12.w(TAG, "childPropsMap value is error type");
            return value;
        }
    }

    public final void initSupportedStyles() {
        supportedStyles.add(borderWidthKey);
        supportedStyles.add(borderColorKey);
        supportedStyles.add(borderRadiusKey);
        supportedStyles.add(backgroundColorKey);
        supportedStyles.add(opacityKey);
        supportedStyles.add(colorKey);
        supportedStyles.add(fontSizeKey);
        supportedStyles.add(fontWeightKey);
        supportedStyles.add(lineHeightKey);
        supportedStyles.add(textAlignKey);
        supportedStyles.add(overflowKey);
    }

    public final ReplayPayload createRootOperations(int rootTag, ReplayCollectData replayCollectData) {

        ReplayPayload replayPayload = new ReplayPayload();
        if (replayCollectData == null) {
            Logger12.d(TAG, "replayCollectDataMap not include rootTag");
            return replayPayload;
        }
        long fullContentTimestamp = replayCollectData.getFullContentTimestamp();
        // Screen size is sent in dp, with densityDpi / 160 as the scale. Example: 1080 px wide at
        // 420 dpi gives a scale of 2.625 and 411 dp after truncation.
        float density = Resources.getSystem().getDisplayMetrics().densityDpi / 160f;
        ScreenSize screenSize = new ScreenSize(
                (int) (Resources.getSystem().getDisplayMetrics().widthPixels / density),
                (int) (Resources.getSystem().getDisplayMetrics().heightPixels / density)
        );
        ReplayContext replayContext = new ReplayContext(screenSize, platformName);
        // A new random UUID is made on every call, so each getState result carries a different id.
        ReplayInfo replayInfo = new ReplayInfo(UUID.randomUUID().toString(), fullContentTimestamp, replayContext);
        replayPayload.setReplay(replayInfo);

        List<ReplayPayload.RecordEvent> recordEventList = new ArrayList<>();
        List<Node2> childNodes = new ArrayList<>();
        NamedNode htmlNode = new NamedNode(0, 1, htmlName);
        Map<String, Object> styleMap = new HashMap<>();
        styleMap.put(styleKey, defaultRootStyle);
        ElementNode rootViewNode = new ElementNode(
                rootTag,
                2,
                rootViewName,
                styleMap,
                new ArrayList<>()
        );
        // The html node and the RootView element are siblings in the initial snapshot. The root
        // starts with the default zero-size style.
        childNodes.add(htmlNode);
        childNodes.add(rootViewNode);
        ChildrenNode childrenNode = new ChildrenNode(
                -1,
                0,
                childNodes
        );
        SnapshotEvent snapshotEvent = new SnapshotEvent(
                childrenNode,
                fullContentTimestamp
        );
        // Type 2 wraps the full snapshot here, while incremental mutations go out as type 3 in
        // applyIncremental.
        RecordEvent fullContentData = new RecordEvent(
                2,
                snapshotEvent,
                fullContentTimestamp
        );
        recordEventList.add(fullContentData);
        replayPayload.setData(recordEventList);
        return replayPayload;
    }

    public final void initPxStyles() {
        pxStyles.add(fontSizeKey);
        pxStyles.add(lineHeightKey);
        pxStyles.add(borderWidthKey);
        pxStyles.add(borderRadiusKey);
    }

    public final MutationPayload handleRemoveChildFabric(
            ReplayCollectData _replayCollectData,
            ReplayCollectData.Operation operation,
            MutationPayload value,
            ReplayViewRegistry recorder,
            List<Integer> filterList,
            ReplayPayload replayPayload
    ) {
        MutationPayload incrementalData = value;
        // Flushing before the removal keeps it out of the event that holds earlier adds and
        // updates. Flushing after it puts the removal in an event of its own.
        incrementalData = applyIncremental(incrementalData, IncrementalType.ON_DRAW, operation, null, filterList, recorder, replayPayload);
        incrementalData = applyIncremental(incrementalData, IncrementalType.REMOVE_VIEW_AT, operation, null, filterList, recorder, replayPayload);
        incrementalData = applyIncremental(incrementalData, IncrementalType.ON_DRAW, operation, null, filterList, recorder, replayPayload);
        return incrementalData;
    }

    @Override
    public void setViews(SparseArray<View> sparseArray) {
        sparseViews = sparseArray;
    }

    @Override
    public View getView(int tag) {
        return viewsByTag.get(tag);
    }

    @Override
    public ConcurrentMap<Integer, Integer> getCounts() {
        // Returns the live view-to-root map, not a copy.
        return viewRootTags;
    }

    @Override
    public HashSet<String> getTrackedIds() {
        // buildStyleString uses this set to decide which keys get "px".
        return pxStyles;
    }

    public void addPxStyles(HashSet<String> pxStyleSet) {
        if (pxStyleSet == null) return;
        pxStyles.addAll(pxStyleSet);
    }

    @Override
    public void setEnabled(boolean enable) {
        // Turns text masking on or off for all roots at once.
        this.maskText = enable;
    }

    public String toRgba(int colorValue) {
        // Reads the int as ARGB. The 0xFF masks also handle negative values, where alpha is above
        // 127. Example: 0x80FF0000 gives "rgba(255, 0, 0, 0.5019607843137255)".
        int a = (colorValue >> 24) & 0xFF;
        int r = (colorValue >> 16) & 0xFF;
        int g = (colorValue >> 8) & 0xFF;
        int b = colorValue & 0xFF;
        double alpha = a / 255.0;
        return "rgba(" + r + ", " + g + ", " + b + ", " + alpha + ")";
    }

    @Override
    public void putView(int tag, View view) {
        viewsByTag.put(tag, view);
    }

    @Override
    public Map<Integer, ReplayCollectData> getReplayData() {
        return replayDataMap;
    }

    @Override
    public HashSet<String> getSkippedIds() {
        // buildStyleString uses this set as the list of style keys to keep.
        return supportedStyles;
    }

    @Override
    public SparseArray<View> getViews() {
        return sparseViews;
    }

}
