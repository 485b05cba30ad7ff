// Stand-in for Realm (io.realm): an in-memory object store, saved with Java serialization to
// "default.realm" in the app's files folder after each transaction and reloaded by init.
// Transactions run one at a time on a single background thread. Not the real library.
package io.realm;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Realm {
    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Object LOCK = new Object();
    private static final Realm INSTANCE = new Realm();
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "realm-stand-in");
        thread.setDaemon(true);
        return thread;
    });
    private static HashMap<String, ArrayList<RealmObject>> store;
    private static File file;

    private Realm() {
    }

    @SuppressWarnings("unchecked")
    public static void init(Context context) {
        synchronized (LOCK) {
            file = new File(context.getFilesDir(), "default.realm");
            if (!file.exists()) {
                store = new HashMap<>();
                return;
            }
            try (ObjectInputStream in = new AppObjectInputStream(new FileInputStream(file))) {
                store = (HashMap<String, ArrayList<RealmObject>>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Could not read " + file, e);
            }
        }
    }

    /**
     * Returns the same instance on every thread, unlike Realm, which gives each thread its own
     * instance to close.
     */
    public static Realm getDefaultInstance() {
        synchronized (LOCK) {
            if (store == null) {
                throw new IllegalStateException("Call Realm.init(Context) before using Realm.");
            }
            return INSTANCE;
        }
    }

    /**
     * Returns no task to cancel and takes no success or error callbacks, unlike Realm.
     */
    public void executeTransactionAsync(Transaction transaction) {
        EXECUTOR.execute(() -> {
            synchronized (LOCK) {
                transaction.execute(this);
                save();
            }
        });
    }

    /** The one shared instance holds nothing to release; a queued transaction still runs. */
    public void close() {
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        synchronized (LOCK) {
            return new RealmQuery<>(clazz, (List<E>) objects(clazz));
        }
    }

    /**
     * Unlike Realm, which throws outside a write transaction, this adds the object at any time; it
     * reaches the file only at the next transaction's save.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        E object;
        try {
            object = clazz.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
        synchronized (LOCK) {
            objects(clazz).add(object);
        }
        return object;
    }

    private static ArrayList<RealmObject> objects(Class<?> clazz) {
        return store.computeIfAbsent(clazz.getName(), k -> new ArrayList<>());
    }

    private static void save() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(store);
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + file, e);
        }
    }

    /** Resolves stored classes through the loader that holds the app's classes. */
    private static class AppObjectInputStream extends ObjectInputStream {
        AppObjectInputStream(InputStream in) throws IOException {
            super(in);
        }

        @Override
        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
            try {
                return Class.forName(desc.getName(), false, RealmObject.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                return super.resolveClass(desc);
            }
        }
    }
}
