/*
 * Provides global logging hooks. The static logger and tracer fields start as no-op
 * implementations that discard every call, so code can log through Log before a real Logger is
 * installed.
 */
package app.remote.result;

public class Log {

  public static Logger logger = NoOpLogger.instance;

  public static Tracer tracer = NoOpTracer.instance;

  public static void setLogger(Logger logger) {
    // Passing null restores the no-op logger, so this setter never leaves Log.logger null.
    Log.logger = logger == null ? NoOpLogger.instance : logger;
  }



  public static class NoOpTracer implements Tracer {
    public static final NoOpTracer instance = new NoOpTracer();

    public void trace(boolean sent, String message) {
    }
  }
  public interface Tracer {
    void trace(boolean sent, String message);
  }

  public static class NoOpLogger implements Logger {
    public static final NoOpLogger instance = new NoOpLogger();

    public void info(String statement, Object... args) {
    }

    public void info(Throwable throwable, String statement, Object... args) {
    }

    public void debug(String statement, Object... args) {
    }

    public void debug(Throwable throwable, String statement, Object... args) {
    }
  }

  public interface Logger {

    void info(String statement, Object... args);

    void info(Throwable throwable, String statement, Object... args);

    void debug(String statement, Object... args);

    void debug(Throwable throwable, String statement, Object... args);
  }
}
