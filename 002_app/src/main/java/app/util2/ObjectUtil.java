package app.util2;

import util.functional.BinaryMarker;

public final class ObjectUtil{
	public static final BinaryMarker<Object,Object> IDENTITY=new IdentityFunction();
	
	/**
	 * Returns {@code i} if it is positive.
	 *
	 * @throws IllegalArgumentException if {@code i <= 0}
	 */
	public static int checkPositive(final int i, final String name){
		if(i<=0){
			throw new IllegalArgumentException(name+" > 0 required but it was "+i);
		}
		return i;
	}
	
	/**
	 * Compares two long values.
	 *
	 * @param a value a
	 * @param b value b
	 * @return `0` if `a` equals `b`, `1` if `a` is greater, `-1` if `b` is greater
	 */
	public static int compare(final long a, final long b){
		// Explicit comparisons avoid the overflow of a - b; for example, Long.MIN_VALUE against 1
		// must give -1, not a wrapped positive.
		return a<b?-1:a>b?1:0;
	}
	
	/**
	 * Checks that the given argument is not null. If it is, throws {@link NullPointerException}.
	 * Otherwise, returns the argument.
	 */
	public static <T> T requireNonNull(final T obj, final String message){
		if(obj==null){
			throw new NullPointerException(message);
		}
		return obj;
	}
	
	public static boolean equal(final Object a, final Object b){
		// Two nulls count as equal, and equals is only called when a is non-null.
		return a==b||a!=null&&a.equals(b);
	}
	
	public static final class IdentityFunction implements BinaryMarker<Object,Object>{
	
	}
}
