/*
 * Contract for mapping an Executor to the Executor to use instead, as applied by
 * Decorators.decorate.
 */
package app.tasks.continuation;

import java.util.concurrent.Executor;

public interface ExecutorDecorator {
   Executor decorate(Executor executor);
}
