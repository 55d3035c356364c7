/*
 * Command handler that opens the page named in a command, unless the top activity already is that
 * page. execute parses request.args into a JumpCommand through a JSON round-trip and gets the top
 * activity from AppManager. It calls DefaultPushCmdHandler.jump only when isPageExisting returns
 * false. The PageResolver given to the constructor maps the command's target string to an activity
 * class name for that comparison.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.cmd.CommandManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import org.jetbrains.annotations.NotNull;

public class JumpCmdHandler implements CmdHandler {

    public static final String TAG = "DefaultJumpCmdHandler";

    public JumpCmdHandler.PageResolver pageResolver;

    public JumpCmdHandler(PageResolver pageResolver) {
        this.pageResolver = pageResolver;
    }

    @Override
    public void execute(@NonNull CmdRequest request) {
        AdapterCore.getLogHandler().i(TAG, "execute: %s with args: %s", request.cmd, request.args.toString());

        JumpCommand command = CommandManager.getInstance().fromJson(GsonUtils.toJsonString(request.args), JumpCommand.class);
        Activity activity = AppManager.getInstance().getTopActivity();
        // Only a log line is written when parsing fails, the target is null or there is no top
        // activity.
        if (command != null && command.target != null && activity != null) {
            if(isPageExisting(command.target, activity)){
                AdapterCore.getLogHandler().i(TAG, "page exists~~");
            } else{
                DefaultPushCmdHandler.jump(command);
            }
        } else {
            AdapterCore.getLogHandler().e(TAG, "exists null, activity null? %s, command.cmd: %s", activity == null, request.cmd);
        }
    }

    /**
     * Compares the activity's canonical class name with the name the resolver returns. With no
     * resolver, or with an activity class that has no canonical name such as an anonymous class,
     * this returns false and the jump goes ahead.
     */
    public final boolean isPageExisting(String jumpStr, @NotNull Activity activity){
        if(pageResolver == null){
            return false;
        }
        String curActivityClsName = activity.getClass().getCanonicalName();
        if(TextUtils.isEmpty(curActivityClsName)){
            return false;
        }else{
            return curActivityClsName.equals(pageResolver.resolveClassName(jumpStr));
        }
    }

    @Override
    public void handle(CmdRequest request, CmdRequest[] history) {
        CmdHandler.super.handle(request, history);
    }

    public interface PageResolver {
        String resolveClassName(String jumpStr);
    }
}
