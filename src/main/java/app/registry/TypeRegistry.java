/*
 * Holds a public, unsynchronized list pairing each registered class with its TypeHandler; entries
 * keep insertion order and duplicates are not rejected.
 */
package app.registry;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.Encoder;

public class TypeRegistry {
    public final List<TypeEntry<?>> entries = new ArrayList<>();

    public static final class TypeEntry<T> {
        public final Class<T> type;
        public final Encoder<T> converter;

        public TypeEntry(Class<T> type, Encoder<T> converter) {
            this.type = type;
            this.converter = converter;
        }
    }
}
