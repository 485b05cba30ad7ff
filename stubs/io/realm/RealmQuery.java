// Stand-in for Realm (io.realm): filters the stored objects of one class by field values read
// through reflection. Not the real library.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {
    private final Class<E> clazz;
    private final List<E> items;

    RealmQuery(Class<E> clazz, List<E> items) {
        this.clazz = clazz;
        // Copies the list, so results never update as Realm's live results do.
        this.items = new ArrayList<>(items);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        List<E> kept = new ArrayList<>();
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            for (E item : items) {
                if (Objects.equals(value, field.get(item))) {
                    kept.add(item);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot read field '" + fieldName + "' of " + clazz.getName(), e);
        }
        return new RealmQuery<>(clazz, kept);
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        results.addAll(items);
        return results;
    }
}
