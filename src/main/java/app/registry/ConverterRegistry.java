/*
 * Groups converters under string names and finds which target types can be reached from a source
 * type. Callers add entries to the list that getOrCreateEntries returns, then query
 * findMatchingTypes; both methods are synchronized on the registry.
 */
package app.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.load.ResourceDecoder;

public class ConverterRegistry {
    public final List<String> names = new ArrayList<>();
    public final Map<String, List<ConverterEntry<?, ?>>> entriesByName = new HashMap<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public final synchronized List<ConverterEntry<?, ?>> getOrCreateEntries(String name) {
        if (!names.contains(name)) {
            names.add(name);
        }
        List entries = entriesByName.get(name);
        if (entries == null) {
            entries = new ArrayList<>();
            entriesByName.put(name, entries);
        }
        return entries;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T, R> List<Class<R>> findMatchingTypes(Class<T> sourceType, Class<R> targetType) {
        List<Class<R>> matchingTypes = new ArrayList<>();
        // Walking names keeps results in registration order; a target type already found is
        // skipped.
        for (String name : names) {
            List entries = entriesByName.get(name);
            if (entries == null) continue;
            for (Object obj : entries) {
                ConverterEntry<T, R> entry = (ConverterEntry<T, R>) obj;
                if (entry.matches(sourceType, targetType) && !matchingTypes.contains(entry.targetType)) {
                    matchingTypes.add(entry.targetType);
                }
            }
        }
        return matchingTypes;
    }

    public static class ConverterEntry<T, R> {
        public final Class<T> sourceType;
        public final Class<R> targetType;
        public final ResourceDecoder<T, R> converter;

        public ConverterEntry(Class<T> sourceType, Class<R> targetType, ResourceDecoder<T, R> converter) {
            this.sourceType = sourceType;
            this.targetType = targetType;
            this.converter = converter;
        }

        public boolean matches(Class<?> sourceType, Class<?> targetType) {
            // An entry from Object to String matches a request from Integer to CharSequence, since
            // Integer widens to Object and String is a CharSequence, but it does not match a
            // request targeting Number.
            return this.sourceType.isAssignableFrom(sourceType) && targetType.isAssignableFrom(this.targetType);
        }
    }
}
