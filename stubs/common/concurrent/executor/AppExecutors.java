/* Stand-in for the maker's executor library (common.concurrent.executor): one shared background thread. */
package common.concurrent.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AppExecutors implements Executor {
    private static final AppExecutors INSTANCE = new AppExecutors();
    private final Executor background = Executors.newSingleThreadExecutor();

    public static AppExecutors getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable task) {
        background.execute(task);
    }
}
