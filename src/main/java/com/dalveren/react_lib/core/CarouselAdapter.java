/*
 * Shows a banner carousel in which each page is one CarouselItem holding three Android resource
 * ids. BannerAdapter calls onCreateHolder to inflate the page layout, and the holder looks up its
 * image view and two text views once. For each position, onBindView then copies the item's image,
 * title and subtitle resources into those cached views.
 */
package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import id.co.zennevik.digitalbank.R;

import java.util.List;

public class CarouselAdapter extends BannerAdapter<CarouselAdapter.CarouselItem, CarouselAdapter.CarouselViewHolder> {

	/**
	 * The list goes straight to BannerAdapter, and the items that onBindView receives come from
	 * it.
	 */
	public CarouselAdapter(List<CarouselItem> items) {
		super(items);
	}

	@Override
	public CarouselViewHolder onCreateHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false, so the inflated page comes back unattached and the recycler adds
		// it to the parent itself.
		return new CarouselViewHolder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.layout_carousel_item_page, parent, false));
	}


	@Override
	public void onBindView(CarouselViewHolder holder, CarouselItem data, int position, int size) {
		holder.image.setImageResource(CarouselItem.getImageRes(data));
		// setText with an int treats it as a string resource id, so titleRes and subtitleRes must
		// be string resources and not numbers to display.
		holder.title.setText(CarouselItem.getTitleRes(data));
		holder.subtitle.setText(CarouselItem.getSubtitleRes(data));
	}

	/**
	 * The static getters take the item as an argument, so a null item fails with a
	 * NullPointerException on the field read.
	 */
	public static class CarouselItem {
		public int imageRes, titleRes, subtitleRes;

		public CarouselItem(int imageRes, int titleRes, int subtitleRes) {
			this.imageRes = imageRes;
			this.titleRes = titleRes;
			this.subtitleRes = subtitleRes;
		}

		public static int getImageRes(CarouselItem item) {
			return item.imageRes;
		}

		public static int getTitleRes(CarouselItem item) {
			return item.titleRes;
		}
		public static int getSubtitleRes(CarouselItem item) { return item.subtitleRes; }

	}

	/**
	 * Because this class is not static, each holder keeps a reference to its adapter. The three
	 * findViewById lookups run once per holder, not on every bind.
	 */
	public class CarouselViewHolder extends RecyclerView.ViewHolder {
		public ImageView image;
		public TextView title, subtitle;

		public CarouselViewHolder(@NonNull View itemView) {
			super(itemView);
			image = itemView.findViewById(R.id.iv_carousel);
			title = itemView.findViewById(R.id.tv_carousel_title);
			subtitle = itemView.findViewById(R.id.tv_carousel_subtitle);
		}
	}
}
