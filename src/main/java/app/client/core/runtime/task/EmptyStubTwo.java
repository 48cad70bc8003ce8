/*
 * Defers a call to NewsItem.handle by holding the item and dispatcher it will pass, so the work
 * runs only when some caller invokes run.
 */
package app.client.core.runtime.task;

import app.client.core.runtime.dispatch.Dispatcher;

public final class EmptyStubTwo implements Runnable {

    public final NewsItem newsItem;
    public final Dispatcher dispatcher;

    public EmptyStubTwo(NewsItem newsItem, Dispatcher dispatcher) {
        this.newsItem = newsItem;
        this.dispatcher = dispatcher;
    }

    public static Runnable create(NewsItem newsItem, Dispatcher dispatcher) {
        return new EmptyStubTwo(newsItem, dispatcher);
    }

    @Override
    public void run() {
        // Each call to run repeats the call with the same references set at construction.
        NewsItem.handle(newsItem, dispatcher);
    }

}
