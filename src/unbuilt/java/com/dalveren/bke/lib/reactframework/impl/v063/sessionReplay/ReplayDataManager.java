/*
 * Turns the view operations recorded for one root view into a replay payload. getReplayData starts
 * from a snapshot made by createRootNode: an html node and a RootView element. It then walks the
 * recorded operations in order and routes each one to a process method. Those methods turn React
 * props or JSON diffs into CSS-like style strings and feed additions, removals, attribute updates
 * and text updates into one pending mutation batch. appendIncremental stores that batch as an
 * event each time an ON_DRAW is reached. Merged styles, line counts and placeholders are written
 * back into the ReplayCollectData maps, so later operations for the same tag build on earlier
 * ones.
 */
package com.dalveren.bke.lib.reactframework.impl.v063.sessionReplay;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.dalveren.bke.lib.reactframework.api.sessionReplayUtil.data.ReplayCollectData;
import com.dalveren.react_lib.core.Logger12;
import com.dalveren.react_lib.core.ReplayPayload;
import com.dalveren.react_lib.core.ReplayViewHelper;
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
 * Implements ReplayViewState over two shared concurrent maps. The first maps any view tag to the
 * key of the ReplayCollectData that owns it; the second maps that key to the recorded data.
 */
public class ReplayDataManager implements ReplayViewState {


    /**
     * View tag to replay key. maskIfNeeded, recordStyle and removeView use it to find the owning
     * ReplayCollectData, and getCounts exposes it.
     */
    public final ConcurrentMap<Integer, Integer> tagToReplayKeyMap = new ConcurrentHashMap<>();

    /**
     * Replay key to recorded data. getReplayData looks up a root tag directly here, so a root's
     * own tag is expected to be its key.
     */
    public final ConcurrentMap<Integer, ReplayCollectData> replayDataMap = new ConcurrentHashMap<>();

    public final String borderWidthKey = "border-width";
    public final String borderColorKey = "border-color";
    public final String borderRadiusKey = "border-radius";
    public final String opacityKey = "opacity";

    public final String colorKey = "color";
    public final String fontSizeKey = "font-size";
    public final String fontWeightKey = "font-weight";

    public final String lineHeightKey = "line-height";
    public final String textAlignKey = "text-align";
    /**
     * Fixed names and the fallback style used when building the snapshot root and when a style
     * string ends up empty.
     */
    public final String platformName = "Android";
    public final String rootViewName = "RootView";
    public final String htmlTagName = "html";
    public final String defaultRootStyle = "top: 0px; width: 0px; left: 0px; height: 0px; position: absolute;";
    public final String backgroundColorKey = "background-color";
    public final String textKey = "text";
    public final String numberOfLinesKey = "numberOfLines";
    public final String heightKey = "height";
    public final String leftKey = "left";
    public final String topKey = "top";
    public final String widthKey = "width";
    public final String rawTextType = "RCTRawText";
    public final String virtualTextType = "RCTVirtualText";
    public final String textType = "RCTText";
    public final String textContentKey = "textContent";
    public final String overflowKey = "overflow";
    public final String styleKey = "style";
    public final String placeholderKey = "placeholder";
    /**
     * Used with String.replaceAll, so each character that is not a space becomes one asterisk.
     */
    public final String nonSpaceRegex = "[^ ]";
    public final String maskChar = "*";
    public final String pxSuffix = "px";
    /**
     * Keys of the JSON wrapper that property and text diffs are parsed from; NativeMap is nested
     * inside ReactStylesDiffMap.
     */
    public final String styleDiffMapKey = "ReactStylesDiffMap";
    public final String nativeMapKey = "NativeMap";
    /**
     * When true, maskIfNeeded hides text content. setEnabled sets it.
     */
    public boolean maskText;
    /**
     * Style keys whose values get a "px" suffix; getTrackedIds returns this same set.
     */
    public final HashSet<String> pxStyleKeys = new HashSet<>();
    /**
     * Style keys kept when converting props to styles; getSkippedIds returns this same set, and
     * readableMapToStyle filters through that getter.
     */
    public final HashSet<String> supportedStyleKeys = new HashSet<>();
    public static final String LOG_TAG = "ReplayDataManager063";
    /**
     * Tag-to-view store that getView and putView reach through ReplayViewHelper; setViews replaces
     * it.
     */
    public SparseArray<View> viewArray = new SparseArray<>();

    /**
     * Both key sets must be filled here, before any style conversion runs, or every style key
     * would be dropped.
     */
    public ReplayDataManager(){
        initPxStyleKeys();
        initSupportedStyleKeys();
    }

    /**
     * Picks what readableMapToStyle extracts: filtered CSS declarations, or only the value of the
     * "text" prop.
     */
    public enum PropsType {
        STYLE, TEXT
    }

    /**
     * Kinds of step appendIncremental applies to the pending mutation batch.
     */
    public enum IncrementalType {
        ADD_VIEW_AT, ON_DRAW, REMOVE_VIEW_AT, TEXTS, UPDATE
    }

    /**
     * Adds a key that readableMapToStyle and processUpdateProperties will keep from now on.
     */
    public void addSupportedStyle(String key){
        if (supportedStyleKeys == null){
            return;
        }
        supportedStyleKeys.add(key);
    }

    /**
     * Keys outside this set are dropped from converted styles; the key must be in kebab-case, as
     * toKebabCase produces.
     */
    public final void initSupportedStyleKeys(){
        supportedStyleKeys.add(borderWidthKey);
        supportedStyleKeys.add(borderColorKey);
        supportedStyleKeys.add(borderRadiusKey);
        supportedStyleKeys.add(backgroundColorKey);
        supportedStyleKeys.add(opacityKey);
        supportedStyleKeys.add(colorKey);
        supportedStyleKeys.add(fontSizeKey);
        supportedStyleKeys.add(fontWeightKey);
        supportedStyleKeys.add(lineHeightKey);
        supportedStyleKeys.add(textAlignKey);
        supportedStyleKeys.add(overflowKey);
    }

