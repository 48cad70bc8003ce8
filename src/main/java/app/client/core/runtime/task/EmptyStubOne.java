/*
 * Defers a call to NewsItem.process by holding the item and dispatcher it will pass, so the work
 * runs only when some caller invokes run.
 */
package app.client.core.runtime.task;

import app.client.core.runtime.dispatch.Dispatcher;

public final class EmptyStubOne implements Runnable {

    public final NewsItem newsItem;
    public final Dispatcher dispatcher;

    public EmptyStubOne(NewsItem newsItem, Dispatcher dispatcher) {
        this.newsItem = newsItem;
        this.dispatcher = dispatcher;
    }

    /**
     * Returns the task typed as Runnable, hiding the concrete class from callers.
     */
    public static Runnable create(NewsItem newsItem, Dispatcher dispatcher) {
        return new EmptyStubOne(newsItem, dispatcher);
    }

    @Override
    public void run() {
        NewsItem.process(newsItem, dispatcher);
    }

}
