/*
 * Forwards sticker queries and edits to its own StickerManager. The mutating, dialog and
 * save/restore calls catch exceptions, log them through Logger5 and return false or null instead
 * of throwing. The constructor appends each instance to a list kept in the shared extras map under
 * KEY_ALL_STICKER_INSTANCES. That list lets countStickersOfType total counts over every instance
 * built with the same map. Touch-related methods act through the manager's last MultiTouchListener
 * and fall back to a fixed result when there is none.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.dalveren.sz.mediasdk.sticker.framwork.model.BaseStickerCreateDto;
import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerVm;
import com.dalveren.sz.mediasdk.sticker.framwork.oldsticker.touch.MultiTouchListener;
import com.dalveren.sz.mediasdk.sticker.framwork.oldsticker.touch.TouchDeleteHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class StickerInstance {


	public static final String STICKER_INSTANCE_TAG = "StickerInstance";


	/**
	 * 持有所有有效实例 让同类的实例之间 可以感知到对方
	 */
	public static final String KEY_ALL_STICKER_INSTANCES = "contextAllStickerInstance";
	@NonNull
	public final StickerEditorView config;

	@NonNull
	public final StickerManager stickerManager;

	/**
	 * The constructor writes into this map, so it must be mutable and should be shared by every
	 * instance that needs to see the others.
	 */
	@NonNull
	public final Map<Object,Object> extras;
	public Context context;

	public StickerInstance( Context context,@NonNull StickerEditorView config,@NonNull Map<Object,Object> extras) {
		this.context = context;
		this.extras = extras;
		this.config = config;
		// The manager is given this only after context, extras and config are assigned.
		stickerManager = new StickerManager(context,this);
		// The cast is unchecked, so a non-List value under the key throws ClassCastException here.
		// The first instance for a map creates the list, and each later one appends itself.
		List<StickerInstance> tmp = (List<StickerInstance>) extras.get(KEY_ALL_STICKER_INSTANCES);
		if(tmp == null){
			tmp = new ArrayList<>();
			extras.put(KEY_ALL_STICKER_INSTANCES,tmp);
		}
		tmp.add(this);
	}

	@NonNull
	public StickerEditorView getConfig() {
		return config;
	}

	public boolean isSelectable(){
		return false;
	}

	public boolean isEmpty(){
		return stickerManager.getAllStickerCount() == 0;
	}

	/**
	 * 某个类型能否被使用
	 */
	public boolean isTypeEnabled(int type){
		return stickerManager.canAddSticker(type);
	}

	public int countStickers(int type){
		return stickerManager.getCountOfType(type);
	}

	/**
	 * Sums countStickers over every instance in the shared list, this one included. For example,
	 * instances holding 2 and 3 stickers of a type give 5. If the key holds no List, the result is
	 * 0.
	 */
	public int countStickersOfType(int type) {
		Object all = extras.get(KEY_ALL_STICKER_INSTANCES);
		int i=0;
		if(all instanceof List){
			for(StickerInstance instance : (List<StickerInstance>) all){
				i += instance.countStickers(type);
			}
		}
		return i;
	}

	public <T extends StickerComponent<? extends StickerVm,? extends BaseStickerCreateDto, ?>> void registerType(T component){
		stickerManager.registerStickerType(component);
	}

	public List<StickerVm> getStickers(int type){
		return stickerManager.getStickersOfType(type);
	}

	public List<StickerVm> getAllStickers(){
		return stickerManager.getAllStickers();
	}

	/**
	 * 添加贴纸
	 */
	public void addSticker(StickerVm sticker){
		// Exceptions from the manager are logged and dropped, so callers get no signal that the
		// add failed.
		try {
			stickerManager.addSticker(sticker);
		}catch (Exception e){
			Logger5.error( e,"#addSticker");
		}

	}


	/**
	 * 返回添加结果
	 */
	public boolean addStickerFromDto(BaseStickerCreateDto dto){
		// False is returned both when the manager rejects the dto and when it throws.
		try {
			return stickerManager.addStickerFromDto(dto);
		}catch (Exception e){
			Logger5.error( e,"#addSticker stickerCreateDto:" + dto);
		}
		return false;
	}

	/**
	 * Returns null when the manager has no last listener.
	 */
	public TouchDeleteHelper getTouchHelper(){
		MultiTouchListener listener = stickerManager.getLastListener();
		if(listener!=null){
			return listener.getFrameHelper();
		}
		return null;
	}

	public View getTouchView(){
		MultiTouchListener listener = stickerManager.getLastListener();
		if(listener!=null){
			return listener.getTargetView();
		}
		return null;
	}


	/**
	 * Removal goes through the manager's restoreSticker, and any exception yields false.
	 */
	public boolean removeSticker(StickerVm sticker){
		try {
			return stickerManager.restoreSticker(sticker);
		}catch (Exception e){
			Logger5.error( e,"#removeSticker");
			return false;
		}

	}

	/**
	 * 判断该实例的贴纸是否需要回到范围内
	 */
	public boolean isOutOfRange(float width, float height){
		// The result comes from the listener's applyScaleRotation with the given size. It is false
		// when there is no listener or the call throws.
		MultiTouchListener listener = stickerManager.getLastListener();
		if(listener!=null){
			try {
				return listener.applyScaleRotation(width, height);
			}catch (Exception e){
				Logger5.error( e,"#outRangeMove");
			}
		}

		return false;
	}

	/**
	 * With no listener this returns true, unlike the other listener queries, which fall back to
	 * false, null or doing nothing.
	 */
	public boolean isTouchEnabled(){
		MultiTouchListener listener = stickerManager.getLastListener();
		if(listener!=null){
			return listener.isHelperEnabled();
		}

		return true;
	}

	/**
	 * 将该实例的贴纸调整到限制范围内
	 */
	public void moveOutOfRange(float x ,float y ,float w ,float h , Context context){
		// Nothing happens without a listener. The context argument, not the instance field, is
		// what reaches the listener.
		MultiTouchListener listener = stickerManager.getLastListener();
		if(listener==null){
			return;
		}
		try {
			listener.moveBackIntoRange(x, y, w, h, context);
		}catch (Exception e){
			Logger5.error( e,"#outRangeMove");
		}
	}

	/**
	 * 由实例配置弹出贴纸选择框
	 */
	public void showAddStickerDialog(FragmentManager manager, String tag){
		// Only the manager is passed to the picker, and any exception is logged rather than
		// thrown.
		try {
			stickerManager.showPicker(manager);
		}catch (Exception e){
			Logger5.error( e,"#showAddStickerDialog");
		}

	}

	/**
	 * 获取存档
	 */
	public Serializable getInstanceSaveState(){
		// Null is returned when saving throws, so callers must accept a null state.
		try {
			return stickerManager.saveInstanceState();
		}catch (Exception e){
			Logger5.error( e,"#getInstanceSaveState");
		}
		return null;
	}

	/**
	 * 来自其他实例的存档，接收
	 */
	public void restoreInstanceState(Serializable savedState){
		// The instance and the state are logged at info level before restoring, and a failing
		// restore is logged and swallowed.
		Log.i("sticker", this + ",restoreInstanceState:" + savedState );
		try {
			stickerManager.restoreInstanceState(savedState);
		}catch (Exception e){
			Logger5.error( e,"#restoreInstanceState");
		}
	}

	/**
	 * The component is looked up by the sticker's type, and the sticker goes to its renderer with
	 * a null first argument. A missing mapping or a null sticker throws inside the try and yields
	 * null. The cast to U is unchecked, so a wrong U fails only where the caller uses the result.
	 */
	public static  <U> U convertToUploadDto(Map<Integer, StickerComponent> mapping, StickerVm sticker ){
		try {
			return (U) mapping.get(sticker.type).getRenderer().insertSticker(null,sticker);
		}catch (Exception e){
			Logger5.error( e,"#toUploadDto");
		}
		return null;
	}
}
