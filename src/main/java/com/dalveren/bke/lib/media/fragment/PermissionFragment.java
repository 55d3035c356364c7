/*
 * Shows whether camera and gallery access are granted, and sends the user to this app's system
 * settings page to grant them. updatePermissionState runs in every onResume, so returning from
 * settings re-reads the state. A granted permission shows its icon and disables its button. Once
 * nothing checked is denied, a CameraActivity host is told to enable interaction.
 */
package com.dalveren.bke.lib.media.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dalveren.bank.lib.media.R;
import com.dalveren.bke.lib.media.activity.CameraActivity;
import com.dalveren.react_lib.core.PermissionNames;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ClickDebouncer;
import com.dalveren.react_lib.core.DebouncedClickListener;
import com.dalveren.react_lib.core.PermissionHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PermissionFragment extends Fragment implements DebouncedClickListener {

    public static final String TAG = "PermissionFragment";

    public ImageView accessCameraIcon;
    public TextView accessCameraButton;
    public ImageView accessLibIcon;
    public TextView accessLibButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.bke_fragment_permission, container, false);

        accessCameraIcon = rootView.findViewById(R.id.accessImg);
        accessCameraButton = rootView.findViewById(R.id.btnAccessCamera);
        accessLibIcon = rootView.findViewById(R.id.accessLib);
        accessLibButton = rootView.findViewById(R.id.btnAccessLib);

        // Both whole rows are clickable, and both lead to the same settings page.
        rootView.findViewById(R.id.cameraAccessLayout).setOnClickListener(this);
        rootView.findViewById(R.id.libAccessLayout).setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        updatePermissionState();
    }

    @Override
    public void onSeabankClick(View view) {
        if (getActivity() == null) {
            return;
        }

        int id = view.getId();
        if (id == R.id.cameraAccessLayout || id == R.id.libAccessLayout) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getActivity().getPackageName(), null));
            // NEW_TASK opens the settings screen as a separate task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        }
    }

    public final void updatePermissionState() {
        if (getActivity() == null) {
            return;
        }

        boolean isSelectMedia = getActivity().getIntent().getBooleanExtra("extra_gallery_entry", false);

        List<String> permissionsList;
        // Gallery access is checked when the screen was opened from the gallery entry, or below
        // Android 13. From the camera entry on Android 13 and later, only CAMERA is checked, and
        // the gallery row is left untouched.
        if (isSelectMedia || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionsList = Arrays.asList(Manifest.permission.CAMERA, PermissionNames.galleryPermission());
        } else {
            permissionsList = Collections.singletonList(Manifest.permission.CAMERA);
        }

        List<String> deniedPermissionsList = new ArrayList<>();

        for (String permission : permissionsList) {

            int result = ContextCompat.checkSelfPermission(getActivity(), permission);

            if (result != PackageManager.PERMISSION_GRANTED) {
                deniedPermissionsList.add(permission);
            }

            // The icon is visible only when the permission is granted. The button stays enabled
            // only while it is denied.
            if (Manifest.permission.CAMERA.equals(permission)) {
                accessCameraIcon.setVisibility(result == PackageManager.PERMISSION_GRANTED ? View.VISIBLE : View.GONE);
                accessCameraButton.setEnabled(result != PackageManager.PERMISSION_GRANTED);
            } else  if (PermissionNames.galleryPermission().equals(permission)) {
                accessLibIcon.setVisibility(result == PackageManager.PERMISSION_GRANTED ? View.VISIBLE : View.GONE);
                accessLibButton.setEnabled(result != PackageManager.PERMISSION_GRANTED);
            }
        }

        // Interaction is enabled only when every checked permission is granted. A denied
        // permission does not switch it back off here.
        if (deniedPermissionsList.size() <= 0) {
            if (getActivity() instanceof CameraActivity) {
                ((CameraActivity) getActivity()).setInteractionEnabled(true);
            } else {
                // Hosts other than CameraActivity only get a warning logged.
                AdapterCore.getLogHandler().w(TAG, "onPermissionChanged is not CameraActivity: " + getActivity());
            }
        }
    }

    @Override
    public void onClick(View v) {
        ClickDebouncer.dispatchClick(this, v);
    }

}
