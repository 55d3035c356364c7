/*
 * Starts a camera, gallery or system photo-picker flow and later turns the activity result into a
 * value for a PromiseResolver. pickImage stores the activity, request data and resolver in fields,
 * then chooses the flow from isTakePhoto and the Android version: below 13 it uses
 * ImageGridActivity, and from 13 it uses the host's photo-picker launcher. Each page this class
 * starts for a result uses REQ_TAKE_PHOTO or REQ_SELECTED_IMG. The host must therefore forward
 * onActivityResult here, where cropResult resolves the stored resolver. Because the state lives in
 * fields, each new pickImage call replaces the pending request.
 */
package com.dalveren.bke.biz.user.rn.module.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.bke.biz.base.rn.IPhotoPickerInterface;
import com.dalveren.bke.biz.base.rn.module.PhotoPickerHelper;
import com.dalveren.bke.biz.user.rn.module.imagepicker.utils.ImagePickerUtils;
import com.dalveren.bke.biz.user.user_extra.R;
import com.dalveren.bke.lib.media.activity.CameraActivity;
import com.dalveren.bke.lib.media.activity.ImageGridActivity;
import com.dalveren.bke.lib.media.bean.DBImagePickerData;
import com.dalveren.bke.lib.media.bean.DBImagePickerResult;
import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.bke.lib.media.widget.ExpandedRectView;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.PhotoPickerCallbacks;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.ToastUtils2;

