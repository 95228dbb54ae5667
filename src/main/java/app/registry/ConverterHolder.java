/*
 * Keeps one fallback conversion chain shared by all holders, plus a per-holder map of chains keyed
 * by ClassKey and an atomic slot for the current key.
 */
package app.registry;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import app.chain.ConversionChain;
import app.chain.ConversionStep;
import app.collection.SimpleMap;
import app.key.ClassKey;
import app.transform.Transformer;

public class ConverterHolder {
    /**
     * Fallback chain from Object to Object, built from one step with no sub-entries and a new
     * Transformer.
     */
    public static final ConversionChain<?, ?, ?> DEFAULT_CONVERTER = new ConversionChain<>(
            Object.class,
            Object.class,
            Object.class,
            Collections.singletonList(new ConversionStep<>(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.emptyList(),
                    new Transformer(), null)),
            null);
    public final SimpleMap<ClassKey, ConversionChain<?, ?, ?>> converters = new SimpleMap<>();
    public final AtomicReference<ClassKey> currentKey = new AtomicReference<>();
}
