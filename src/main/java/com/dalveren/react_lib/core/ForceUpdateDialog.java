/*
 * Both constructors inflate the same layout through setupViews. It stores the root, progress bar
 * and description view in public fields and blocks cancelling. Callers then push state with
 * setProgress and setDescriptionText, and each of those skips its widget if the lookup in
 * setupViews returned null.
 */
package com.dalveren.react_lib.core;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.react.R;

/**
 * Non-cancelable dialog showing update progress and a description.
 */

public class ForceUpdateDialog extends Dialog
{

    public View contentView;
    public ProgressBar progressBar;
    public TextView descView;

    public ForceUpdateDialog(@NonNull Context context)
    {
        super(context);
        setupViews(context);
    }

    public ForceUpdateDialog(@NonNull Context context, int themeResId)
    {
        super(context, themeResId);
        setupViews(context);
    }

    public final void setupViews(Context context)
    {
        // Inflated with a null parent, so the root's layout params from the XML are not applied;
        // setContentView then places it in the dialog window.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_force_update_dialog, null);
        this.contentView = contentView;
        setContentView(contentView);
        setCancelable(false);

        progressBar = contentView.findViewById(R.id.progress);
        // The bar starts at 0 whatever value the layout declares.
        progressBar.setProgress(0);
        descView = contentView.findViewById(R.id.dialog_desc);
        Window window = getWindow();
        if (window != null)
        {
            // getWindow can return null, so the background is set only when a window exists.
            window.setBackgroundDrawableResource(R.drawable.bg_force_update_window);
        }
    }

    public void setDescriptionText(int textId){
        if (descView != null){
            descView.setText(textId);
        }
        // contentView is always set by setupViews, which both constructors run, before any caller
        // can reach this method.
        contentView.requestLayout();
        contentView.invalidate();
    }

    public void setProgress(int progress){
        if (progressBar != null){
            progressBar.setProgress(progress);
        }
    }

}
