package com.dalveren.sz.mediasdk.ui.view.colorpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.ColorPalette;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The text editor's colour picker: a pick on a page is reported and marks that page; the highlight box is reported. */
@RunWith(RobolectricTestRunner.class)
public class ColorPickerContainerViewTest {

    @Test
    public void reportsPickedColourAndHighlight() {
        Context app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().attach(RuntimeEnvironment.getApplication(), app);
        ColorPickerContainerView view = new ColorPickerContainerView(app);
        int[] colour = {0};
        boolean[] highlight = {false};
        view.setColorPickerCallback(new ColorPickerContainerView.ColorPickerCallback() {
            public void onColorChange(int colorId) { colour[0] = colorId; }
            public void onHighLightChange(boolean on) { highlight[0] = on; }
        });
        ColorPickerView page = view.pagerAdapter.getViews().get(0);

        ColorPickerView.getCallback(page).onColorPicked(ColorPalette.colorIds[3], 0);
        assertEquals(ColorPalette.colorIds[3], colour[0]);
        assertTrue(page.isItemSelected());

        view.setHighLightCheckState(true);
        assertTrue(highlight[0]);
    }
}
