package im.dart.boot.common.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ReflectUtils {

    /**
     * The first type argument of the parameterized superclass, or null where there is none.
     */
    public static <T> Class<T> getGenericClass(Class<?> clazz) {
        Type type = clazz.getGenericSuperclass();
        if (type instanceof ParameterizedType pt && pt.getActualTypeArguments()[0] instanceof Class<?> arg) {
            return (Class<T>) arg;
        }
        return null;
    }

    /**
     * The non-static fields of the class and of its superclasses.
     */
    public static List<Field> fetchFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    public static Object fetchValue(Object obj, Field field) {
        try {
            field.setAccessible(true);
            return field.get(obj);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * false when the object is null, has no such field or the value does not fit it.
     */
    public static boolean setFieldValue(Object obj, String name, Object value) {
        if (obj == null) {
            return false;
        }
        for (Field field : fetchFields(obj.getClass())) {
            if (field.getName().equals(name)) {
                try {
                    field.setAccessible(true);
                    field.set(obj, value);
                    return true;
                } catch (IllegalArgumentException | IllegalAccessException e) {
                    return false;
                }
            }
        }
        return false;
    }

}
