package com.dalveren.szconfigurationcenter;

/** The video SDK scenes whose configuration section VideoConfigManager reads. */
public enum SceneType {
    SCENE_PUSH,
    SCENE_PLAYER,
    SCENE_CONVERT,
    SCENE_COMMON
}
