package app.billing;

import a.c.a.c.a_2;

import android.os.AsyncTask;

public abstract class MappingTask<T> extends AsyncTask<Void, Void, T> {
    
    // Starts a new task that waits for this task's result and passes it through the mapper.
    public <R> MappingTask<R> map(final a_2<T, R> mapper) {
        final MappingTask<T> source = this;
        MappingTask<R> newTask = new MappingTask<R>() {
            @Override
            public R doInBackground(Void... voids) {
                try {
                    T result = source.get();
                    return mapper.a(result);
                }
                catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };
        newTask.execute();
        return newTask;
    }
}