    /**
     * Keys in this set get "px" appended, so a numeric font size of 14 read as a double is emitted
     * as "font-size: 14.0px".
     */
    public final void initPxStyleKeys(){
        pxStyleKeys.add(fontSizeKey);
        pxStyleKeys.add(lineHeightKey);
        pxStyleKeys.add(borderWidthKey);
        pxStyleKeys.add(borderRadiusKey);
    }

    /**
     * True only when data is recorded for the tag and that data reports itself not enabled; an
     * unknown tag gives false.
     */
    @Override
    public boolean containsView(int tag) {
        ReplayCollectData data = replayDataMap.get(tag);
        if (data == null) {
            return false;
        }
        return !data.isEnabled();
    }

    /**
     * Returns null when nothing is recorded for rootTag. Otherwise it returns the snapshot
     * followed by one incremental event per flushed batch.
     */
    @Override
    public ReplayPayload getReplayData(int rootTag) {
        ReplayCollectData replayCollectData = replayDataMap.get(rootTag);
        if (replayCollectData == null){
            return null;
        }
        ReplayPayload replayPayload = createRootNode(rootTag, replayCollectData);
        List<ReplayCollectData.Operation> operations = replayCollectData.getOperations();
        ReplayPayload.MutationPayload incrementalData = null;
        // The registry is created fresh for each call, so views whose parent was not yet attached
        // are held only for this build.
        ReplayViewRegistry registry = new ReplayViewRegistry();
        // Tags already emitted into the output. It starts with the root, so the root's direct
        // children attach at once; other adds wait until their parent is in the list.
        List<Integer> parentTagList = new ArrayList<>();
        parentTagList.add(rootTag);
        // Each handler takes the pending batch and returns the new one, which may be a fresh batch
        // or null after a flush. Only batches closed by an ON_DRAW reach the payload.
        for (int i = 0; i < operations.size(); i++) {
            ReplayCollectData.Operation operation = operations.get(i);

            switch (operation.getType()) {
                case HANDLE_UPDATE_VIEW:
                    incrementalData = processUpdateText(replayCollectData, operation, incrementalData, registry, parentTagList, replayPayload);
                    break;
                case ON_DRAW:
                    incrementalData = appendIncremental(incrementalData, IncrementalType.ON_DRAW, operation, null, parentTagList, registry, replayPayload);
                    break;
                case MANAGE_CHILDREN_ADD:
                    incrementalData = processManageChildrenAdd(replayCollectData, operation, incrementalData, registry, parentTagList, replayPayload);
                    break;
                case UPDATE_LAYOUT:
                    incrementalData = processUpdateLayout(replayCollectData, operation, incrementalData, registry, parentTagList, replayPayload);
                    break;
                case SET_CHILDREN:
                    incrementalData = processSetChildren(replayCollectData, operation, incrementalData, registry, parentTagList, replayPayload);
                    break;
                case MANAGE_CHILDREN_REMOVE:
                    incrementalData = processManageChildrenRemove(replayCollectData, operation, incrementalData, registry, parentTagList, replayPayload);
                    break;
                case UPDATE_PROPERTIES:
                    incrementalData = processUpdateProperties(replayCollectData, operation, incrementalData, registry, parentTagList, replayPayload);
                    break;
                default:
                    Logger12.logWarning(LOG_TAG, "default operation");
                    break;
            }
        }
        return replayPayload;
    }

    /**
     * The payload must be an int[] of indexes; any other payload leaves the batch unchanged.
     */
    public final ReplayPayload.MutationPayload processManageChildrenRemove(ReplayCollectData replayCollectData, ReplayCollectData.Operation operation, ReplayPayload.MutationPayload incrementalData, ReplayViewRegistry registry, List<Integer> parentTagList, ReplayPayload replayPayload) {
        Object payload = operation.getPayload();
        if (payload instanceof int[]) {
            int[] indexToRemove = (int[]) payload;
            // Flushes pending work first, so the removals land in an event of their own.
            incrementalData = appendIncremental(incrementalData, IncrementalType.ON_DRAW, operation, null, parentTagList, registry, replayPayload);
            for (int j : indexToRemove) {
                // The shared operation is reused: its index is overwritten with each value before
                // each RemovalRecord is built, so it keeps the last one afterwards.
                operation.setIndex(j);
                incrementalData = appendIncremental(incrementalData, IncrementalType.REMOVE_VIEW_AT, operation, null, parentTagList, registry, replayPayload);
            }
            // Flushes again to close the removal event. With an empty array, both flushes still
            // run, and the second only logs a warning because the first one reset the batch to
            // null.
            incrementalData = appendIncremental(incrementalData, IncrementalType.ON_DRAW, operation, null, parentTagList, registry, replayPayload);
        }
        return incrementalData;
    }

