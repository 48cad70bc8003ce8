/*
 * Calls a reflected static method with a long taken from a value provider and stores the returned
 * Long in the builder, doing nothing when no provider was given.
 */
package app.ads.format;

import com.google.android.gms.internal.ads.zzcf$zza;

import java.lang.reflect.InvocationTargetException;

public final class ReflectiveLongTask extends ReflectedMethodTask {

    public final ValueProvider target;
    public long value;

    public ReflectiveLongTask(TaskEnvironment environment, String className, String methodName, zzcf$zza.Builder builder, int index, int code, ValueProvider target) {
        super(environment, className, methodName, builder, index, 53);
        this.target = target;
        if (target != null) {
            // The value is read only once, here, so any later change in the provider is not seen
            // by run.
            this.value = target.getValue();
        }
    }

    // Passes the stored value to the reflected static method and hands its result to the builder.
    @Override
    public final void run() throws IllegalAccessException, InvocationTargetException {
        if (this.target != null) {
            this.builder.setValue((Long) this.method.invoke(null, new Object[]{Long.valueOf(this.value)}));
        }
    }
}
