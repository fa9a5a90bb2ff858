/*
 * Carries a value with its type, name, description and fallback flag in final fields, and builds
 * an AdapterResult from valueType alone: a FallbackAdapterResult when useFallback is set,
 * otherwise what AdapterFactory.create returns.
 */
package unnamed;

import java.io.Serializable;

public abstract class AbstractAdapterSpec
        implements Adaptable, Serializable {
    public final Object value;
    public final Class valueType;
    public final String name;
    public final String description;
    public final boolean useFallback;

    /**
     * Transient, so serialization skips it and it is null after an instance is deserialized.
     */
    public transient Adaptable delegate;

    public AbstractAdapterSpec(Object value, Class valueType, String name,
                               String description, boolean useFallback) {
        this.value = value;
        this.valueType = valueType;
        this.name = name;
        this.description = description;
        this.useFallback = useFallback;
    }

    public final AdapterResult createAdapter() {
        // With the fallback requested, wrap the type directly.
        if (useFallback) {
            return new FallbackAdapterResult(valueType);
        }

        return AdapterFactory.create(valueType);
    }

}
