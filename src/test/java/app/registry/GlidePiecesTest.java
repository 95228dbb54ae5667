/*
 * Tests of three Glide pieces. The first shows that an ObjectKey followed by EmptySignature feeds
 * a digest exactly the key string's UTF-8 bytes. The second shows that AdapterRegistry returns the
 * first entry whose class accepts the query. The third shows that ConverterRegistry gathers
 * reachable result types across several buckets and drops duplicates.
 */
package app.registry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import app.key.EmptySignature;
import app.key.ObjectKey;

/** The Glide pieces: cache keys and the encoder and decoder registries. */
public class GlidePiecesTest {

    /**
     * A do-nothing encoder; the tests only compare instances by identity.
     */
    static class NamedEncoder<T> implements ResourceEncoder<T> {
        @Override
        public EncodeStrategy getEncodeStrategy(Options options) {
            return EncodeStrategy.NONE;
        }

        @Override
        public boolean encode(Resource<T> data, File file, Options options) {
            return false;
        }
    }

    @Test
    public void keysDigestWhatTheyHold() throws Exception {
        MessageDigest expected = MessageDigest.getInstance("SHA-256");
        expected.update("cover.jpg".getBytes(StandardCharsets.UTF_8));
        MessageDigest actual = MessageDigest.getInstance("SHA-256");
        new ObjectKey("cover.jpg").updateDiskCacheKey(actual);
        EmptySignature.INSTANCE.updateDiskCacheKey(actual);
        // Equal digests mean ObjectKey adds only "cover.jpg" in UTF-8 and EmptySignature adds
        // nothing.
        assertArrayEquals(expected.digest(), actual.digest());
        // Two keys over equal strings are equal objects, not only equal digests.
        assertEquals(new ObjectKey("cover.jpg"), new ObjectKey("cover.jpg"));
    }

    @Test
    public void adapterRegistryReturnsTheFirstMatch() {
        AdapterRegistry registry = new AdapterRegistry();
        NamedEncoder<Number> numbers = new NamedEncoder<>();
        registry.entries.add(new AdapterRegistry.AdapterEntry<>(Number.class, numbers));
        registry.entries.add(new AdapterRegistry.AdapterEntry<>(Integer.class, new NamedEncoder<Integer>()));
        // Integer is a Number, so the Number entry, added first, wins over the exact Integer
        // entry; String matches neither and gives null.
        assertSame(numbers, registry.findAdapter(Integer.class));
        assertNull(registry.findAdapter(String.class));
    }

    @Test
    public void converterRegistryFindsReachableTypes() {
        ConverterRegistry registry = new ConverterRegistry();
        registry.getOrCreateEntries("Bitmap").add(new ConverterRegistry.ConverterEntry<>(Object.class, String.class, null));
        registry.getOrCreateEntries("Gif").add(new ConverterRegistry.ConverterEntry<>(Integer.class, Number.class, null));
        registry.getOrCreateEntries("Bitmap").add(new ConverterRegistry.ConverterEntry<>(Integer.class, String.class, null));
        // Integer to CharSequence: Object→String matches, Integer→Number does not (Number is no
        // CharSequence), and Integer→String matches again, yet String appears once.
        List<Class<CharSequence>> found = registry.findMatchingTypes(Integer.class, CharSequence.class);
        assertEquals(Collections.singletonList(String.class), found);
        // Widening the target to Object keeps both String and Number, so 2.
        assertEquals(2, registry.findMatchingTypes(Integer.class, Object.class).size());
    }
}
