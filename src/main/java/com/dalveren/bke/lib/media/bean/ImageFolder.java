/*
 * Describes one folder of images, with its path, display name, image list and cover item. Equality
 * and hashing both ignore letter case in path and name, so folders differing only in case count as
 * one in hash-based collections.
 */
package com.dalveren.bke.lib.media.bean;

import com.dalveren.react_lib.core.AdapterCore;

import java.io.Serializable;
import java.util.LinkedList;

public class ImageFolder implements Serializable {

	private static final String TAG = "ImageFolder";
	
	/**
	 * 当前文件夹的路径
	 */
	public String path;
	/**
	 * 当前文件夹的名字
	 */
	public String name;
	
	/**
	 * 当前文件夹目录下所有图片的信息
	 */
	public LinkedList<ImageItem> images;

	public ImageItem cover;
	
	@Override
	public boolean equals(Object o) {
		try {
			ImageFolder other = (ImageFolder) o;
			return path.equalsIgnoreCase(other.path) && name.equalsIgnoreCase(other.name);
		} catch (ClassCastException e) {
			AdapterCore.getLogHandler().w(TAG, "equals is throw: ", e);
		}
		// Reached only when o is not an ImageFolder. The Object identity check then returns false.
		return super.equals(o);
	}

	@Override
	public int hashCode() {
		// Combines the two case-insensitive hashes in the usual 31-multiplier way, so it stays
		// consistent with the case-insensitive equals above.
		return 31 * caseInsensitiveHash(path) + caseInsensitiveHash(name);
	}

	private static int caseInsensitiveHash(String s) {
		if (s == null) {
			return 0;
		}
		int h = 0;
		for (int i = 0; i < s.length(); i++) {
			// Folding each char through upper and then lower case gives every pair that
			// equalsIgnoreCase treats as equal the same hash. A null string contributes 0.
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
		}
		return h;
	}
}
