// Stand-in for Realm (io.realm): base class of stored objects; plain Java serialization is used
// to keep them in a file. Not the real library.
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements Serializable {
}