    /**
     * Only handles parents whose recorded label is RCTText or RCTVirtualText. Each child is turned
     * into an ADD_VIEW_AT by rewriting fields of the shared operation.
     */
    public final ReplayPayload.MutationPayload processSetChildren(ReplayCollectData replayCollectData, ReplayCollectData.Operation operation, ReplayPayload.MutationPayload incrementalData, ReplayViewRegistry registry, List<Integer> parentTagList, ReplayPayload replayPayload) {
        Map<Integer, String> labelValues = replayCollectData.getLabelValues();
        Map<Integer, String> nameValues = replayCollectData.getNameValues();
        // labelValues holds each tag's view type name, and this is compared against the text type
        // constants.
        if (textType.equals(labelValues.get(operation.getIndex()))) {
            List<Integer> childrenTagList = new ArrayList<>();
            ReadableArray readableArray = null;
            if (operation.getPayload() instanceof ReadableArray) {
                // noinspection ConstantConditions
                readableArray = (ReadableArray) operation.getPayload();
                // readTagList sets how many times the loop runs, but child tags are read by
                // position from the array itself, so both describe the same entries only when
                // every entry is a number.
                childrenTagList = readTagList(readableArray);
            }
            int originTag = operation.getIndex();
            for (int j = 0; j < childrenTagList.size(); j++) {
                // getInt(j) reads the child tag at position j of the raw array.
                int childTag = readableArray.getInt(j);
                String props = "";
                Object childProps = replayCollectData.getObjectValues().get(childTag);
                if (childProps instanceof ReadableMap) {
                    props = readableMapToStyle((ReadableMap) childProps, PropsType.TEXT);
                }
                if (rawTextType.equals(labelValues.get(childTag))) {
                    Map<String, Object> stringObjectMap = new HashMap<>();
                    stringObjectMap.put(textContentKey, maskIfNeeded(props, operation.getIndex()));
                    // Order takes the parent tag, index the child tag and text the type name;
                    // buildAddViewAt reads exactly these fields. parentId is cleared before the
                    // add.
                    operation.setOrder(originTag);
                    operation.setIndex(childTag);
                    operation.setText(rawTextType);
                    operation.setParentId(null);
                    incrementalData = appendIncremental(incrementalData, IncrementalType.ADD_VIEW_AT, operation, stringObjectMap, parentTagList, registry, replayPayload);
                }
                if (virtualTextType.equals(labelValues.get(childTag))) {
                    Map<String, Object> stringObjectMap = new HashMap<>();
                    // The child's props are converted in STYLE mode, then merged with any style
                    // stored for that tag and stored back through recordStyle.
                    String finalStyleString = recordStyle(childTag, nameValues.get(childTag), readableMapToStyle((ReadableMap) childProps, PropsType.STYLE));
                    stringObjectMap.put(styleKey, finalStyleString);
                    operation.setOrder(originTag);
                    operation.setIndex(childTag);
                    operation.setText(virtualTextType);
                    operation.setParentId(null);
                    incrementalData = appendIncremental(incrementalData, IncrementalType.ADD_VIEW_AT, operation, stringObjectMap, parentTagList, registry, replayPayload);
                }
            }
        } else if (virtualTextType.equals(labelValues.get(operation.getIndex()))) {
            List<Integer> childrenTagList = new ArrayList<>();
            ReadableArray readableArray = null;
            if (operation.getPayload() instanceof ReadableArray) {
                // noinspection ConstantConditions
                readableArray = (ReadableArray) operation.getPayload();
                childrenTagList = readTagList(readableArray);
            }
            int originTag = operation.getIndex();
            for (int j = 0; j < childrenTagList.size(); j++) {
                int childTag = readableArray.getInt(j);
                if (rawTextType.equals(labelValues.get(childTag))) {
                    Map<String, Object> stringObjectMap = new HashMap<>();
                    String text = "";
                    Object childProps = replayCollectData.getObjectValues().get(childTag);
                    if (childProps instanceof ReadableMap) {
                        text = readableMapToStyle((ReadableMap) childProps, PropsType.TEXT);
                    }
                    // Masking is keyed by operation.getIndex(), which holds the parent tag on the
                    // first pass and the previous child tag after that.
                    stringObjectMap.put(textContentKey, maskIfNeeded(text, operation.getIndex()));
                    // 替换操作的部分内容 包含index 和 text等
                    operation.setOrder(originTag);
                    operation.setIndex(childTag);
                    operation.setText(rawTextType);
                    operation.setParentId(null);
                    incrementalData = appendIncremental(incrementalData, IncrementalType.ADD_VIEW_AT, operation, stringObjectMap, parentTagList, registry, replayPayload);
                }
            }
        }
        return incrementalData;
    }

