/*
 * Keeps classes and their adapters in a list and returns the first adapter whose registered type
 * is the requested class or one of its supertypes.
 */
package app.registry;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.ResourceEncoder;

public class AdapterRegistry {
    public final List<AdapterEntry<?>> entries = new ArrayList<>();

    public static final class AdapterEntry<T> {
        public final Class<T> type;
        public final ResourceEncoder<T> adapter;

        public AdapterEntry(Class<T> type, ResourceEncoder<T> adapter) {
            this.type = type;
            this.adapter = adapter;
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <Z> ResourceEncoder<Z> findAdapter(Class<Z> type) {
        // First match wins: with Number registered before Integer, a lookup for Integer returns
        // the Number adapter; null means no match.
        for (int i = 0, size = entries.size(); i < size; i++) {
            AdapterEntry<?> entry = entries.get(i);
            if (entry.type.isAssignableFrom(type)) {
                return (ResourceEncoder<Z>) entry.adapter;
            }
        }
        return null;
    }
}
