/*
 * RecyclerView adapter that shows each item through a data-binding layout chosen by a Response2
 * item binding and forwards ObservableList changes to its notify methods. getItemViewType asks the
 * item binding for the item's layout and uses that layout id as the view type, so
 * onCreateViewHolder inflates exactly that layout and onBindViewHolder binds the item into it. The
 * list listener is registered only while a RecyclerView is attached. Rebinds requested outside
 * layout are cancelled and replayed as PAYLOAD_REBIND item changes, which only flush pending
 * bindings.
 */
package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.databinding.OnRebindCallback;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class BindingRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemBinder<T> {
	/**
	 * Identity sentinel: an update whose payloads are all this object flushes pending bindings
	 * instead of rebinding the item.
	 */
	public static final Object PAYLOAD_REBIND = new Object();
	/**
	 * Read without a null check in getItemViewType and onBindViewHolder, so it must be set before
	 * any item is shown; onItemBind updates it per position, so layoutRes() reflects the last
	 * position asked for.
	 */
	public Response2<T> itemBinding;
	
	public List<T> items;
	
	public LayoutInflater layoutInflater;
	
	
	/**
	 * Holds the adapter weakly through WeakListenerRegistry, so a registered list does not keep it
	 * alive; each callback does nothing once the adapter is collected and calls
	 * AdapterUtils.ensureMainThread before notifying.
	 */
	public static class ListChangeObserver<T> extends ObservableList.OnListChangedCallback<ObservableList<T>> {
		public final WeakReference<BindingRecyclerAdapter<T>> adapterRef;

		public ListChangeObserver(BindingRecyclerAdapter<T> adapter, ObservableList<T> animalList) {
			this.adapterRef = WeakListenerRegistry.createListener(adapter, animalList, this);
		}
		
		
		
		@Override
		public void onChanged(ObservableList<T> sender) {
			BindingRecyclerAdapter<T> adapter = adapterRef.get();
			if (adapter == null) return;
			AdapterUtils.ensureMainThread();
			adapter.notifyDataSetChanged();
		}
		
		@Override
		public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
			BindingRecyclerAdapter<T> adapter = adapterRef.get();
			if (adapter == null) return;
			AdapterUtils.ensureMainThread();
			adapter.notifyItemRangeChanged(positionStart, itemCount);
		}
		
		@Override
		public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
			BindingRecyclerAdapter<T> adapter = adapterRef.get();
			if (adapter == null) return;
			AdapterUtils.ensureMainThread();
			adapter.notifyItemRangeInserted(positionStart, itemCount);
		}
		
		@Override
		public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
			BindingRecyclerAdapter<T> adapter = adapterRef.get();
			if (adapter == null) return;
			AdapterUtils.ensureMainThread();
			
			// A block move is sent as single moves: moving 2 items from 1 to 5 notifies 1 to 5,
			// then 2 to 6.
			for(int i = 0; i < itemCount; ++i) {
				adapter.notifyItemMoved(fromPosition + i, toPosition + i);
			}
			
		}
		
		@Override
		public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
			BindingRecyclerAdapter<T> adapter = adapterRef.get();
			if (adapter == null) return;
			AdapterUtils.ensureMainThread();
			adapter.notifyItemRangeRemoved(positionStart, itemCount);
		}
	}
	
	public static class BindingViewHolder extends RecyclerView.ViewHolder {
		public BindingViewHolder(ViewDataBinding binding) {
			super(binding.getRoot());
		}
	}
	
	/**
	 * Non-null only while items is an ObservableList and a RecyclerView is attached; removal needs
	 * this same instance that was added.
	 */
	public ListChangeObserver<T> listCallback;
	
	@Nullable
	public RecyclerView recyclerView;
	
	@Nullable
	public LifecycleOwner lifecycleOwner;
	@Nullable
	public ItemIdProvider<? super T> itemIdProvider;
	@Nullable
	public BindingRecyclerAdapter.ViewHolderFactory viewHolderFactory;
	
	public BindingRecyclerAdapter() {
	}
	
	/**
	 * Stable ids follow the provider's presence; RecyclerView.Adapter.setHasStableIds throws
	 * IllegalStateException once observers are registered, so change the provider before the
	 * adapter is set on a RecyclerView.
	 */
	public void setItemIdProvider(@Nullable ItemIdProvider<? super T> itemIdProvider) {
		if (this.itemIdProvider != itemIdProvider) {
			this.itemIdProvider = itemIdProvider;
			this.setHasStableIds(itemIdProvider != null);
		}
		
	}
	
	@Override
	@NonNull
	public Response2<T> getItemCallback() {
		return Objects.requireNonNull(this.itemBinding, "itemBinding == null");
	}
	
	@Override
	public void setItems(@Nullable List<T> items) {
		// Passing the same list again skips re-registration and the full refresh.
		if (this.items == items) {
			return;
		}
		
		// While detached the listener is left alone; onAttachedToRecyclerView registers it for
		// whatever list is current then.
		if (recyclerView != null) {
			if (this.items instanceof ObservableList) {
				((ObservableList)this.items).removeOnListChangedCallback(listCallback);
				listCallback = null;
			}
			
			if (items instanceof ObservableList) {
				listCallback = new ListChangeObserver<>(this, (ObservableList<T>)items);
				((ObservableList)items).addOnListChangedCallback(listCallback);
			}
		}
		
		this.items = items;
		this.notifyDataSetChanged();
	}
	
	/**
	 * Reaches only bindings of currently attached children; rows bound later receive the owner in
	 * bindItem.
	 */
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		this.lifecycleOwner = lifecycleOwner;
		if (recyclerView != null) {
			int childCount = recyclerView.getChildCount();
			
			for(int i = 0; i < childCount; ++i) {
				View view = recyclerView.getChildAt(i);
				ViewDataBinding binding = DataBindingUtil.getBinding(view);
				if (binding != null) {
					binding.setLifecycleOwner(lifecycleOwner);
				}
			}
		}
		
	}
	
	/**
	 * A null or destroyed owner is replaced by one looked up from the RecyclerView, which may
	 * still give null.
	 */
	public final void ensureLifecycleOwner() {
		if (this.lifecycleOwner == null || this.lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
			this.lifecycleOwner = AdapterUtils.findLifecycleOwner(recyclerView);
		}
		
	}

	@Override
	@CallSuper
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
		ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);
		// Updates whose payloads are all PAYLOAD_REBIND just flush pending bindings; any other or
		// empty payload list does a full bind of items.get(position).
		if (hasOnlyRebindPayload(payloads)) {
			binding.executePendingBindings();
		} else {
			T item = this.items.get(position);
			this.bindItem(binding, this.itemBinding.variableId(), this.itemBinding.layoutRes(), position, item);
		}
		
	}
	
	/**
	 * [PAYLOAD_REBIND, PAYLOAD_REBIND] gives true, [PAYLOAD_REBIND, "x"] gives false, and null or
	 * empty gives false so plain binds stay full binds.
	 */
	public final boolean hasOnlyRebindPayload(List<Object> payloads) {
		if (payloads == null || payloads.size() == 0) {
			return false;
		}
		
		for(int i = 0; i < payloads.size(); ++i) {
			Object payload = payloads.get(i);
			if (payload != PAYLOAD_REBIND) {
				return false;
			}
		}
		
		return true;
	}
	
	@Override
	public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		this.onBindViewHolder(holder, position, Collections.emptyList());
	}
	
	@Override
	@NonNull
	public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Created once from the first parent's context and reused for every later view type.
		if (layoutInflater == null) {
			layoutInflater = LayoutInflater.from(parent.getContext());
		}
		
		ViewDataBinding binding = this.createBinding(layoutInflater, viewType, parent);
		RecyclerView.ViewHolder viewHolder = this.createViewHolder(binding);
		// onPreBind lets a rebind run only while the RecyclerView is computing layout; otherwise
		// the rebind is cancelled and replayed through the adapter as an item change.
		binding.addOnRebindCallback(new OnRebindCallback() {
			@Override
			public boolean onPreBind(ViewDataBinding binding) {
				return recyclerView != null && recyclerView.isComputingLayout();
			}
			
			@Override
			public void onCanceled(ViewDataBinding binding) {
				if (recyclerView != null && !recyclerView.isComputingLayout()) {
					int adapterPosition = viewHolder.getAdapterPosition();
					// -1 is RecyclerView.NO_POSITION: the holder is not bound to a position, so
					// there is nothing to notify.
					if (adapterPosition != -1) {
						try {
							// notifyItemChanged throws IllegalStateException while RecyclerView is
							// in layout or scroll; the exception is swallowed and that rebind is
							// dropped.
							BindingRecyclerAdapter.this.notifyItemChanged(adapterPosition, PAYLOAD_REBIND);
						} catch (IllegalStateException ignored) {
						}
					}
				}
			}
		});
		return viewHolder;
	}
	
	@Override
	public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
		// Registers only when no RecyclerView is recorded yet, so attaching to a second one does
		// not add the listener twice; the latest RecyclerView is kept.
		if (this.recyclerView == null && this.items instanceof ObservableList) {
			listCallback = new ListChangeObserver<>(this, (ObservableList<T>)this.items);
			((ObservableList)this.items).addOnListChangedCallback(listCallback);
		}
		
		this.recyclerView = recyclerView;
	}
	
	@Override
	public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
		// Detaching unregisters the listener and forgets the RecyclerView, which also stops the
		// rebind callback from posting item changes.
		if (this.recyclerView != null && this.items instanceof ObservableList) {
			((ObservableList)this.items).removeOnListChangedCallback(listCallback);
			listCallback = null;
		}
		
		this.recyclerView = null;
	}
	
	@Override
	public int getItemCount() {
		return this.items == null ? 0 : this.items.size();
	}
	
	@Override
	public long getItemId(int position) {
		return this.itemIdProvider == null ? (long)position : this.itemIdProvider.getItemId2(position, this.items.get(position));
	}
	
	@Override
	public int getItemViewType(int position) {
		// The returned view type is a layout resource id, which onCreateViewHolder passes on to
		// createBinding as layoutId.
		this.itemBinding.onItemBind(position, this.items.get(position));
		return this.itemBinding.layoutRes();
	}
	
	@Override
	public T getItem(int position) {
		return this.items.get(position);
	}
	
	@Override
	public void setItemCallback(@NonNull Response2<T> itemBinding) {
		this.itemBinding = itemBinding;
	}
	
	@Override
	@NonNull
	public ViewDataBinding createBinding(@NonNull LayoutInflater inflater, @LayoutRes int layoutId, @NonNull ViewGroup parent) {
		return DataBindingUtil.inflate(inflater, layoutId, parent, false);
	}
	
	@Override
	public void bindItem(@NonNull ViewDataBinding binding, int variableId, @LayoutRes int layoutRes, int position, T item) {
		// Resolves the owner first so a destroyed owner is not attached to the binding when a live
		// one can be found.
		this.ensureLifecycleOwner();
		// When itemBinding.bind reports true the bindings are executed at once rather than on the
		// next frame, then the owner is attached; on false nothing more happens.
		if (this.itemBinding.bind(binding, item)) {
			binding.executePendingBindings();
			if (this.lifecycleOwner != null) {
				binding.setLifecycleOwner(this.lifecycleOwner);
			}
		}
		
	}
	
	@NonNull
	public RecyclerView.ViewHolder createViewHolder(@NonNull ViewDataBinding binding) {
		return this.viewHolderFactory != null ? this.viewHolderFactory.createViewHolder(binding) : new BindingViewHolder(binding);
	}
	
	public void setViewHolderFactory(@Nullable BindingRecyclerAdapter.ViewHolderFactory viewHolderFactory) {
		this.viewHolderFactory = viewHolderFactory;
	}
	
	public interface ViewHolderFactory {
		@NonNull
		RecyclerView.ViewHolder createViewHolder(@NonNull ViewDataBinding binding);
	}
	
	public interface ItemIdProvider<T> {
		long getItemId2(int position, T item);
	}
}
