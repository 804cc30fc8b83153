package com.garsadex.pocket.common.annotation;

import android.os.Bundle;
import android.os.Parcelable;

import com.garsadex.pocket.log.AppLog;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Saves the fields marked {@link SaveInstance} of an object into a Bundle and puts them back.
 * A collection field is saved as an ArrayList: of Parcelables when its {@link CollectionType}
 * item class is Parcelable, serialized otherwise.
 */
public class SavedStateBinder {

    private static final String TAG = "SavedStateBinder";

    public static void save(Object target, Bundle out) {
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!field.isAnnotationPresent(SaveInstance.class) || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    put(out, key(field), field.get(target), field.getAnnotation(CollectionType.class));
                } catch (Exception e) {
                    AppLog.error(TAG, e);
                }
            }
        }
    }

    public static void restore(Object target, Bundle in) {
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                String key = key(field);
                if (!field.isAnnotationPresent(SaveInstance.class) || !in.containsKey(key)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = in.get(key);
                    CollectionType collection = field.getAnnotation(CollectionType.class);
                    if (value instanceof ArrayList && collection != null
                            && !collection.value().isInstance(value)) {
                        Collection<Object> copy = (Collection<Object>) collection.value().newInstance();
                        copy.addAll((ArrayList<?>) value);
                        value = copy;
                    }
                    field.set(target, value);
                } catch (Exception e) {
                    AppLog.error(TAG, e);
                }
            }
        }
    }

    private static String key(Field field) {
        return "saved_" + field.getDeclaringClass().getName() + "." + field.getName();
    }

    private static void put(Bundle out, String key, Object value, CollectionType collection) {
        if (value == null) {
            out.remove(key);
        } else if (value instanceof Collection && collection != null
                && Parcelable.class.isAssignableFrom(collection.itemType().value())) {
            out.putParcelableArrayList(key, new ArrayList<Parcelable>((Collection<Parcelable>) value));
        } else if (value instanceof Parcelable) {
            out.putParcelable(key, (Parcelable) value);
        } else if (value instanceof CharSequence) {
            out.putCharSequence(key, (CharSequence) value);
        } else if (value instanceof Serializable) {
            // Boxed primitives, enums, Strings, lists of serializables.
            out.putSerializable(key, (Serializable) value);
        }
    }
}
