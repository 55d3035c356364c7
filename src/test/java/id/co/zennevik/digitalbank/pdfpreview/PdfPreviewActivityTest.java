package id.co.zennevik.digitalbank.pdfpreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.user.implement.UserManagerImpl;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.StringDecoder;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** PDF preview of a statement kept on the device: the view model hands over the file and its name, the page titles itself after it. */
@RunWith(RobolectricTestRunner.class)
public class PdfPreviewActivityTest {

    @Test
    public void showsALocalStatementUnderItsName() throws Exception {
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
        ServiceLocator2.getInstance().register(IUserManager.class, new UserManagerImpl());
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "statement.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write("%PDF-1.4\n%%EOF\n".getBytes());
        }
        // the view model's own argument keys (hidden strings stay as written)
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PdfPreviewActivity.class)
                .putExtra(StringDecoder.decode("031F031912", "wvwuwvuwv"), "May statement")
                .putExtra(StringDecoder.decode("030719", "vuuwvuvwv"), pdf.getAbsolutePath())
                .putExtra(StringDecoder.decode("1F053B1A14161B", "vvwuwwwvv"), true);
        PdfPreviewActivity page = Robolectric.buildActivity(PdfPreviewActivity.class, start).setup().get();

        assertEquals("May statement", String.valueOf(page.getTitle()));
        assertEquals(pdf.getAbsolutePath(), page.viewModel.uiState.filePath.getValue());
    }

    @Test
    public void copiesALocalStatementToDownloads() throws Exception {
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
        ServiceLocator2.getInstance().register(IUserManager.class, new UserManagerImpl());
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "statement.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write("%PDF-1.4\n%%EOF\n".getBytes());
        }
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PdfPreviewActivity.class)
                .putExtra(StringDecoder.decode("031F031912", "wvwuwvuwv"), "May statement")
                .putExtra(StringDecoder.decode("030719", "vuuwvuvwv"), pdf.getAbsolutePath())
                .putExtra(StringDecoder.decode("1F053B1A14161B", "vvwuwwwvv"), true);
        PdfPreviewActivity page = Robolectric.buildActivity(PdfPreviewActivity.class, start).setup().get();

        page.viewModel.copyToDownloads(page);

        // the download folder's name is the view model's own (hidden string stays as written)
        File downloads = new File(page.getExternalFilesDir((String) null), StringDecoder.decode("331A01191B181411", "wuvwwwuuu"));
        assertTrue(new File(downloads, "statement.pdf").exists());
    }
}
