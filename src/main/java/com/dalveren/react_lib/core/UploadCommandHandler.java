/*
 * Runs a transfer command: onCommand turns a command request's options into a SignInfo, rewrites
 * file paths, wraps it with the URL into a NetRequestInfo JSON string and hands it to
 * dispatchUpload. dispatchUpload chooses download, fetch or upload on UploadManager2 from the
 * action given at construction, and passes a callback. When a response arrives, its numeric code
 * flows through forwardResult into sendResult. sendResult picks the request's success or fail
 * command name and executes the matching entry from the cmds array through CommandManager. The
 * handler keeps no state besides action, so one instance can serve repeated commands.
 */
package com.dalveren.react_lib.core;

import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.lib.cmd.CommandManager;
import com.dalveren.bke.lib.net.upload.UploadFile;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 下载、上传命令
 */
public class UploadCommandHandler implements DefaultNetCommandHandler.CommandCallback {

    public static final String TAG = NativeCipher.applyKey("391001351A1A181418133C1B021005131415123C180619","wuuvuwuuv");

    /**
     * Set once in the constructor and compared in dispatchUpload against three fixed values; any
     * other value makes dispatchUpload send nothing.
     */
    public String action;

    public UploadCommandHandler(String action) {
        this.action = action;
    }

    @Override
    public void onCommand(CommandRequest cmdRequest, CmdRequest[] cmds) {

        // Without a request there are no options, URL or follow-up command names, so it only logs
        // and stops.
        if (cmdRequest == null) {
            Logger4.error(TAG,NativeCipher.applyKey("131805010F571B100135181134041006","vuuuvwuuu"));
            return;
        }

        NetRequestInfo.SignInfo signInfo;
        try {
            // The options go through a JSON round trip so that four key strings can be rewritten
            // textually before parsing into SignInfo; any serialization or parse failure logs the
            // exception and aborts without running a follow-up command.
            String os = GsonUtils.toJsonString(cmdRequest.options);
            os = os.replace(NativeCipher.applyKey("121001","uuuwuuuvu"),NativeCipher.applyKey("313023","vuwwuvuvw")).replace(NativeCipher.applyKey("061A0602","vuuvuuvuu"),NativeCipher.applyKey("26392623","vvuwuwuww"))
                    .replace(NativeCipher.applyKey("121319120210","vvuwvuvww"),NativeCipher.applyKey("333239302330","wwuuwuwwu")).replace(NativeCipher.applyKey("050201","uwuvvwvwv"),NativeCipher.applyKey("252223","uwwvuwwwv"));
            signInfo = GsonUtils.jsonToObject(os, NetRequestInfo.SignInfo.class);
        } catch (Exception e) {
            Logger4.error(TAG,NativeCipher.applyKey("31051A1820021E190558100719183C041A1856130D151006031C191856","vvuvuvwuv") + e);
            return;
        }

        // A SignInfo without a method is not sent; only a warning is logged.
        if (TextUtils.isEmpty(signInfo.getMethod())) {
            Logger4.warn(TAG,NativeCipher.applyKey("121B07010C553A12021F19130B","wvwuuuwwv"));
            return;
        }
        // Each non-empty file URI has a fixed token replaced by the absolute path of the app's
        // internal files directory; null entries and empty URIs are left as they are.
        if (signInfo.getFiles() != null) {
            for (UploadFile file : signInfo.getFiles()) {
                if (file != null) {
                    String fileUri = file.getFileUri();
                    if (!TextUtils.isEmpty(fileUri)) {
                        file.setFileUri(fileUri.replace(NativeCipher.applyKey("551705071B1C1616021F191B","vvuwwuuwv"), AppProxy.getInstance().getApplication().getFilesDir().getAbsolutePath()));
                    }
                }
            }
        }

        // The request JSON combines the rewritten options with the original URL from the command.
        NetRequestInfo requestInfo = new NetRequestInfo();
        requestInfo.setOptions(signInfo);
        requestInfo.setUrl(cmdRequest.url);
        String json = GsonUtils.toJsonString(requestInfo);
        dispatchUpload(json, cmdRequest, cmds);
    }

