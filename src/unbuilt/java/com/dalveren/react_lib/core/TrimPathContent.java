/*
 * Wraps a Lottie trim path as content. The constructor copies its name, hidden flag and type, then
 * takes three Float observers for start, end and offset. It passes each observer to the layer's ι
 * method and subscribes itself to all three. When any of them changes, onValueChanged forwards the
 * notification to every listener added through addListener, in the order they were added.
 */
package com.dalveren.react_lib.core;

import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;

public class TrimPathContent implements Content, ValueObserver.KeyframeListener {
    public final String name;
    public final ValueObserver<?, Float> start;
    public final ValueObserver<?, Float> end;
    public final ValueObserver<?, Float> offset;
    public final boolean hidden;

    public final List<ValueObserver.KeyframeListener> listeners = new ArrayList<>();
    public final ShapeTrimPath.Type type;

    /**
     * Changes that arrive before any addListener call go to an empty list and reach no one.
     */
    public TrimPathContent(com.airbnb.lottie.model.layer.a layer, ShapeTrimPath trimPath) {
        name = trimPath.getName();
        hidden = trimPath.isHidden();
        type = trimPath.getType();
        start = trimPath.ᐝ().ˊ();
        end = trimPath.ˋ().ˊ();
        offset = trimPath.ˏ().ˊ();
        layer.ι(start);
        layer.ι(end);
        layer.ι(offset);

        start.addUpdateListener(this);
        end.addUpdateListener(this);
        offset.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        // The indexed loop reads size on each pass, so a listener added during dispatch is also
        // notified in that same pass.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    /**
     * Left empty, so neighbouring contents are not recorded here.
     */
    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {

    }

    @Override
    public String getName() {
        return name;
    }

    public ValueObserver<?, Float> getEnd() {
        return end;
    }

    public ShapeTrimPath.Type getType() {
        return type;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void addListener(ValueObserver.KeyframeListener listener) {
        listeners.add(listener);
    }

    public ValueObserver<?, Float> getOffset() {
        return offset;
    }

    public ValueObserver<?, Float> getStart() {
        return start;
    }
}
