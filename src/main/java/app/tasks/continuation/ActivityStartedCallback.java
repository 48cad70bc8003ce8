package app.tasks.continuation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ActivityStartedCallback implements EmptyStubTwo {
   public final Collection items;

   /**
    * Stored as given, not copied; apply reads whatever the collection holds when it runs, and a
    * null collection fails there.
    */
   public ActivityStartedCallback(final Collection items) {
      this.items = items;
   }

   @Override
   public final Object apply(final SettingsReader reader) {
      // The result is built from a copy of the collection, not from the reader
      final List items = new ArrayList<>();
      items.addAll(this.items);
      return TaskResults.forResult(items);
   }
}