import id.co.zennevik.digitalbank.avatar.AvatarCropActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DBBizImagePickerHelper extends ReactBaseModuleHelper {
    /**
     * Log tag, decrypted once at class load by NativeCipher, like the key constants below.
     */
    public static final String TAG = NativeCipher.decrypt("3237351E0C3F1B171013251E141D13043E121A051205", "vuwwvvvvw");
    /**
     * Fallback image limit used wherever getMaxCount() is zero or negative; the legacy gallery
     * path writes the same value as a literal 3.
     */
    public static final int DEFAULT_PORA_LIMIT = 3;
    /** 拍照 */
    public static final int REQ_TAKE_PHOTO = 1000;
    /** 选择照片 */
    public static final int REQ_SELECTED_IMG = 1001;
    public static final int REQ_CROP = 1002;
    /**
     * Read from the result intent's extras as a string list, and reused as the field name of the
     * JSON object that cropResult resolves on the address-proof path.
     */
    public static final String KEY_SELECTED_FILES =
            NativeCipher.decrypt("05121B1314021312331F1B1205", "vwwvwvvvu");
    /**
     * cropResult compares sPreviewTarget to this value to choose the JSON-array result instead of
     * a DBImagePickerResult.
     */
    public static final String KEY_ADDRESS_PROOF_NAME =
            NativeCipher.decrypt("18581B135814131105130405290707181A11", "vwvvwuwuw");
    /**
     * Key looked up in the JSON form of the request's extend object; an integer value equal to
     * URL_SCENE_INCOME_PROOF marks the income-proof scene.
     */
    public static final String KEY_URL_SCENE =
            NativeCipher.decrypt("03051B2614131B13", "vwwuwvuvv");
    public static final int URL_SCENE_INCOME_PROOF = 3;
    /**
     * Preview target of the latest request, read by cropResult. The camera and legacy-gallery
     * paths only overwrite it when the request has a non-empty target, so it can keep the value
     * from an earlier call.
     */
    private String sPreviewTarget;
    private Activity mCurrentActivity;
    /**
     * Resolver from the latest pickImage call; cropResult resolves it and skips the call when it
     * is null.
     */
    private PromiseResolver<DBImagePickerResult> mBizLogicCurrentPromiseResolver;
    /**
     * Set by pickImage; onActivityResult ignores every result while it is still null.
     */
    private DBImagePickerData mCurrentImagePickerData;
    private IReactHost mIReactHost;

    public DBBizImagePickerHelper(IReactHost reactHost) {
        this.mIReactHost = reactHost;
    }

    public DBBizImagePickerHelper() {
    }

    /**
     * Must be called by the host activity with its results. Only the two request codes this class
     * starts pages with reach cropResult; every other code, REQ_CROP included, is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AdapterCore.getLogHandler().d("DBBizImagePickerHelper", "---onActivityResult--- %s, %s", requestCode, resultCode);

        if (mCurrentImagePickerData == null) {
            return;
        }

        if (requestCode == REQ_TAKE_PHOTO || requestCode == REQ_SELECTED_IMG) {
            cropResult(resultCode, data);
        }
    }

    /**
     * Records the activity, request and resolver for onActivityResult, then starts one of the
     * flows. The resolver is settled later from the activity result. It is settled at once when
     * the camera path gets a null activity or a multi-select preview target is rejected.
     */
    public void pickImage(final Activity activity, boolean isTakePhoto, final DBBizImagePickerData imagePickerData, PromiseResolver<DBImagePickerResult> promise) {
        mCurrentImagePickerData = imagePickerData;
        mCurrentActivity = activity;
        mBizLogicCurrentPromiseResolver = promise;

        if (isTakePhoto) { // 拍照
            gotoTakePhoto(activity, imagePickerData, promise);

        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            AdapterCore.getTraceIdHandler().trace(NativeCipher.decrypt("303823382922363C302836213622372528253F382338", "wwwwvvwwu"));

            // 从相册选取
            Intent intent = new Intent(activity, ImageGridActivity.class);
            // The crop, preview, extend and max-count extras are added only when a preview target
            // is set; the multiple, size-limit and crop-class extras are always sent.
            if (!TextUtils.isEmpty(imagePickerData.getPreviewTarget())) {
                sPreviewTarget = imagePickerData.getPreviewTarget();
                intent.putExtra(NativeCipher.decrypt("120E030414281E130C28181213112816041A07", "wvwvuwuvu"), imagePickerData.isAllowCrop());
                intent.putExtra(NativeCipher.decrypt("120D0304172A050512011C120129011405101201", "wuwvvuuww"), imagePickerData.getPreviewTarget());
                intent.putExtra(NativeCipher.decrypt("130D02051729100E02131B12", "vuvwvvuvv"), GsonUtils.toJsonString(imagePickerData.getExtend()));
                // Non-positive counts fall back to 3: getMaxCount() 0 sends 3, and 5 sends 5.
                intent.putExtra(NativeCipher.decrypt("130F030414281C120C291A160E2A141F181C151204291618021901", "vwwvuwwwu"), imagePickerData.getMaxCount() <= 0 ? 3 : imagePickerData.getMaxCount());
            }
            intent.putExtra(NativeCipher.decrypt("130E030514281C120C291B021B011E071B1029151F181C141204", "vvwwuwwwu"), imagePickerData.isAllowMultiple());
            intent.putExtra(NativeCipher.decrypt("130D01041728131E1A132A061F0C122A1B1F1B1C01", "vuuvvwuwv"), imagePickerData.getLimitSize());
            // The crop screen is named by its canonical class name string rather than by a Class
            // object.
            intent.putExtra(NativeCipher.decrypt("100F0205142A14051805281714011C011E030C2818161810", "uwvwuuwww"), AvatarCropActivity.class.getCanonicalName());

            // The result returns with REQ_SELECTED_IMG and is handled by cropResult.
            activity.startActivityForResult(intent, REQ_SELECTED_IMG);

        } else {
            // Unlike the legacy path, Android 13 and up store the target even when it is empty or
            // null.
            sPreviewTarget = imagePickerData.getPreviewTarget();

            AdapterCore.getTraceIdHandler().trace(NativeCipher.decrypt("323822382821343E302A3620362334272A253D382238", "uwvwwuuuu"));
            // The system photo picker needs a launcher supplied by the host activity. Without
            // IPhotoPickerInterface or a non-null launcher, only a warning is logged and the
            // resolver is not settled here.
            if (activity instanceof IPhotoPickerInterface) {
                if (((IPhotoPickerInterface) activity).photoPicker() != null
                        && ((IPhotoPickerInterface) activity).photoPicker().getPhotoPicker() != null) {
                    ActivityResultLauncher<PickVisualMediaRequest> photoPicker = ((IPhotoPickerInterface) activity).photoPicker().getPhotoPicker();
                    // 区分单选，多选
                    if (imagePickerData.getMaxCount() == 1 && !isIncomeProofScene(imagePickerData.getExtend())) {
                        PhotoPickerHelper.selectPic(photoPicker, new PhotoPickerHelper.ImagePickerCallback() {
                            @Override
                            public void onSelectedSingleImage(Uri uri) {
                                AdapterCore.getLogHandler().d("DBBizImagePickerHelper",
                                        NativeCipher.decrypt("19192412191016011012241E191219103C181710124D55", "vwwwuuuuu") + uri);
                                // The picked URI goes to AvatarCropActivity, whose result comes
                                // back with REQ_SELECTED_IMG, so cropResult treats it like a
                                // gallery pick.
                                if (imagePickerData.isAllowCrop()) {
                                    Intent intent = new Intent(mCurrentActivity, AvatarCropActivity.class);
                                    intent.putExtra(NativeCipher.decrypt("120E02051429100E01121812", "wvvwuvuvu"), GsonUtils.toJsonString(imagePickerData.getExtend()));
                                    intent.putExtra(NativeCipher.decrypt("130F01041728111C1A1328061F0C1228191F1B1E01", "vwuvvwwuv"), imagePickerData.getLimitSize());
                                    intent.putExtra(NativeCipher.decrypt("1E120F2A1F1A1412132A0717011E", "uwvuvwuuv"), uri.toString());
                                    intent.putExtra(NativeCipher.decrypt("1E130C2A00071C", "uvuuuuuvv"), true);
                                    activity.startActivityForResult(intent, REQ_SELECTED_IMG);
                                } else {
                                    // Without crop, nothing is started and no result is delivered
                                    // from this callback.
                                    AdapterCore.getLogHandler().d("DBBizImagePickerHelper", "no this business case now~ ");
                                }
                            }

                            @Override
                            public void onSelectedMultiImages(List<Uri> uriList) {
                                // Handled by PhotoPickerCallbacks, which receives this callback
                                // instance.
                                PhotoPickerCallbacks.onImagesSelected(this, uriList);
                            }

                            @Override
                            public void onCancel() {
                                PhotoPickerCallbacks.onPickCancelled(this);
                            }
                        });
                    } else { // 多选
                        // 要跳转到 自己的页面
                        if (TextUtils.isEmpty(sPreviewTarget) || sPreviewTarget.length() <= 2 || !sPreviewTarget.startsWith(NativeCipher.decrypt("1858", "vwvvvvuvv"))) {
                            AdapterCore.getLogHandler().e("DBBizImagePickerHelper",
                                    NativeCipher.decrypt("391A0157050005061A0501550317071213014D", "wuuwvuuvu") + sPreviewTarget);
                            promise.resolve(new DBImagePickerResult(0));
                            return;
                        }
                        PhotoPickerHelper.selectPic(photoPicker, new PhotoPickerHelper.ImagePickerCallback() {
                            @Override
                            public void onSelectedSingleImage(Uri uri) {
                                PhotoPickerCallbacks.onImageSelected(this, uri);
                            }

                            @Override
                            public void onSelectedMultiImages(List<Uri> uriList) {
                                // A null or empty selection is treated as a cancel.
                                if (uriList == null || uriList.isEmpty()) {
                                    onCancel();
                                    return;
                                }
                                Bundle bundle = new Bundle();
                                ArrayList<ImageItem> imageArrayList = new ArrayList<>();
                                int selectedSize = uriList.size();

                                // Selections beyond the limit are cut: with maxCount 3 and 5 URIs,
                                // only the first 3 are kept and a toast is shown.
                                int maxCount = imagePickerData.getMaxCount() > 0 ? imagePickerData.getMaxCount() : DEFAULT_PORA_LIMIT;
                                if (maxCount < uriList.size()) {
                                    selectedSize = maxCount;
                                    String toastHint = activity.getString(R.string.bke_income_proof_images_excced);
                                    // If the resource's format specifiers do not fit two integers,
                                    // format throws and the unformatted hint is shown instead.
                                    try {
                                        toastHint = String.format(toastHint, selectedSize, selectedSize);
                                    } catch (Exception e) {
                                        // ignore
                                    }

                                    ToastUtils2.showIconTextToast(R.mipmap.bke_ic_toast_attention, toastHint);
                                }

                                for (int i = 0; i < selectedSize; i++) {
                                    Uri uri = uriList.get(i);
                                    AdapterCore.getLogHandler().d("DBBizImagePickerHelper", NativeCipher.decrypt("03041F4D55", "vvvwuuvuv") + uri);
                                    ImageItem imageItem = new ImageItem();
                                    // The content URI string is stored as the item path.
                                    imageItem.path = uri.toString();
                                    imageArrayList.add(imageItem);
                                }

                                // Extras for the preview page; the item list holds at most
                                // selectedSize entries.
                                bundle.putBoolean(NativeCipher.decrypt("130F0204172A1B10121228051E19022A141312", "vwvvvuuuw"), false);
                                bundle.putString(NativeCipher.decrypt("120E0305172A120D03121813", "wvwwvuwuw"), GsonUtils.toJsonString(imagePickerData.getExtend()));
                                bundle.putInt(NativeCipher.decrypt("100F02051729101E191028051E0C13291B1C181E02", "uwvwvvvwu"), imagePickerData.getLimitSize());
                                bundle.putParcelableArrayList(NativeCipher.decrypt("130D0307162A04131913160310132A1E1B14111004", "vuwuwuwvu"), imageArrayList);
                                bundle.putInt(NativeCipher.decrypt("130E0104172910071A1B29010F0613", "vvuvvvvuu"), 1);
                                // The page is opened through the app router with REQ_SELECTED_IMG,
                                // so its result reaches cropResult; substring(1) strips the prefix
                                // character checked above.
                                AdapterCore.getRouter().startPageForResult(
                                        activity,
                                        imagePickerData.getPreviewTarget().substring(1),
                                        REQ_SELECTED_IMG,
                                        bundle
                                );
                            }

                            @Override
                            public void onCancel() {
                                PhotoPickerCallbacks.onPickCancelled(this);
                            }
                        });
                    }

                } else {
                    AdapterCore.getLogHandler().w("DBBizImagePickerHelper",
                            NativeCipher.decrypt("1614021F001E010E551E190502171916121A115732343416061227121615023714011E031E030F5A56071D180118271F151D1207571B021B1A4956", "wwvvvwuwu")
                                    + (((IPhotoPickerInterface) activity).photoPicker() == null));
                }
            } else {
                AdapterCore.getLogHandler().w("DBBizImagePickerHelper", "activity not instanceof DBBaseReactActivity");
            }
        }

        // Stores the upload flag in ImagePickerUtils after the flow has started, on every path
        // except a rejected multi-select target.
        if (imagePickerData != null) {
            ImagePickerUtils.setNeedUploadAvatar(imagePickerData.isNeedUploadAvatar());
        }
    }

    /**
     * Builds one argument bundle, then opens either a routed page or CameraActivity with
     * REQ_TAKE_PHOTO; a null activity resolves the promise with null.
     */
    private void gotoTakePhoto(final Activity activity, final DBBizImagePickerData imagePickerData, PromiseResolver<DBImagePickerResult> promise) {
        if (activity == null) {
            promise.resolve(null);
            return;
        }

        AdapterCore.getTraceIdHandler().trace(NativeCipher.decrypt("323923382A253C343E2A3F3A30", "uvwwuuuwu"));
        Bundle bundle = new Bundle();
        // Boolean flag that is true only when devicePosition() returns 1.
        bundle.putBoolean(NativeCipher.decrypt("130D0305142A00051F18122811071A1B022915141A120714", "vuwwuuuvv"), imagePickerData.devicePosition() == 1);
        // True only below Android 13, matching the version split in pickImage.
        bundle.putBoolean(NativeCipher.decrypt("100F010416281116191912070F28121803070C", "uwuvwwvwu"), Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU);
        bundle.putBoolean(NativeCipher.decrypt("120E0205162802161E1229061F180319281A191A0F", "wvvwwwvwu"), true);
        bundle.putString(NativeCipher.decrypt("100F0105142814051805281414011E011E030C281B161812", "uwuwuwwww"), AvatarCropActivity.class.getCanonicalName());

        // Frame, preview and limit settings are added only when a preview target exists; without
        // one, the bundle holds just the four flags above.
        if (!TextUtils.isEmpty(imagePickerData.getPreviewTarget())) {
            sPreviewTarget = imagePickerData.getPreviewTarget();

            // Frame config sent as JSON: a 24 dp margin and a 330:442 width-to-height ratio.
            ExpandedRectView.RectConfig rectConfig = new ExpandedRectView.RectConfig();
            rectConfig.hintText = activity.getString(R.string.bke_desc_put_file_in_frame);
            rectConfig.marginDp = 24;
            rectConfig.ratioWidth = 330;
            rectConfig.ratioHeight = 442;

            bundle.putBoolean(NativeCipher.decrypt("100E0207142912171A1913040C2A131B02040C", "uvvuuvuvv"), false);
            bundle.putBoolean(NativeCipher.decrypt("100D0207172A02161C102A061D19011928181B190F", "uuvuvuvww"), false);
            bundle.putString(NativeCipher.decrypt("120F03071629051315032813140317", "wwwuwvwvv"), GsonUtils.toJsonString(rectConfig));
            bundle.putBoolean(NativeCipher.decrypt("120D020417291E130F281B1313122916041907", "wuvvvvuvv"), imagePickerData.isAllowCrop());
            bundle.putInt(NativeCipher.decrypt("120F030517291005191A28030E0613", "wwwwvvvwv"), 0);

            bundle.putString(NativeCipher.decrypt("120D01071729050413011C100229021404111201", "wuuuvvuvv"), imagePickerData.getPreviewTarget());
            bundle.putBoolean(NativeCipher.decrypt("130D020714291E100F29180319011F05191329161E1A1C151006", "vuvuuvuuv"), imagePickerData.isAllowMultiple());
            // Two limits are sent: this one is always DEFAULT_PORA_LIMIT, while the next uses
            // getMaxCount() with the same fallback for values of 0 or less.
            bundle.putInt(NativeCipher.decrypt("100F010514291E130C2A1A140F2A151D191C161206281619001801", "uwuwuvuvu"), DEFAULT_PORA_LIMIT);
            bundle.putInt(NativeCipher.decrypt("130D02041628101C1B132A051F0D1229191E1B1C02", "vuvvwwvuw"), imagePickerData.getLimitSize());
            bundle.putInt(NativeCipher.decrypt("100E030717291E130F2A1B160D29151D191F1613042A1519001802", "uvwuvvuvv"), imagePickerData.getMaxCount() > 0 ? imagePickerData.getMaxCount() : DEFAULT_PORA_LIMIT);
            bundle.putString(NativeCipher.decrypt("120F0304142A120F02121913", "wwwvuuwwv"), GsonUtils.toJsonString(imagePickerData.getExtend()));
            bundle.putBoolean(NativeCipher.decrypt("130F0204142A061D1801281519071B1007281A1E1813", "vwvvuuuuw"), false);
        }

        String targetPath = imagePickerData.getPreviewTarget();
        // A target starting with the one-character decrypted prefix is routed with that character
        // removed; a null or other target opens CameraActivity with the same bundle.
        if (targetPath != null && targetPath.startsWith(NativeCipher.decrypt("1B", "uuvwuuuwu"))) {
            Logger4.d(TAG, NativeCipher.decrypt("1019031923161E12271F19031957031A4D575205", "wvwvwwuww"), targetPath.substring(1));
            AdapterCore.getRouter().startPageForResult(activity, targetPath.substring(1), REQ_TAKE_PHOTO, bundle);

        } else {
            Logger4.i(TAG, NativeCipher.decrypt("111A021A23161E13251E1A021A57031A4C5535141B1005163415011F031F010E", "vuvuwwuvu"));

            // pickImage set mCurrentActivity to this same activity before calling here.
            Intent intent = new Intent(mCurrentActivity, CameraActivity.class);
            intent.putExtras(bundle);
            mCurrentActivity.startActivityForResult(intent, REQ_TAKE_PHOTO);
        }
    }

    /**
     * 该图片选择场景是否为为收入证明
     *
     * @param extend
     * @return true：为收入证明
     */
    private boolean isIncomeProofScene(Object extend) {
        // The extend object is serialized with Gson and reparsed with org.json; a missing key,
        // unparsable JSON or a non-integer value each give false. For example, an extend whose
        // scene key is 3 returns true.
        String extendStr = GsonUtils.toJsonString(extend);
        try {
            JSONObject jsonObject = new JSONObject(extendStr);
            if (jsonObject.has(KEY_URL_SCENE)) {
                int intValue = jsonObject.getInt(KEY_URL_SCENE);
                AdapterCore.getLogHandler().d("DBBizImagePickerHelper", NativeCipher.decrypt("03051A24141319124C56", "vwvwwvwwv") + intValue);
                return intValue == URL_SCENE_INCOME_PROOF;
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().d("DBBizImagePickerHelper", NativeCipher.decrypt("0514050513550307192616121813551307071A074D56", "uuwvvuvuu") + e);
        }
        return false;
    }

    private void cropResult(final int resultCode, Intent data) {
        // Address-proof requests resolve a JSON object whose KEY_SELECTED_FILES field holds the
        // returned file strings. A cancel or missing data gives an empty array, and the method
        // returns before the single-image handling.
        if (!TextUtils.isEmpty(sPreviewTarget) && sPreviewTarget.equals(KEY_ADDRESS_PROOF_NAME)) {
            JsonObject jsonObject = new JsonObject();
            JsonArray jsonArray = new JsonArray();
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<String> arrayList = data.getExtras().getStringArrayList(KEY_SELECTED_FILES);
                if (arrayList != null) {
                    for (String temp : arrayList) {
                        jsonArray.add(temp);
                    }
                }
            }
            jsonObject.add(KEY_SELECTED_FILES, jsonArray);
            if (mBizLogicCurrentPromiseResolver != null) {
                AdapterCore.getLogHandler().d("DBBizImagePickerHelper", NativeCipher.decrypt("021957243857", "vvwvvwwwv") + jsonObject);
                mBizLogicCurrentPromiseResolver.resolveObject(jsonObject.toString());
            } else {
                AdapterCore.getLogHandler().d("DBBizImagePickerHelper", "promise null");
            }
            return;
        }

        DBImagePickerResult pickerResult = null;
        // Success wraps the one parcelable ImageItem extra into a list with code 0; any other
        // outcome resolves a result built with code 0 alone.
        if (resultCode == Activity.RESULT_OK && data != null) {
            ImageItem image = data.getParcelableExtra(NativeCipher.decrypt("120F01071429051006021B012A1C02121806", "wwuuuvwuu"));
            List<ImageItem> imageItems = new ArrayList<>();
            if (image != null) {
                AdapterCore.getLogHandler().d("DBBizImagePickerHelper", "crop result image path %s", image.path);
            }
            imageItems.add(image);
            pickerResult = new DBImagePickerResult(null, imageItems, 0);
            if (mBizLogicCurrentPromiseResolver != null) {
                mBizLogicCurrentPromiseResolver.resolve(pickerResult);
            }
        } else {
            pickerResult = new DBImagePickerResult(0);
            if (mBizLogicCurrentPromiseResolver != null) {
                mBizLogicCurrentPromiseResolver.resolve(pickerResult);
            }
        }
    }

}
