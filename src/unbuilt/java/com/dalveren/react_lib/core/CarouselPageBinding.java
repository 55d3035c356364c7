/*
 * Holds typed references to the views of the layout_carousel_page layout: a banner, its circle
 * indicator, a start button, an image, a guideline, a relative layout and a text view. The inflate
 * overloads build the layout and pass its root to bind. bind finds each child by id and returns a
 * complete binding, or throws naming the first missing view. The banner id comes from a different
 * R class than the other ids, and all of them must resolve to views in the same inflated tree.
 */
package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalveren.bke.lib.cmd.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public final class CarouselPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final Button btnCarouselStart;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvAlreadyAccount;

  /**
   * Assigns the views as given; only bind checks that each was found.
   */
  public CarouselPageBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull Button btnCarouselStart, @NonNull Guideline guideline,
      @NonNull ImageView imageView, @NonNull CircleIndicator indicator,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView tvAlreadyAccount) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnCarouselStart = btnCarouselStart;
    this.guideline = guideline;
    this.imageView = imageView;
    this.indicator = indicator;
    this.relativeLayout = relativeLayout;
    this.tvAlreadyAccount = tvAlreadyAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselPageBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's layout_ attributes are not turned into layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, because attaching during
    // inflate would return the parent and bind needs the layout root itself.
    View root = inflater.inflate(id.co.zennevik.digitalbank.R.layout.layout_carousel_page, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true together with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselPageBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so the error after the block can name the view that was not
    // found.
    int viewId;
// Each failed lookup breaks out of this labeled block to the throw below; because the lookups run
// in order, a layout missing several views reports only the earliest one.
missingId: {
      // This id is taken from com.dalveren.bke.lib.cmd.R, while every other id in this method
      // comes from the id.co.zennevik.digitalbank R class.
      viewId = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, viewId);
      if (banner == null) {
        break missingId;
      }

      viewId = id.co.zennevik.digitalbank.R.id.btn_carousel_start;
      Button btnCarouselStart = ViewBindings.findChildViewById(rootView, viewId);
      if (btnCarouselStart == null) {
        break missingId;
      }

      viewId = id.co.zennevik.digitalbank.R.id.guideline4;
      // A Guideline is a View, so it is found like any other child and must be present for binding
      // to succeed.
      Guideline guideline = ViewBindings.findChildViewById(rootView, viewId);
      if (guideline == null) {
        break missingId;
      }

      viewId = id.co.zennevik.digitalbank.R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, viewId);
      if (imageView == null) {
        break missingId;
      }

      viewId = id.co.zennevik.digitalbank.R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, viewId);
      if (indicator == null) {
        break missingId;
      }

      viewId = id.co.zennevik.digitalbank.R.id.relativeLayout2;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, viewId);
      if (relativeLayout == null) {
        break missingId;
      }

      viewId = id.co.zennevik.digitalbank.R.id.tv_carousel_already_account;
      TextView tvAlreadyAccount = ViewBindings.findChildViewById(rootView, viewId);
      if (tvAlreadyAccount == null) {
        break missingId;
      }

      // Casting requires the inflated root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown instead of the missing-view error.
      return new CarouselPageBinding((ConstraintLayout) rootView, banner, btnCarouselStart,
          guideline, imageView, indicator, relativeLayout, tvAlreadyAccount);
    }
    // The exception message is the text from StringDecoder.applyKey followed by this full resource
    // name.
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException(StringDecoder.applyKey("3A1F06051E181057051207001F05131357011E130256001F031F573E324F56", "wvuvwvwww").concat(missingId));
  }
}
