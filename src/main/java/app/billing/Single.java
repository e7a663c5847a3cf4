package app.billing;

import android.os.AsyncTask;
import android.util.Log;

/**
 * The result of a running task, handed to a callback on the main thread once the task is done. A
 * failed task hands on nothing.
 */
public class Single<T> {
    public final AsyncTask<Void, Void, T> task;

    public Single(AsyncTask<Void, Void, T> task) {
        this.task = task;
    }

    public void observe(final LiveEvent.Callback<T> callback) {
        new AsyncTask<Void, Void, Boolean>() {
            T result;

            @Override
            protected Boolean doInBackground(Void... voids) {
                try {
                    result = task.get();
                    return true;
                } catch (Exception e) {
                    Log.w("Single", "task failed", e);
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean done) {
                if (done) {
                    callback.onChanged(result);
                }
            }
        }.execute();
    }

    public void subscribe(LiveEvent.Callback<T> callback) {
        observe(callback);
    }
}
