/*
 * Describes a named, possibly hidden group of child content factories. As a factory itself, it
 * turns into a ShapeGroupContent for a drawable, a layer and a composition.
 */
package com.dalveren.react_lib.core;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.Arrays;
import java.util.List;

public class ShapeGroup implements ContentFactory {
	public final String name;
	public final List<ContentFactory> shapes;
	public final boolean hidden;

	public ShapeGroup(String name, List<ContentFactory> shapes, boolean hidden) {
		this.name = name;
		// Stores the caller's list reference, so later changes to that list show up in getShapes
		// and toString.
		this.shapes = shapes;
		this.hidden = hidden;
	}

	@Override
	public String toString() {
		return "ShapeGroup{" +
				"name='" + name + '\'' +
				" Shapes: " +  Arrays.toString(shapes.toArray()) +
				'}';
	}

	public List<ContentFactory> getShapes() {
		return shapes;
	}

	public String getName() {
		return name;
	}

	public boolean isHidden() {
		return this.hidden;
	}

	@Override
	public DrawableContent toContent(LottieDrawable drawable, Composition composition, BaseLayer baseLayer) {
		return new ShapeGroupContent(drawable, baseLayer, this, composition);
	}
}
