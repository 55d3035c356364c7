package com.dalveren.sz.livechat.addon.permission.proto

/** What the user tapped in the permission popup: nothing, cancel, or go to settings. */
enum class PopupTapAction { NONE, CANCEL, SETTINGS }
