/*
 * Collects RuleAnnotation children and an optional parent and writes them into a ConfigResult.
 * Each child's reference is registered with its prefix in the result's namespace context, and then
 * the parent's reference is set on the result.
 */
package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.List;

public class RuleRegistry implements RuleVisitor {
	public List<RuleAnnotation> children = new ArrayList<RuleAnnotation>();
	
	public RuleAnnotation parent;

	/**
	 * A non-null parent is also added to the children, so its prefix is registered too. Passing
	 * null clears the parent but leaves earlier parents in the list.
	 */
	public void setParent(RuleAnnotation value) {
		if(value != null) {
			addChild(value);
		}
		parent = value;
	}

	@Override
	public void dispatch(ConfigResult collector, RuleVisitor visitor) {
		if(visitor != null) {
			visitor.notifyDone(collector);
		}
		applyChildReferences(collector);
		applyParentReference(collector);
	}

	public final void applyParentReference(ConfigResult collector) {
		if(parent != null) {
			collector.setReference(parent.reference());
		}
	}

	public final void applyChildReferences(ConfigResult collector) {
		NamespaceContext context = collector.getNamespaceContext();
		
		for(RuleAnnotation protocol : children) {
			context.setReference(protocol.reference(), protocol.prefix());
		}
	}

	@Override
	public void notifyDone(ConfigResult result) {
		// Passing null skips the visitor step, so this call only applies the references.
		dispatch(result, null);
	}

	public void addChild(RuleAnnotation child) {
		children.add(child);
	} 
}
