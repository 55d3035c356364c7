/*
 * View binding for the unsupported_preview layout, holding its root view and three
 * RobotoTextViews. inflate adds the layout's views into the given parent and binds that parent as
 * the root. bind looks up each child by ID and either builds the binding or throws.
 */
package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.filepreview.R;

import java.util.Objects;

public final class UnsupportedPreviewBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final RobotoTextView fileName;

    @NonNull
    public final RobotoTextView fileOpenButton;

    @NonNull
    public final RobotoTextView fileSize;

    public UnsupportedPreviewBinding(
        @NonNull View rootView,
        @NonNull RobotoTextView fileName,
        @NonNull RobotoTextView fileOpenButton,
        @NonNull RobotoTextView fileSize) {
        this.rootView = rootView;
        this.fileName = fileName;
        this.fileOpenButton = fileOpenButton;
        this.fileSize = fileSize;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static UnsupportedPreviewBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent) {
        // A null parent fails here with a message naming it.
        Objects.requireNonNull(parent, "parent");
        // The layout is attached to parent, so the parent itself, not a new view, becomes the
        // binding's root.
        inflater.inflate(R.layout.unsupported_preview, parent);
        return bind(parent);
    }

    @NonNull
    public static UnsupportedPreviewBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the ID that was
        // missing, which the code below names.
        missingId: {
            id = R.id.file_name;
            RobotoTextView fileName = rootView.findViewById(id);
            if (fileName == null) {
                break missingId;
            }

            id = R.id.file_open_button;
            RobotoTextView fileOpenButton = rootView.findViewById(id);
            if (fileOpenButton == null) {
                break missingId;
            }

            id = R.id.file_size;
            RobotoTextView fileSize = rootView.findViewById(id);
            if (fileSize == null) {
                break missingId;
            }

            return new UnsupportedPreviewBinding(rootView, fileName, fileOpenButton, fileSize);
        }
        // getResourceName turns the numeric ID into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
