/*
 * Finds a Converter for a class through an InstanceFactory and caches the answer, either the
 * converter or a marker that none exists, so each type is looked up once. readValue and writeValue
 * use that lookup to turn text into an object and back, throwing TransformException when no
 * converter exists.
 */
package com.dalveren.react_lib.core;

import org.simpleframework.xml.transform.TransformException;
import org.simpleframework.xml.util.ConcurrentCache;

public class ConverterRegistry {
	
	public final InstanceFactory transformer;
	public final ObjectCache<Converter> converterCache;
	/**
	 * Holds types that have no converter; the stored value is only a placeholder, since only
	 * contains is checked.
	 */
	public final ObjectCache<Object> unsupportedTypes;
	
	public ConverterRegistry(InstanceFactory factory) {
		this.converterCache = new ConcurrentCache<Converter>();
		this.unsupportedTypes = new ConcurrentCache<Object>();
		this.transformer = new DefaultInstanceFactory(factory);
	}
	
	public final Converter getTransform(Class type) throws Exception {
		// Negative results are checked first, so an unsupported type returns null without asking
		// the factory again.
		if(unsupportedTypes.contains(type)) {
			return null;
		}
		Converter transform = converterCache.fetch(type);
		
		if(transform != null) {
			return transform;
		}
		return lookupTransform(type);
	}

	/**
	 * Whatever the factory answers is cached permanently, so a null here marks the type
	 * unsupported for the life of this registry.
	 */
	public final Converter lookupTransform(Class type) throws Exception {
		Converter converter = transformer.getConverter(type);
		
		if(converter != null) {
			converterCache.cache(type, converter);
		} else {
			unsupportedTypes.cache(type, this);
		}
		return converter;
	}
	
	public Object readValue(String text, Class type) throws Exception {
		Converter transform = getTransform(type);
		
		if(transform == null) {
			throw new TransformException("Transform of %s not supported", type);
		}
		return transform.read(text);
	}
	
	public String writeValue(Object value, Class type) throws Exception {
		Converter transform = getTransform(type);
		
		if(transform == null) {
			throw new TransformException("Transform of %s not supported", type);
		}
		return transform.write(value);
	}
	
	/**
	 * True only when a converter is found; this call also fills the caches like any other lookup.
	 */
	public boolean supports(Class type) throws Exception {
		Converter converter = getTransform(type);
		
		if(converter != null) {
			return true;
		}
		return false;
	}
}
