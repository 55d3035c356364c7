/*
 * Lets a host expose its photo picker launcher through a wrapper object.
 */
package com.dalveren.bke.biz.base.rn;

public interface IPhotoPickerInterface {
    PhotoPickerWrapper photoPicker();
}
