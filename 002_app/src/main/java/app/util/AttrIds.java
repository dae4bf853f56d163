package app.util;

/**
 * The array is shared and mutable, so callers must not modify it.
 */
public final class AttrIds {

	// styleable attribute resource ids
	public static final int[] styleableAttrs = {2130969343};

}
