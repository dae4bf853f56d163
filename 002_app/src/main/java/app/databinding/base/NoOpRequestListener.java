/*
 * Generic listener whose only callback ignores every argument and returns false.
 */
package app.databinding.base;

import c5.i;

import i4.a;

import b5.f;

/**
 * 空实现
 */
public class NoOpRequestListener<T> implements f<T> {
    @Override
    public boolean a(T resource, Object model, i<T> target, a dataSource, boolean isFirstResource) {
        return false;
    }
}
