package id.co.zennevik.digitalbank.qrimage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.dalveren.bank.lib.media.R;
import com.dalveren.bke.biz.user.multirn.rename.extra.DBQRCodeViewManager;
import com.dalveren.bke.biz.user.rn.module.qrcode.DBQRCodeView;
import com.dalveren.bke.biz.user.rn.module.qrcode.IDBQRCodeView;
import com.dalveren.bke.biz.user.rn.module.qrcode.QRCodeCallback;
import com.dalveren.bke.digitalbank.container.user.util.QrCodeUtil;
import com.dalveren.bke.digitalbank.container.user.rn.ui.qrcode.DBQRCodeViewImpl;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.PermissionNames;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.ReactChoreographer;
import com.facebook.react.uimanager.ThemedReactContext;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import id.co.zennevik.digitalbank.qrcode.QrImageCropActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** QR from the gallery: the QR grid sends the tapped picture to the QR crop screen, whose confirm decodes it (zxing) for the scan view. */
@RunWith(RobolectricTestRunner.class)
public class QrImageGridActivityTest {
  static File photo;

  /** The device's media store with one picture. */
  public static class Media extends ContentProvider {
    public boolean onCreate() { return true; }
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      MatrixCursor c = new MatrixCursor(projection);
      c.addRow(new Object[]{photo.getPath(), photo.length(), "image/jpeg", 1700000000L});
      return c;
    }
    public String getType(Uri uri) { return null; }
    public Uri insert(Uri uri, ContentValues values) { return null; }
    public int delete(Uri uri, String s, String[] a) { return 0; }
    public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
  }

  @Test
  public void pickedPictureIsDecodedForTheScanView() throws Exception {
    AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
    ServiceLocator2.getInstance().register(IDBQRCodeView.class, new DBQRCodeViewImpl());
    QrCodeUtil.useZXingScanner(); // the scanner the downgrade picks (decodes with zxing)
    ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
    ReactChoreographer.initialize(); // done by the React host at start
    AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    DBQRCodeView view = new DBQRCodeViewManager().createViewInstance(new ThemedReactContext(new ReactApplicationContext(host.getApplication()), host));
    host.setContentView(view);
    List<Object> next = new ArrayList<>();
    view.setCallback(new QRCodeCallback() { // the page's receiver of the scan view's events
      public void onBack(@NonNull DBQRCodeView v) { }
      public void onTransform(@NonNull DBQRCodeView v) { }
      public void onNext(@NonNull DBQRCodeView v, String result, boolean success, int type) { next.add(result); next.add(success); next.add(type); }
      public void onClickDesc(@NonNull DBQRCodeView v) { }
      public void onClickMenu(@NonNull DBQRCodeView v) { }
      public void onClickShowMyQR(@NonNull DBQRCodeView v) { }
    });
    BitMatrix m = new QRCodeWriter().encode("PAY:merchant-42", BarcodeFormat.QR_CODE, 240, 240);
    Bitmap qr = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
    for (int x = 0; x < 240; x++) for (int y = 0; y < 240; y++) qr.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
    photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/qr.jpg");
    photo.getParentFile().mkdirs();
    try (FileOutputStream os = new FileOutputStream(photo)) {
      qr.compress(Bitmap.CompressFormat.JPEG, 95, os);
    }
    Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionNames.galleryPermission());

    Intent open = new Intent(host, QrImageGridActivity.class).putExtra("extra_from_type", 2);
    QrImageGridActivity grid = Robolectric.buildActivity(QrImageGridActivity.class, open).setup().visible().get();
    RecyclerView list = grid.findViewById(R.id.recyclerView);
    for (int i = 0; i < 100 && (list.getAdapter().getItemCount() == 0 || list.getChildCount() == 0); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
      list.measure(0, 0);
      list.layout(0, 0, 320, 480);
    }
    Thread.sleep(600); // past the click debounce (wall clock)
    list.getChildAt(0).performClick();
    ShadowActivity.IntentForResult crop = shadowOf(grid).getNextStartedActivityForResult();
    assertEquals(QrImageCropActivity.class.getName(), crop.intent.getComponent().getClassName());

    QrImageCropActivity cropPage = Robolectric.buildActivity(QrImageCropActivity.class, crop.intent).setup().visible().get();
    Thread.sleep(600);
    cropPage.findViewById(R.id.comfirmBtn).performClick();
    for (int i = 0; i < 200 && next.isEmpty(); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(Arrays.asList("PAY:merchant-42", true, QRCodeCallback.TYPE_ALBUM), next);
  }
}
