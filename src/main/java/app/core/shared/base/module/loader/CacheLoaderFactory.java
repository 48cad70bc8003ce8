/*
 * Assembles a CacheLoader from six injected providers each time get is called, so every call
 * yields a separate loader instance. The constructor only stores the providers and resolves
 * nothing. On get, the title, value, context and secondary-context providers are called
 * immediately, while the key and executor providers are passed through LazyProviders.lazy without
 * their get being called.
 */
package app.core.shared.base.module.loader;

import java.util.concurrent.Executor;

/**
 * Implements the raw Provider type, so get returns Object and callers must cast the result to
 * CacheLoader.
 */
public final class CacheLoaderFactory
        implements app.core.shared.base.module.di.Provider {
    public final app.core.shared.base.module.di.Provider<Title> titleSupplier;
    public final app.core.shared.base.module.di.Provider<Key> keySupplier;
    public final app.core.shared.base.module.di.Provider<Value> valueSupplier;
    public final app.core.shared.base.module.di.Provider<Executor> executor;
    public final app.core.shared.base.module.di.Provider<Context> context;
    public final app.core.shared.base.module.di.Provider<app.core.shared.base.module.model.SecondaryContext> secondaryContextSupplier;

    public CacheLoaderFactory(app.core.shared.base.module.di.Provider<Title> titleSupplier,
            app.core.shared.base.module.di.Provider<Key> keySupplier,
            app.core.shared.base.module.di.Provider<Value> valueSupplier,
            app.core.shared.base.module.di.Provider<Executor> executor,
            app.core.shared.base.module.di.Provider<Context> context,
            app.core.shared.base.module.di.Provider<app.core.shared.base.module.model.SecondaryContext> secondaryContext) {
        this.titleSupplier = titleSupplier;
        this.keySupplier = keySupplier;
        this.valueSupplier = valueSupplier;
        this.executor = executor;
        this.context = context;
        this.secondaryContextSupplier = secondaryContext;
    }

    // Builds a new CacheLoader; the key and executor providers are handed over lazily.
    @Override
    public final Object get() {
        // Provider calls run in this order: title, value, context, secondary context, so any side
        // effects of those providers follow the same sequence.
        Object title = titleSupplier.get();
        app.core.shared.base.module.di.Lazy keyLazy = app.core.shared.base.module.di.LazyProviders.lazy(keySupplier);
        Object value = valueSupplier.get();
        app.core.shared.base.module.di.Lazy executorLazy = app.core.shared.base.module.di.LazyProviders.lazy(executor);
        Object contextValue = context.get();
        app.core.shared.base.module.model.SecondaryContext secondaryContextValue = secondaryContextSupplier.get();
        // These casts throw ClassCastException if a provider hands back an object of another type.
        return new CacheLoader((Title) title, keyLazy, (Value) value, executorLazy, (Context) contextValue,
                secondaryContextValue);
    }
}
