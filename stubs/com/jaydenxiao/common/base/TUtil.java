// Stand-in for an outside library (com.jaydenxiao.common MVP base) that no registry serves for this API; written from its callers.
package com.jaydenxiao.common.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Creates the presenter/model named by a screen's generic arguments. */
class TUtil {
    @SuppressWarnings("unchecked")
    static <T> T getT(Object o, Class<?> base, int i) {
        for (Class<?> c = o.getClass(); c != null && c != base; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == base) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[i];
                if (!(arg instanceof Class)) return null;
                try {
                    return (T) ((Class<?>) arg).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
