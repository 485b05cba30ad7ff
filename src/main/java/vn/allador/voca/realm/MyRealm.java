/*
 * Returns the default Realm. If the first getDefaultInstance call throws, it calls App.initRealm
 * and retries once, and a second failure propagates.
 */
package vn.allador.voca.realm;

import android.content.Context;

import io.realm.Realm;

import vn.allador.voca.App;

public class MyRealm {
    public static Realm getRealm(Context context) {
        Realm realm;
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception exception) {
            App.initRealm(context);
            realm = Realm.getDefaultInstance();
        }
        return realm;
    }
}