    /**
     * Parses a JSON string payload and builds an UPDATE whose style holds only supported keys.
     * Parse errors, a missing ReactStylesDiffMap and an empty result all return the batch
     * unchanged.
     */
    public final ReplayPayload.MutationPayload processUpdateProperties(ReplayCollectData replayCollectData, ReplayCollectData.Operation operation, ReplayPayload.MutationPayload incrementalData, ReplayViewRegistry registry, List<Integer> parentTagList, ReplayPayload replayPayload) {
        Object payload = operation.getPayload();
        JsonObject backupAsJsonObject;
        JsonObject payloadAsJsonObject;
        if (payload instanceof String) {
            String payloadStr = (String) operation.getPayload();
            Gson gson = new Gson();
            try {
                backupAsJsonObject = gson.fromJson(payloadStr, JsonObject.class);
            }catch (JsonSyntaxException e){
                Logger12.logError(LOG_TAG, "gson fromJson error:" + e);
                return incrementalData;
            }
            // getAsJsonObject returns null when the key is absent, and that is checked next.
            payloadAsJsonObject = backupAsJsonObject.getAsJsonObject(styleDiffMapKey);
            if (payloadAsJsonObject == null) {
                return incrementalData;
            }
            // Uses the nested NativeMap when present, and otherwise reads the diff map's own keys.
            JsonObject jsonObject = payloadAsJsonObject.getAsJsonObject(nativeMapKey);
            if (jsonObject == null) {
                jsonObject = payloadAsJsonObject;
                if (jsonObject == null) {
                    return incrementalData;
                }
            }
            StringBuilder styleBuilder = new StringBuilder();
            for (String key : jsonObject.keySet()){
                JsonElement value = jsonObject.get(key);
                if (value instanceof JsonNull){
                    Logger12.logError(LOG_TAG, "value is jsonNULL");
                    continue;
                }
                // JsonElement.toString gives the JSON text of the value, so a number like 12 stays
                // "12".
                String valueStr = jsonObject.get(key).toString();
                String lowerStr = toKebabCase(key);
                if (supportedStyleKeys.contains(lowerStr)){
                    if (backgroundColorKey.equals(lowerStr)){
                        // Background colors hold an int ARGB value, turned into an rgba() string
                        // before the px check.
                        Number number = (Number) value.getAsInt();
                        valueStr = colorToRgba(number.intValue());
                    }
                    // Example: borderWidth 2 becomes border-width, which is in both sets, giving
                    // "border-width: 2px;".
                    if(pxStyleKeys.contains(lowerStr)){
                        valueStr = valueStr + pxSuffix;
                    }

                    styleBuilder.append(lowerStr).append(": ").append(valueStr).append(";");
                }
            }
            String styleString = styleBuilder.toString();
            styleString = styleString.trim();
            // Keeps an attribute record from being added when no key in the diff was supported.
            if (TextUtils.isEmpty(styleString)){
                Logger12.logError(LOG_TAG, "tag:"+operation.getIndex()+"styleString is null");
                return incrementalData;
            }
            Map<String, Object> stringObjectMap = new HashMap<>();
            int childTag = operation.getIndex();
            Map<Integer, String> nameValues = replayCollectData.getNameValues();
            Map<Integer, Integer> intValues = replayCollectData.getIntValues();
            Map<Integer, String> textValues = replayCollectData.getTextValues();
            // Merges the new declarations over the tag's stored style, so unchanged properties
            // stay in the attribute record.
            String finalStyleString = recordStyle(childTag, nameValues.get(childTag), styleString);
            stringObjectMap.put(styleKey, finalStyleString);
            // Line count and placeholder were stored when the view was added. They are attached
            // again so the update carries them, and the line count wins when both exist.
            if (intValues.get(childTag) != null) {
                stringObjectMap.put(numberOfLinesKey, intValues.get(childTag));
            } else if (textValues.get(childTag) != null) {
                stringObjectMap.put(placeholderKey, textValues.get(childTag));
            }
            incrementalData = appendIncremental(incrementalData, IncrementalType.UPDATE, operation, stringObjectMap, parentTagList, registry, replayPayload);
        }
        return incrementalData;
    }

    /**
     * The payload is already a style string, such as layout position and size. recordStyle merges
     * it, and mergeStyles turns width, height, left and top into logical pixels.
     */
    public final ReplayPayload.MutationPayload processUpdateLayout(ReplayCollectData replayCollectData, ReplayCollectData.Operation operation, ReplayPayload.MutationPayload incrementalData, ReplayViewRegistry registry, List<Integer> parentTagList, ReplayPayload replayPayload) {
        Object payload = operation.getPayload();
        int tag = operation.getIndex();
        if (payload instanceof String) {
            String styleString = (String) operation.getPayload();
            Map<String, Object> stringObjectMap = new HashMap<>();

            Map<Integer, String> nameValues = replayCollectData.getNameValues();
            Map<Integer, Integer> intValues = replayCollectData.getIntValues();
            Map<Integer, String> textValues = replayCollectData.getTextValues();
            String finalStyleString = recordStyle(tag, nameValues.get(tag), styleString);
            stringObjectMap.put(styleKey, finalStyleString);
            if (intValues.get(tag) != null) {
                stringObjectMap.put(numberOfLinesKey, intValues.get(tag));
            } else if (textValues.get(tag) != null) {
                stringObjectMap.put(placeholderKey, textValues.get(operation.getIndex()));
            }
            incrementalData = appendIncremental(incrementalData, IncrementalType.UPDATE, operation, stringObjectMap, parentTagList, registry, replayPayload);
        }
        return incrementalData;
    }

    /**
     * Turns the "text" key of a ReactStylesDiffMap/NativeMap JSON payload into a masked TEXTS
     * entry for the operation's tag. All other keys are ignored.
     */
    public final ReplayPayload.MutationPayload processUpdateText(ReplayCollectData replayCollectData, ReplayCollectData.Operation operation, ReplayPayload.MutationPayload incrementalData, ReplayViewRegistry registry, List<Integer> parentTagList, ReplayPayload replayPayload) {
        // 存在需要更新的文本类型
        Object payloadObject = operation.getPayload();
        Gson gson = new Gson();
        JsonObject backupJsonObject;
        try {
            // The payload is parsed from its toString form. Malformed JSON is logged and leaves
            // the batch unchanged.
            backupJsonObject = gson.fromJson(payloadObject.toString(), JsonObject.class);
        }catch (JsonSyntaxException e){
            Logger12.logError(LOG_TAG, "gson fromJson error:" + e);
            return incrementalData;
        }
        JsonObject diffJsonObject = backupJsonObject.getAsJsonObject(styleDiffMapKey);
        if (diffJsonObject == null){
            return incrementalData;
        }
        JsonObject stringJsonObject = diffJsonObject.getAsJsonObject(nativeMapKey);
        if (stringJsonObject == null){
            return incrementalData;
        }
        for (String key : stringJsonObject.keySet()){
            String text;
            JsonElement value = stringJsonObject.get(key);
            if (value instanceof JsonNull){
                // 值为jsonNull的直接跳过
                continue;
            }
            // Each non-null "text" entry adds one text record; there is at most one such key per
            // object.
            if (textKey.equals(key)) {
                text = value.getAsString();
                Map<String, Object> stringObjectMap = new HashMap<>();
                stringObjectMap.put(textContentKey, maskIfNeeded(text, operation.getIndex()));
                incrementalData = appendIncremental(incrementalData, IncrementalType.TEXTS, operation, stringObjectMap, parentTagList, registry, replayPayload);
            }
        }
        return incrementalData;
    }

