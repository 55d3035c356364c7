/*
 * Empty class whose only content is a RegisterModules annotation naming one module class.
 */
package com.dalveren.react_lib.core;

@RegisterModules(modules = {"com.dylanvann.fastimage.FastImageOkHttpProgressGlideModule"})
public class GlideModuleRegistration {
}
