package com.gizwits.maikeweier.utils;

import java.util.Collection;

public class CollectionUtils {
	/**
	 * if collection is null or empty returns true,otherwise false
	 * 
	 * @param l
	 * @return
	 */
	public static boolean isNullOrEmpty(final Collection<?> l) {
		return l == null || l.isEmpty();
	}
}
