/*
 * Holds two stub collaborators given at construction and lazily builds one shared ItemsProvider,
 * which the static accessors, loader and accessor reach through this holder. The provider is built
 * from the config passed to the first getItemsFor call, and later configs are ignored.
 */
package app.ads.format.internal.session.holder;

import app.ads.format.internal.items.provider.ItemsProvider;
import app.ads.format.internal.items.provider.ItemsProvider.EmptyStubOne;
import app.ads.format.internal.items.provider.ItemsProvider.EmptyStubTwo;

public final class SessionHolder {
  /**
   * Stays null until getItemsFor first runs, which fills it.
   */
  public ItemsProvider cachedItems;
  public final EmptyStubTwo getItems;
  public final EmptyStubOne items2;

  public SessionHolder(EmptyStubOne items2, EmptyStubTwo getItems) {
    this.items2 = items2;
    this.getItems = getItems;
  }

  public static EmptyStubTwo emptyStubTwoOf(SessionHolder holder) {
    return holder.getItems;
  }

  public static ItemsProvider itemsProviderOf(SessionHolder holder, ItemsConfig config) {
    return holder.getItemsFor(config);
  }

  public static EmptyStubOne emptyStubOneOf(SessionHolder holder) {
    return holder.items2;
  }

  public final ItemsLoader createItemsLoader() {
    // No loader is made without a getItems stub, so callers must handle a null result.
    return getItems == null ? null : new SessionItemsLoader(this, null);
  }

  public final ItemsAccessor createItemsAccessor() {
    return new SessionItemsAccessor(this, null);
  }

  // Created on first use and reused afterwards.
  public final synchronized ItemsProvider getItemsFor(ItemsConfig config) {
    // Copied into a local so the null check and the return use the same value.
    ItemsProvider cachedItems = this.cachedItems;
    if (cachedItems != null) {
      return cachedItems;
    }
    ItemsProvider items = new ItemsFactory(config);
    // Stored before returning, so a later call with a different config still gets this same
    // instance.
    this.cachedItems = items;
    return items;
  }
}