    /**
     * A null map gives "". An empty result gives defaultRootStyle, unless a "text" key was seen in
     * TEXT mode, in which case "" is returned.
     */
    public String readableMapToStyle(ReadableMap props, PropsType propType) {
        if (props == null) {
            return "";
        }
        StringBuilder styleBuilder = new StringBuilder();
        boolean readableMapIncludeText = false;
        ReadableMapKeySetIterator iterator = props.keySetIterator();
        while (iterator.hasNextKey()){
            String formatKey = iterator.nextKey();
            Object value = null;
            if (!props.isNull(formatKey)) {
                ReadableType type = props.getType(formatKey);
                // Numbers are read as doubles, so integer props print with ".0", such as "opacity:
                // 1.0".
                if (type == ReadableType.Number) {
                    value = props.getDouble(formatKey);
                } else if (type == ReadableType.String) {
                    value = props.getString(formatKey);
                } else if (type == ReadableType.Boolean) {
                    value = props.getBoolean(formatKey);
                } else if (type == ReadableType.Map) {
                    value = props.getMap(formatKey);
                } else if (type == ReadableType.Array) {
                    value = props.getArray(formatKey);
                } else {
                    Logger12.logError(LOG_TAG, "ReadableMap value type error");
                }
            }
            switch (propType){
                case STYLE:
                    // Prop names are camelCase; converting them first lets them match the
                    // kebab-case keys in the sets.
                    formatKey = toKebabCase(formatKey);
                    // 只保留支持的样式
                    if (!getSkippedIds().contains(formatKey)){
                        break;
                    }

                    // Only double-valued color and background-color props are converted. Example:
                    // 0xFF336699 becomes "rgba(51, 102, 153, 1.0)".
                    if((backgroundColorKey.equals(formatKey) || colorKey.equals(formatKey)) && value instanceof Double){
                        int colorIntValue = ((Double) value).intValue();
                        value = colorToRgba(colorIntValue);
                    }

                    // getTrackedIds returns pxStyleKeys; for example, fontSize 16 gives
                    // "font-size: 16.0px".
                    if(getTrackedIds().contains(formatKey)){
                        value = value + pxSuffix;
                    }
                    styleBuilder.append(formatKey).append(": ").append(value).append("; ");
                    break;
                case TEXT:
                    if (textKey.equals(formatKey)) {
                        styleBuilder.append(value);
                        readableMapIncludeText = true;
                    }
                    break;
                default:
                    Logger12.logWarning(LOG_TAG,"default propsType");
                    break;
            }
        }
        String style = styleBuilder.toString();
        style = style.trim();
        // An empty style becomes the default absolute zero-size box, so a converted element always
        // carries some style.
        if(TextUtils.isEmpty(style) && !readableMapIncludeText){
            return defaultRootStyle;
        }
        return style;
    }

    /**
     * Builds an ADD_VIEW_AT for the operation's tag from the props stored in objectValues. A
     * missing or non-map props entry only logs.
     */
    public final ReplayPayload.MutationPayload processManageChildrenAdd(ReplayCollectData replayCollectData, ReplayCollectData.Operation operation, ReplayPayload.MutationPayload incrementalData, ReplayViewRegistry registry, List<Integer> parentTagList, ReplayPayload replayPayload) {
        Map<Integer, String> nameValues = replayCollectData.getNameValues();
        Map<Integer, Object> objectValues = replayCollectData.getObjectValues();
        Map<Integer, Integer> intValues = replayCollectData.getIntValues();
        Map<Integer, String> textValues = replayCollectData.getTextValues();
        Object childPropsMap = objectValues.get(operation.getIndex());
        if (childPropsMap instanceof ReadableMap){
            int childTag = operation.getIndex();
            Map<String, Object> stringObjectMap = new HashMap<>();
            String finalStyleString = recordStyle(childTag, nameValues.get(operation.getIndex()), readableMapToStyle((ReadableMap) childPropsMap, PropsType.STYLE));
            stringObjectMap.put(styleKey, finalStyleString);
            // numberOfLines is checked before placeholder, and whichever is found is stored in
            // intValues or textValues so later layout and property updates can attach it again.
            if (childPropsMap != null && ((ReadableMap) childPropsMap).hasKey(numberOfLinesKey)) {
                int numberOfLines = ((ReadableMap) childPropsMap).getInt(numberOfLinesKey);
                intValues.put(childTag, numberOfLines);
                Logger12.logWarning(LOG_TAG, "props include numberOfLines");
                stringObjectMap.put(numberOfLinesKey, numberOfLines);
            } else if (childPropsMap != null && ((ReadableMap) childPropsMap).hasKey(placeholderKey)) {
                String placeHolder = ((ReadableMap) childPropsMap).getString(placeholderKey);
                textValues.put(childTag, placeHolder);
                Logger12.logWarning(LOG_TAG, "props include placeHolder");
                stringObjectMap.put(placeholderKey, placeHolder);
            }
            // The operation already carries the parent, order and type name that buildAddViewAt
            // reads.
            incrementalData = appendIncremental(incrementalData, IncrementalType.ADD_VIEW_AT, operation, stringObjectMap, parentTagList, registry, replayPayload);
        }else {
            Logger12.logInfo(LOG_TAG, "childPropsMap value is error type");
        }
        return incrementalData;
    }

