// Stand-in for Realm (io.realm): the matches of a query, a plain list of the stored objects.
// Not the real library.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E> extends ArrayList<E> {
    public E first() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(0);
    }
}
