/*
 * Data-binding adapter that fills a Spinner from a list of SpinnerItem. It shows each item's key,
 * passes the selected item to the callback, and can preselect the first item whose value matches.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.databinding.BindingAdapter;

import java.util.ArrayList;
import java.util.List;

public class SpinnerBindingAdapter {
    /**
     * With requireAll false, missing attributes arrive as null or 0. Zero layout ids fall back to
     * the platform spinner layouts, and an empty valueReply skips preselection.
     */
    @BindingAdapter(value = {"itemDatas", "valueReply", "resource", "dropDownResource",
            "onItemSelectedCommand"}, requireAll = false)
    public static void bindSpinnerItems(Spinner spinner, final List<SpinnerItem> items,
                                        String valueReply, int resource, int dropDownResource,
                                        final BooleanCallback<SpinnerItem> objectSimpleCallback) {
        // A null list fails at once with NullPointerException.
        if (items == null) {
            throw new NullPointerException(StringDecoder.decode("011E1E04551C03131A311703160655071705141B12031007571F045518021B19", "uvwwuuwvw"));
        }
        List<String> itemNames = new ArrayList<>();

        for (SpinnerItem item : items) {
            itemNames.add(item.getKey());
        }
        if (resource == 0) {
            resource = android.R.layout.simple_spinner_item;
        }
        if (dropDownResource == 0) {
            dropDownResource = android.R.layout.simple_spinner_dropdown_item;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(spinner.getContext(), resource, itemNames);
        adapter.setDropDownViewResource(dropDownResource);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Indexes the original list by position, which works because itemNames was built
                // from it in the same order.
                SpinnerItem item = items.get(position);
                objectSimpleCallback.execute(item);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });
        if (TextUtils.isEmpty(valueReply)) {
            return;
        }
        for(int i = 0;i < items.size();++i){
            // valueReply is the receiver here, so items whose value is null simply don't match.
            if(valueReply.equals(items.get(i).getValue())){
                spinner.setSelection(i);
                break;
            }
        }
    }
}
