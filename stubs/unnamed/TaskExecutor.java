// Stand-in for the consent library's executor: delivers its tasks on the main thread.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class TaskExecutor implements Executor {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final void execute(Runnable task) {
        handler.post(task);
    }
}