    // 开启遮罩时把所有非空格字符替换为 *
    public String maskIfNeeded(String str, int tag) {
        // Empty or null input gives "". Text is masked only when the tag maps to a recorded replay
        // key and maskText is set; for example, "ab c" becomes "** *".
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        Integer queryTag = tagToReplayKeyMap.get(tag);
        if (queryTag == null){
            return str;
        }
        ReplayCollectData replayCollectData = replayDataMap.get(queryTag);
        if (replayCollectData == null) {
            return str;
        }
        if (maskText) {
            return str.replaceAll(nonSpaceRegex,maskChar);
        }
        return str;
    }

    /**
     * style2 wins on conflicts. With no stored style1, style2 is only converted to logical pixels;
     * with neither style, the default root style is returned.
     */
    public String mergeStyles(String style1, String style2) {
        if (TextUtils.isEmpty(style1)){
            if (!TextUtils.isEmpty(style2)) {
                style2 = toLogicPixelStyle(style2);
                return style2;
            }
            return defaultRootStyle;
        }

        if (TextUtils.isEmpty(style1)) {
            return style1;
        }

        // Only style2 is converted to logical pixels, since style1 comes from nameValues, where
        // recordStyle stores styles already converted.
        Map<String, String> map1 = parseStyleString(style1);
        Map<String, String> map2 = parseStyleString(toLogicPixelStyle(style2));

        // Later keys overwrite earlier ones. The HashMap does not keep declaration order, so the
        // output order may differ from the input.
        map1.putAll(map2);

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map1.entrySet()) {
            sb.append(entry.getKey()).append(": ").append(entry.getValue()).append("; ");
        }

