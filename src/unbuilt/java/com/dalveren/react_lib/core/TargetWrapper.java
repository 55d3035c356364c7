/*
 * Immutable holder that pairs a target with an optional Result3 wrapper and a boolean flag.
 * Whenever a wrapper exists, value is taken from it instead of from the passed target.
 */
package com.dalveren.react_lib.core;

final public class TargetWrapper< T, C >
{

	public final T value;

	public final Result3< T, C > wrapper;

	public final boolean hasUcb;


	public

	TargetWrapper( T target )
	{
		this( target, null, false );
	}


	public

	TargetWrapper( T target, Result3< T, C > wrapper, boolean hasUcb )
	{
		this.wrapper = wrapper;
		this.value = ( wrapper != null ) ? wrapper.value : target;
		this.hasUcb = hasUcb;
	}


	public
	TargetWrapper(
			NavigatorHolder< T, C, ?, ? > holder,
			T target,
			TargetElement cue,
			TrackedElement tracker )
	{
		// Delegates, passing the holder's controller and navigator as the reader and the model.
		this(
				holder.getController(),
				holder.getNavigator(),
				target,
				cue,
				tracker );
	}


	public
	TargetWrapper(
			AnnotationReader< T, C, ?, ? > introspector,
			ReflectionModel< T, C, ?, ? > reflector,
			T target,
			TargetElement cue,
			TrackedElement tracker )
	{
		Result3< T, C > wrapper = null;

		// A wrapper is built only when cue is non-null, and its value replaces target; hasUcb is
		// true exactly when tracker is non-null.
		if ( cue != null )
		{
			wrapper =
					new Result3< T, C >(
							cue, introspector, reflector );

			target = wrapper.value;
		}

		this.value = target;
		this.wrapper = wrapper;
		this.hasUcb = ( tracker != null );
	}
}
