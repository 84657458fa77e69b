// Stand-in for xmai_fast_lib (not served): creates the object named by a class's generic type argument.
package com.mai.xmai_fast_lib.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeArguments {

    private TypeArguments() {
    }

    /**
     * Walks cls and its superclasses to the first generic superclass with a concrete type argument
     * assignable to bound (e.g. MainActivity -> BaseActivity&lt;MainDelegate&gt;), and instantiates it.
     */
    public static <C> C newInstance(Class<?> cls, Class<C> bound) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                if (arg instanceof Class && bound.isAssignableFrom((Class<?>) arg)) {
                    try {
                        return bound.cast(((Class<?>) arg).getDeclaredConstructor().newInstance());
                    } catch (Exception e) {
                        throw new RuntimeException("cannot create " + arg, e);
                    }
                }
            }
        }
        throw new IllegalStateException("no " + bound.getSimpleName() + " type argument on " + cls);
    }
}
