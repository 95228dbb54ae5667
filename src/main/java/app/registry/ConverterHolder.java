/*
 * Keeps one fallback conversion chain shared by all holders, plus a per-holder map of chains keyed
 * by ClassKey and an atomic slot for the current key.
 */
package app.registry;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import androidx.collection.ArrayMap;
import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

public class ConverterHolder {
    /**
     * Fallback chain from Object to Object, built from one step with no sub-entries and a new
     * Transformer.
     */
    public static final LoadPath<?, ?, ?> DEFAULT_CONVERTER = new LoadPath<>(
            Object.class,
            Object.class,
            Object.class,
            Collections.singletonList(new DecodePath<>(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.emptyList(),
                    new UnitTranscoder<>(), null)),
            null);
    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> converters = new ArrayMap<>();
    public final AtomicReference<MultiClassKey> currentKey = new AtomicReference<>();
}
