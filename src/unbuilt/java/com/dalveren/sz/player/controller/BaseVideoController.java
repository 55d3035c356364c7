/*
 * Fans the player, play state, lifecycle events, start, destroy and player events out to a list of
 * ControllerComponents, calling them in the order they were added. The last player and play state
 * are kept, so a component added later is brought up to date when it is added.
 */
package com.dalveren.sz.player.controller;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.dalveren.react_lib.core.ControllerComponent;
import com.dalveren.react_lib.core.PlayerWrapper;

import java.util.LinkedList;
import java.util.List;

public class BaseVideoController extends FrameLayout {
    public final List<ControllerComponent> components = new LinkedList<>();
    public PlayerWrapper player;
    /**
     * Starts at 0 and is what a newly added component is given until dispatchPlayState changes it.
     */
    public int playState = 0;

    public final void dispatchLifecycle(Lifecycle.Event event) {
        for (int i = 0; i < components.size(); i++) {
            components.get(i).onLifecycle(event);
        }
    }

    public void dispatchDestroy() {
        for (int i = 0; i < components.size(); i++) {
            components.get(i).onDestroy();
        }
    }

    public void removeComponent(ControllerComponent component) {
        if (component == null) return;
        components.remove(component);
        // Only the first matching entry leaves the list, and the component's player is then
        // cleared.
        removeView(component.getView());
        component.setPlayer(null);
    }

    public void addComponent(ControllerComponent component) {
        if (component == null) return;
        // Duplicates are not checked, so a component added twice is called twice on every
        // dispatch; its view is attached only when isAddToParent is true.
        components.add(component);
        if (component.isAddToParent()) addView(component.getView());
        component.setPlayer(player);
        component.setPlayState(playState);
    }

    public void setPlayer(@NonNull PlayerWrapper player) {
        this.player = player;
        for (int i = 0; i < components.size(); i++) {
            components.get(i).setPlayer(player);
        }
    }

    public void dispatchPlayState(int state) {
        for (int i = 0; i < components.size(); i++) {
            components.get(i).setPlayState(state);
        }
        // The field changes after every component has been told, so later additions get the newest
        // state.
        playState = state;
    }

    public void dispatchPlayerEvent(int success, Bundle bundle) {
        for (int i = 0; i < components.size(); i++) {
            components.get(i).onPlayerEvent(success, bundle);
        }
    }

    public void dispatchStart() {
        for (int i = 0; i < components.size(); i++) {
            components.get(i).onStart();
        }
    }

    public BaseVideoController(@NonNull Context context) {
        super(context);
    }

    public BaseVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Final entry point; subclasses change the behaviour by overriding dispatchPlayState, which it
     * calls.
     */
    public final void setPlayState(int state) {
        dispatchPlayState(state);
    }

    public final void notifyPlayerEvent(int event, Bundle bundle) {
        dispatchPlayerEvent(event, bundle);
    }
}
