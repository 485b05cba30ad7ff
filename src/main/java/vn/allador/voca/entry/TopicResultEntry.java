/*
 * The result that TopicRealmEntry.isUnblock posts to its Handler as message.obj.
 */
package vn.allador.voca.entry;

import java.io.Serializable;

public class TopicResultEntry implements Serializable {
    public boolean isUnblock;
    public int heart;
}