    public final void dispatchUpload(String json, @NotNull CommandRequest cmdRequest, CmdRequest[] cmds) {

        // The callback only acts on results and on login requests; netErrorHandle, setLoading and
        // retryRequest defer to the interface defaults.
        UploadManager2.CompactNetCallback uploadListener = new UploadManager2.CompactNetCallback<BaseModel>() {
            @Override
            public void fetchResult(BaseModel response) {
                Logger4.error(NativeCipher.applyKey("39120336181B1A141B133E19011204111416123E1A051B","wwwuwvwuu"),NativeCipher.applyKey("111001161D271205001B014F55","wuuuuuwvu") + (response == null ? NativeCipher.applyKey("1B001B1A","uuwvwwvww") : response.toJson()));
                // A null response is logged but sends no result, so neither the success nor the
                // fail command runs.
                if (response == null) {
                    return;
                }
                // Only these three response types carry a code that is forwarded; a response of
                // any other type is ignored after logging.
                if (response instanceof ReturnData) {
                    int code = ((ReturnData) response).code;
                    forwardResult(UploadCommandHandler.this, code, cmdRequest, cmds);
                } else if (response instanceof UploadReturnData) {
                    int code = ((UploadReturnData) response).code;
                    forwardResult(UploadCommandHandler.this, code, cmdRequest, cmds);
                } else if (response instanceof RetryResponse) {
                    int code = ((RetryResponse) response).code;
                    forwardResult(UploadCommandHandler.this, code, cmdRequest, cmds);
                }
            }

            @Override
            public void netErrorHandle(String message) {
                UploadManager2.CompactNetCallback.super.netErrorHandle(message);
            }

            @Override
            public void setLoading(boolean loadState, boolean cancelable) {
                UploadManager2.CompactNetCallback.super.setLoading(loadState, cancelable);
            }

            @Override
            public void openLoginActivity() {
                // Navigation is posted to the main thread because this callback may arrive on
                // another thread; the bundle carries one fixed string argument for the route.
                ThreadUtils2.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        Bundle bundle = new Bundle();
                        bundle.putString(NativeCipher.applyKey("1B1A121E195A111B1800","wuuwwwwww"), NativeCipher.applyKey("07195B1810015A1B1210135B051D1A00581B1A101F18","uwvvuuwuw"));
                        AdapterCore.getRouter().navigate(AppProxy.getInstance().getContext(), NativeCipher.applyKey("5900061004581918121F1B","vuuuvwuwu"), bundle);
                    }
                });
            }

            @Override
            public void retryRequest(NetRequestInfo.SignInfo signInfo) {
                UploadManager2.CompactNetCallback.super.retryRequest(signInfo);
            }
        };

        // The first matching action calls download, which also needs the application context; the
        // second calls fetch and the third upload.
        if (action.equals(NativeCipher.applyKey("121901191A181711","vvvwvwvuw"))) {
            UploadManager2.download(json, AppProxy.getInstance().getApplication().getApplicationContext(),uploadListener);
        } else if (action.equals(NativeCipher.applyKey("131301141F","uvuwwvvvw"))) {
            UploadManager2.fetch(json, uploadListener);
        } else if (action.equals(NativeCipher.applyKey("02051A191612","wuvvwvvwv"))) {
            UploadManager2.upload(json, uploadListener);
        }

    }

    /**
     * Static helper so the anonymous callback can reach sendResult on its enclosing handler.
     */
    public static void forwardResult(UploadCommandHandler handler, int code, CommandRequest request, CmdRequest[] cmds) {
        handler.sendResult(code, request, cmds);
    }

    public final void sendResult(int code, @NotNull CommandRequest request, CmdRequest[] cmds){
        if(cmds != null){
            // Codes 200 and 0 both count as success; for example, 404 selects request.fail.
            // Nothing runs when cmds is null.
            String cmd = (code == 200 || code == 0) ?
                    request.success : request.fail;
            CmdRequest param = CommandManager.getInstance().findCommand(cmd, cmds);
            CommandManager.getInstance().executeCommand(param, cmds);
        }
    }

}
