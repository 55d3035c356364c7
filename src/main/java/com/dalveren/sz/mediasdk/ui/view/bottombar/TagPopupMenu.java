/*
 * Shows a small focusable popup with one tappable text item, and reports a tap on it to the
 * registered listener as position 0. The content is inflated once in the constructor; callers
 * place and show it through the PopupWindow methods.
 */
package com.dalveren.sz.mediasdk.ui.view.bottombar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalveren.sz.mediasdk.R;

public class TagPopupMenu extends PopupWindow {

    public RelativeLayout popupTagLayout;

    public OnMenuItemClickListener listener;

    public TextView menuText;

    public TagPopupMenu(Context context){
        super(context);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Together with the transparent background drawable set below, these settings let a touch
        // outside the popup dismiss it.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.media_sdk_layout_popup_menu,null,false);
        popupTagLayout = view.findViewById(R.id.rl_popup_tag);
        menuText = view.findViewById(R.id.menu_a);
        // Reports position 0 because only this one item is wired; without a listener the tap does
        // nothing.
        menuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onMenuItemClick(0);
                }
            }
        });
        setContentView(view);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener){
        this.listener = listener;
    }

    public interface OnMenuItemClickListener{

        void onMenuItemClick(int position);

    }

}
