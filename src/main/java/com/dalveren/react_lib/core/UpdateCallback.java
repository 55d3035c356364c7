package com.dalveren.react_lib.core;

/**
 * Answers the update command: marks whether the update is forced, then queues a bundle update
 * check.
 */
public class UpdateCallback implements AppUpdateCmdHandler.Callback {

    @Override
    public void onUpdate(UpdateInfo info) {
        ForceUpdateDialogManager.getInstance().setForced(info.force);
        EventBatcher.getInstance().enqueue(new ReactUpdateCheck());
    }
}
