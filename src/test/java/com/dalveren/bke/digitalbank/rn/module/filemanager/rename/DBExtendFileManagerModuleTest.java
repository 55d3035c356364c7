package com.dalveren.bke.digitalbank.rn.module.filemanager.rename;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dalveren.bke.digitalbank.rn.module.filemanager.FileManagerHelper;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** JS's deleteFileBatch on the file manager module as the module registry creates it. */
@RunWith(RobolectricTestRunner.class)
public class DBExtendFileManagerModuleTest {

    @Test
    public void deleteFileBatchDeletesEachPathAndReportsIt() throws Exception {
        DBExtendFileManagerModule module = new DBExtendFileManagerModule(
                new ReactApplicationContext(RuntimeEnvironment.getApplication()), new FileManagerHelper());
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "statement.pdf");
        assertTrue(file.createNewFile());

        CompletableFuture<Object> answer = new CompletableFuture<>();
        module.deleteFileBatch("{\"filePaths\":[\"" + file.getAbsolutePath() + "\"]}",
                new PromiseImpl(args -> answer.complete(args[0]), args -> answer.complete(args[0])));
        assertTrue(String.valueOf(answer.get(5, TimeUnit.SECONDS)).contains("[true]"));
        assertFalse(file.exists());

        // A request without paths answers at once and deletes nothing.
        CompletableFuture<Object> empty = new CompletableFuture<>();
        module.deleteFileBatch("{}", new PromiseImpl(args -> empty.complete(args[0]), args -> empty.complete(args[0])));
        assertFalse(String.valueOf(empty.get(1, TimeUnit.SECONDS)).contains("true"));
    }

    @Test
    public void cancelledFilePickAnswersJs() throws Exception {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        DBExtendFileManagerModule module = new DBExtendFileManagerModule(context, new FileManagerHelper());
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        context.onHostResume(page); // the page hosting the JS that asks for a file
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider()); // done by the React host at start

        CompletableFuture<Object> answer = new CompletableFuture<>();
        module.selectLocalFile("{}", new PromiseImpl(args -> answer.complete(args[0]), args -> answer.complete(args[0])));
        assertFalse(answer.isDone());
        int picker = shadowOf(page).getNextStartedActivityForResult().requestCode;

        // The user backs out of the system file picker.
        module.onActivityResult(page, picker, Activity.RESULT_CANCELED, null);
        assertTrue(answer.isDone());
    }
}
