/*
 * Runs one MainDatabase query off the main thread and hands the result to a Handler as
 * Message.obj. Callers choose the query with setTask, which defaults to the topic list. For the
 * vocabulary query they pass the category id through setData, and both setters must be called
 * before execute.
 */
package vn.allador.voca.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import vn.allador.voca.database.MainDatabase;

public class DatabaseRequestAsyncTask extends AsyncTask<Void, Void, Object> {

    private Context context;
    private Handler handler;
    private Object data;
    private int task;
    public static final int TASK_INIT_TOPIC_LIST = 1;
    public static final int TASK_INIT_VOCA_LIST = 2;

    public DatabaseRequestAsyncTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.task = TASK_INIT_TOPIC_LIST;
    }

    public void setTask(int task) {
        this.task = task;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Object result) {
        // onPostExecute runs on the main thread; with no handler the result is dropped.
        if (handler != null) {
            Message message = Message.obtain();
            message.obj = result;
            handler.sendMessage(message);
        }
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    protected Object doInBackground(final Void... params) {

        MainDatabase mainDatabase = new MainDatabase(context);

        // The topic task returns a List of TopicEntry and the vocabulary task a List of VocaEntry,
        // for which data must hold an Integer; any other task value yields Boolean false.
        switch (this.task) {

            case TASK_INIT_TOPIC_LIST:
                return mainDatabase.getTopics();

            case TASK_INIT_VOCA_LIST:
                return mainDatabase.getVocabularies((Integer) data);

            default:
                return false;
        }
    }
}
