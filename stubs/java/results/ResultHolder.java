/*
 * Stand-in for the unpublished Xiaomi band SDK (com.xiaomi.xms.wearable), which no registry serves.
 * The completing side of a Task: a task sets its result or its exception here once, and the
 * listeners of the Task are then called on the main looper.
 */
package results;

import com.xiaomi.xms.wearable.tasks.Task;

public class ResultHolder<TResult> extends Task<TResult> {
    @SuppressWarnings("unchecked")
    public void setResult(Object result) {
        complete((TResult) result, null);
    }

    public void setException(Exception exception) {
        complete(null, exception);
    }
}
