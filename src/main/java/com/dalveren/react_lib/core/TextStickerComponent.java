package com.dalveren.react_lib.core;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.dalveren.sz.mediasdk.ui.activity.textsticker.TextEditInfo;
import com.dalveren.sz.mediasdk.widget.highlight.HighlightEditTextView;

/** Shows a text sticker: its text at its size, in its font colour, on its highlight colour when highlighted. */
public class TextStickerComponent extends BaseStickerView<TextEditInfo> {
    public HighlightEditTextView textView;

    public TextStickerComponent(ViewContainer host) {
        super(host);
    }

    @Override
    public View createView() {
        textView = new HighlightEditTextView(getContext());
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setFocusable(false);
        textView.setCursorVisible(false);
        textView.setBackground(null);
        return textView;
    }

    @Override
    public void bindVm(TextEditInfo vm) {
        textView.setText(vm.getText());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, vm.getTextSize());
        // An unset font colour is the palette's first, as in the editor.
        int font = ResourceUtils.getColor(vm.getFontColorId() > 0 ? vm.getFontColorId() : ColorPalette.colorIds[0]);
        int background = vm.isHighLight() ? ResourceUtils.getColor(vm.getBackgroundColorId()) : Color.TRANSPARENT;
        textView.setHighlightColors(font, background);
    }
}
