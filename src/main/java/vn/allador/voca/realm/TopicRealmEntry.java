/*
 * Stores each topic's unlock state and heart count in Realm, found by querying the id field and
 * taking the first match. unblock records a topic and opens the one after it. isUnblock reads a
 * topic back and posts the answer to a Handler. Both do their work inside executeTransactionAsync,
 * so they return before the transaction runs.
 */
package vn.allador.voca.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import vn.allador.voca.entry.TopicResultEntry;

public class TopicRealmEntry extends RealmObject {
    /*** Số thứ tự của bài tập */
    private int id;
    private boolean isUnblock;
    private int heart;

    public static void unblock(Context context, int topic, int heart) {
        Realm myRealm = MyRealm.getRealm(context);
        myRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                // Unlock bài tập hiện tại he!
                RealmResults<TopicRealmEntry> currentEntries = realm.where(TopicRealmEntry.class).equalTo("id", topic).findAll();
                // Reusing the first row with this id, or creating one, lets repeated calls update
                // rather than duplicate. A newly created row starts with heart 0 and isUnblock
                // false until set below.
                TopicRealmEntry current = currentEntries.size() == 0 ? realm.createObject(TopicRealmEntry.class) : currentEntries.first();
                current.id = topic;
                current.heart = heart;
                current.isUnblock = true;

                // Unlock bài tập tiếp theo
                RealmResults<TopicRealmEntry> nextEntries = realm.where(TopicRealmEntry.class).equalTo("id", topic + 1).findAll();
                // The next topic only gets isUnblock set; its heart stays as stored, or 0 for a
                // new row. Example: unblock(ctx, 3, 2) leaves row 3 with heart 2 and row 4
                // unlocked with heart 0.
                TopicRealmEntry next = nextEntries.size() == 0 ? realm.createObject(TopicRealmEntry.class) : nextEntries.first();
                next.id = topic + 1;
                next.isUnblock = true;
            }
        });
        myRealm.close();
    }

    public static void isUnblock(final Context context, final int topic, final Handler handler) {
        Realm myRealm = MyRealm.getRealm(context);
        myRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<TopicRealmEntry> topicRealmEntry = realm.where(TopicRealmEntry.class).equalTo("id", topic).findAll();
                Message message = new Message();
                TopicResultEntry topicResultEntry = new TopicResultEntry();
                topicResultEntry.isUnblock = topicRealmEntry.size() > 0;
                // A row's mere existence counts as unlocked; the row's own isUnblock field is not
                // read. No row gives heart -1, matching TopicEntry's default. Example: after
                // unblock(ctx, 3, 2), topic 4 reads true and 0, while topic 7 reads false and -1.
                topicResultEntry.heart = topicResultEntry.isUnblock ? topicRealmEntry.first().heart : -1;
                message.obj = topicResultEntry;
                // This is sent from the transaction's background thread, and the Handler delivers
                // it on its own looper. what stays 0, and obj holds the TopicResultEntry.
                handler.sendMessage(message);
            }
        });
        myRealm.close();
    }

    public TopicRealmEntry() {

    }
}
