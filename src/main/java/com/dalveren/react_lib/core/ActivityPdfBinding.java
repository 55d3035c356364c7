package com.dalveren.react_lib.core;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_extra.R;
import com.dalveren.bke.lib.commonui.widget.PDFView;

/** Binding of bke_activity_pdf: binds no expression, only the PDF view the screen fills. */
public class ActivityPdfBinding extends ViewDataBinding {
    public final PDFView pdfView;

    public ActivityPdfBinding(Object component, View root) {
        super(component, root, 0);
        pdfView = root.findViewById(R.id.pdf_view);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return variableId == BR.viewModel;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