        return sb.toString().trim();
    }
    /**
     * Splits on ";", then on the first ":" only, so values holding colons stay whole. Example:
     * "top: 10px; left: 5px" gives {top=10px, left=5px}. Pieces without a colon are dropped.
     */
    public Map<String, String> parseStyleString(String style) {
        Map<String, String> styleMap = new HashMap<>();
        String[] declarations = style.split(";");
        for (String declaration : declarations) {
            if (declaration.contains(":")) {
                String[] keyValue = declaration.split(":", 2);
                styleMap.put(keyValue[0].trim(), keyValue[1].trim());
            }
        }
        return styleMap;
    }

    /**
     * Example: "backgroundColor" gives "background-color". A leading capital is lowercased with no
     * dash, and null or empty input gives "".
     */
    public String toKebabCase(String str) {
        if (str == null || str.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // Each uppercase character starts a new dash-separated part, so "fontSize" becomes
            // "font-size".
            if (Character.isUpperCase(c)) {
                if (i != 0) {
                    sb.append('-');
                }
                sb.append(Character.toLowerCase(c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Null gives an empty list. Entries that are not numbers are skipped, and numbers are cast
     * from double to int.
     */
    public List<Integer> readTagList(ReadableArray childrenTags) {
        List<Integer> childTagList = new ArrayList<>();
        if (childrenTags == null) {
            return childTagList;
        }
        for (int i = 0; i < childrenTags.size(); i++) {
            if (childrenTags.getType(i) == ReadableType.Number) {
                int tag = (int) childrenTags.getDouble(i);
                childTagList.add(tag);
            }
        }
        return childTagList;
    }

    /**
     * Adds the operation's view at once if its parent is already emitted, then emits any of its
     * descendants the registry was holding. Otherwise the view is stored in the registry until its
     * parent arrives.
     */
    public final ReplayPayload.MutationPayload buildAddViewAt(ReplayPayload.MutationPayload incrementalData, ReplayCollectData.Operation operation, Map<String, Object> propsMap, List<Integer> parentTagList, ReplayViewRegistry registry, ReplayPayload replayPayload) {
        if (incrementalData == null) {
            incrementalData = new ReplayPayload.MutationPayload(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        }
        // Parent membership decides between emitting now and holding the view in the registry.
        boolean qualified = parentTagList.contains(operation.getParentId());
        if (qualified) {
            // Recording the tag here lets this view's own later children attach directly.
            parentTagList.add(operation.getIndex());
            ReplayPayload.Node2 node;
            // Raw text becomes a TextNode whose content is the textContent entry; anything else
            // becomes an ElementNode named by the operation's text with the props as attributes.
            if (rawTextType.equals(operation.getText())) {
                node = new ReplayPayload.TextNode(operation.getIndex(), 3, (String) propsMap.get(textContentKey));
            } else {
                node = new ReplayPayload.ElementNode(operation.getIndex(), 2, operation.getText(), propsMap, new ArrayList<>());
            }
            // The operation's order is used as the position under the parent.
            incrementalData.getAdds().add(new ReplayPayload.AdditionRecord(operation.getParentId(), operation.getOrder(), node, operation.getDuration()));
            Queue<TreeNode2> childrenQueue = null;
            // Looks for held children of the view just added. Only the first registry node with a
            // matching id is used.
            List<TreeNode2> nodes = registry.getNodes();
            for (TreeNode2 item : nodes) {
                if (item.getId() == operation.getIndex()) {
                    childrenQueue = new LinkedList<>(item.getChildren());
                    break;
                }
            }
            // 父节点已挂载时，把之前缓存的子节点按层级一并添加
            while (childrenQueue != null && !childrenQueue.isEmpty()) {
                TreeNode2 child = childrenQueue.poll();
                if (child == null) continue;
                parentTagList.add(child.getId());
                ReplayPayload.Node2 childNode;
                // Held children are emitted breadth-first. Each is added to parentTagList before
                // its own children are queued, so deeper descendants also count as attached.
                if (rawTextType.equals(child.getName())) {
                    childNode = new ReplayPayload.TextNode(child.getId(), 3, (String) child.getAttributes().get(textContentKey));
                } else {
                    childNode = new ReplayPayload.ElementNode(child.getId(), 2, child.getName(), child.getAttributes(), new ArrayList<>());
                }
                // A held child keeps the parent id and level stored at registration, and takes the
                // current operation's duration.
                incrementalData.getAdds().add(new ReplayPayload.AdditionRecord(child.getParentId(), child.getLevel(), childNode, operation.getDuration()));
                // 添加孙子节点
                childrenQueue.addAll(child.getChildren());
            }
        } else {
            // An empty batch is reset to null, so a later ON_DRAW logs instead of storing an empty
            // event.
            if (incrementalData.getAdds().isEmpty() && incrementalData.getTexts().isEmpty() && incrementalData.getAttributes().isEmpty() && incrementalData.getRemoves().isEmpty()) {
                incrementalData = null;
            }
            // Holds the view in the registry until an add of its parent emits it.
            registry.register(operation.getParentId(), operation.getIndex(), operation.getOrder(), operation.getText(), propsMap);
        }
        return incrementalData;
    }

    /**
     * Applies one step to the pending batch and returns the batch to use next. Any step that needs
     * a batch creates one when the batch is null.
     */
    public ReplayPayload.MutationPayload appendIncremental(ReplayPayload.MutationPayload incrementalData, IncrementalType incrementalType, ReplayCollectData.Operation operation, Map<String, Object> propsMap, List<Integer> parentTagList, ReplayViewRegistry registry, ReplayPayload replayPayload) {
        switch (incrementalType) {
            case ADD_VIEW_AT:
                incrementalData = buildAddViewAt(incrementalData, operation, propsMap, parentTagList, registry, replayPayload);
                break;
            case REMOVE_VIEW_AT:
                if (incrementalData == null) {
                    incrementalData = new ReplayPayload.MutationPayload(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
                }
                // Records the parent id, the index set by the caller and the duration.
                incrementalData.getRemoves().add(new ReplayPayload.RemovalRecord(operation.getParentId(), operation.getIndex(), operation.getDuration()));
                break;
            // The flush point: a non-null batch becomes an incremental event with code 3 and the
            // operation's duration, then the batch resets to null. A null batch only logs.
            case ON_DRAW:
                if (incrementalData == null) {
                    Logger12.logWarning(LOG_TAG, "incrementalData is null");
                    break;
                } else {
                    replayPayload.getData().add(new ReplayPayload.RecordEvent(3, incrementalData, operation.getDuration()));
                    incrementalData = null;
                }
                break;
            case UPDATE:
                if (incrementalData == null) {
                    incrementalData = new ReplayPayload.MutationPayload(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
                }
                ReplayPayload.AttributeRecord attributeRecord = new ReplayPayload.AttributeRecord(propsMap, operation.getIndex(), operation.getDuration());
                incrementalData.getAttributes().add(attributeRecord);
                break;
            case TEXTS:
                if (incrementalData == null) {
                    incrementalData = new ReplayPayload.MutationPayload(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
                }
                incrementalData.getTexts().add(new ReplayPayload.TextEntry(operation.getIndex(), (String) propsMap.get(textContentKey), operation.getDuration()));
                break;
            default:
                Logger12.logWarning(LOG_TAG,"default");
                break;
        }
        return incrementalData;
    }


    /**
     * Looks up the owning replay key and, when containsView holds for it, records an ON_DRAW
     * operation stamped with the current time. That operation will flush the pending batch during
     * getReplayData.
     */
    @Override
    public void removeView(int tag) {
            Integer realTag = tagToReplayKeyMap.get(tag);
            if (realTag != null){
                // containsView is checked on the replay key, not on the removed tag itself.
                if (containsView(realTag)) {
                    ReplayCollectData replayCollectData = replayDataMap.get(realTag);
                    if (replayCollectData == null) {
                        Logger12.logError(LOG_TAG, "replayCollectDataMap not contain key:" + tag);
                        return;
                    }
                    replayCollectData.addOperation(new ReplayCollectData.Operation(ReplayCollectData.OperationType.ON_DRAW, tag, null, -1, realTag, null,System.currentTimeMillis(), null));

            }
        }
    }

    /**
     * Merges the tag's stored style with new declarations and, when the tag maps to recorded data,
     * stores the result in that data's nameValues. The next merge for the tag then starts from it.
     */
    public String recordStyle(int rootTag, String style1, String style2) {
        String finalStyleString = mergeStyles(style1, style2);
        // A tag with no replay key, or one whose data is gone, still gets the merged style back,
        // but nothing is stored.
        Integer queryTag = tagToReplayKeyMap.get(rootTag);
        if (queryTag == null) {
            return finalStyleString;
        }
        ReplayCollectData replayCollectData = replayDataMap.get(queryTag);
        if (replayCollectData == null) {
            return finalStyleString;
        }
        Map<Integer, String> nameValues = replayCollectData.getNameValues();
        nameValues.put(rootTag, finalStyleString);
        return finalStyleString;
    }

    /**
     * Builds the payload header and the first event: a snapshot with code 2 and the data's
     * timestamp. It holds an html node and a RootView element that has the root tag and the
     * default style.
     */
    public final ReplayPayload createRootNode(int tag, ReplayCollectData replayCollectData) {
        ReplayPayload replayPayload = new ReplayPayload();
        if (replayCollectData == null) {
            Logger12.logWarning(LOG_TAG, "replayCollectDataMap not include rootTag");
            return replayPayload;
        }
        long createTime = replayCollectData.getTimestamp();

        // Screen size is given in density-independent units. Example: 1080x2340 pixels at 440 dpi
        // gives density 2.75 and a size of 392x850 after truncation.
        float density = Resources.getSystem().getDisplayMetrics().densityDpi / (float)DisplayMetrics.DENSITY_DEFAULT;
        ReplayPayload.ScreenSize screenRes = new ReplayPayload.ScreenSize((int) (Resources.getSystem().getDisplayMetrics().widthPixels / density), (int) (Resources.getSystem().getDisplayMetrics().heightPixels / density));
        ReplayPayload.ReplayContext replayContext = new ReplayPayload.ReplayContext(screenRes, platformName);
        replayPayload.setReplay(new ReplayPayload.ReplayInfo(UUID.randomUUID().toString(), createTime, replayContext));
        // 生成根节点时将DOCUMENT节点和HTML节点补充
        List<ReplayPayload.RecordEvent> data = new ArrayList<>();
        List<ReplayPayload.Node2> childNodes = new ArrayList<>();
        // The html node has id 0. The root element uses the same element type code 2 as nodes
        // added later.
        ReplayPayload.NamedNode htmlDomNode = new ReplayPayload.NamedNode(0, 1, htmlTagName);
        Map<String, Object> elementAttributes = new HashMap<>();
        elementAttributes.put(styleKey, defaultRootStyle);
        ReplayPayload.ElementNode rootNode = new ReplayPayload.ElementNode(tag, 2, rootViewName, elementAttributes, new ArrayList<>());
        childNodes.add(htmlDomNode);
        childNodes.add(rootNode);

        // Both nodes sit in one children node with id -1, which the snapshot event wraps.
        ReplayPayload.ChildrenNode childrenNode = new ReplayPayload.ChildrenNode(-1,0,childNodes);
        ReplayPayload.SnapshotEvent snapshotEvent = new ReplayPayload.SnapshotEvent(childrenNode,createTime);
        // Every payload therefore starts with this snapshot, followed by any incremental events.
        data.add(new ReplayPayload.RecordEvent(2,snapshotEvent,createTime));
        replayPayload.setData(data);
        return replayPayload;
    }

    /**
     * Converts only width, height, left and top from physical to logical pixels, and passes other
     * declarations through unchanged.
     */
    public String toLogicPixelStyle(String style) {
        Map<String, String> styleMap = parseStyleString(style);
        StringBuilder sb = new StringBuilder();

        for (Map.Entry<String, String> entry : styleMap.entrySet()) {
            if (widthKey.equals(entry.getKey()) || heightKey.equals(entry.getKey()) || leftKey.equals(entry.getKey()) || topKey.equals(entry.getKey())) {
                String str = entry.getValue();
                // Keeps only digits and minus signs, so "300px" becomes "300".
                str = str.replaceAll("[^\\d-]", "");
                // Removes any minus sign that is not first, so only a leading sign survives.
                str = str.replaceAll("(?<!^)-", "");
                // 物理像素按屏幕密度换算为逻辑像素
                float density = Resources.getSystem().getDisplayMetrics().densityDpi / 160.0f;
                // A value that cannot be parsed falls back to 0 and is emitted as "0.0px".
                int x = 0;
                try {
                    x = Integer.parseInt(str);
                } catch (NumberFormatException e){
                    Logger12.logError(LOG_TAG, "generateLogicPixel NumberFormatException error:" + e);
                }

                // Example: 300 at 480 dpi gives density 3.0 and "100.0px".
                float logicPixel = x / density;
                sb.append(entry.getKey()).append(": ").append(logicPixel).append("px; ");
            } else {
                sb.append(entry.getKey()).append(": ").append(entry.getValue()).append("; ");
            }
        }
        return sb.toString().trim();
    }

    // ARGB 颜色值转为 css rgba() 字符串
    public String colorToRgba(int colorValue) {
        // Splits the packed ARGB int into bytes, and alpha is scaled to the range 0 to 1. Example:
        // 0x80FF0000 gives "rgba(255, 0, 0, 0.5019607843137255)".
        int alpha = (colorValue >> 24) & 0xFF;
        int red = (colorValue >> 16) & 0xFF;
        int green = (colorValue >> 8) & 0xFF;
        int blue = colorValue & 0xFF;
        return "rgba(" + red + ", " + green + ", " + blue + ", " + (alpha / 255.0) + ")";
    }

    /**
     * Returns the same array instance stored in the field.
     */
    @Override
    public SparseArray<View> getViews() {
        return viewArray;
    }


    @Override
    public void setViews(SparseArray<View> views){
        this.viewArray =views;
    }

    /**
     * Reading and writing views is left to ReplayViewHelper, which is passed this state.
     */
    @Override
    public View getView(int id) {
        return ReplayViewHelper.getView(this, id);
    }

    @Override
    public void putView(int id, View view) {
        ReplayViewHelper.putView(this, id, view);
    }

    /**
     * Returns the live tag-to-key map, so callers that change it affect every lookup here.
     */
    @Override
    public ConcurrentMap<Integer, Integer> getCounts() {
        return tagToReplayKeyMap;
    }

    /**
     * A null set is ignored; other keys join the px set read by both style converters.
     */
    public void addPxStyleKeys(HashSet<String> trackedIds) {
        if (trackedIds == null){
            return;
        }
        pxStyleKeys.addAll(trackedIds);
    }

    /**
     * Returns the live recorded-data map that getReplayData and containsView read.
     */
    @Override
    public Map<Integer, ReplayCollectData> getReplayData() {
        return replayDataMap;
    }

    @Override
    public HashSet<String> getTrackedIds() {
        return pxStyleKeys;
    }

    @Override
    public HashSet<String> getSkippedIds() {
        return supportedStyleKeys;
    }

    /**
     * The flag read here is maskText, so enabling it masks text content in later getReplayData
     * builds.
     */
    @Override
    public void setEnabled(boolean enabled){
        maskText = enabled;
    }
}
