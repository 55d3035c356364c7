package id.co.zennevik.digitalbank.livechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import id.co.zennevik.digitalbank.R;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.SdkInitializer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The file preview screen opens a local file under its name. */
@RunWith(RobolectricTestRunner.class)
public class FilePreviewActivityTest {

    @Test
    public void opensLocalFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, app, false, "test", false);
        SdkInitializer.setApplication(app);
        File f = File.createTempFile("doc", ".pdf");
        Intent i = new Intent(app, FilePreviewActivity.class)
                .putExtra("FILE_NAME", "doc.pdf").putExtra("FILE_URL", f.getPath());
        FilePreviewActivity a = Robolectric.buildActivity(FilePreviewActivity.class, i).setup().get();
        assertEquals("doc.pdf", ((TextView) a.findViewById(R.id.actionbar_title)).getText().toString());
        assertFalse(a.isFinishing());
    }
}
