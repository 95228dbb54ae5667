/*
 * Fixes List<String> as the superclass type argument, for reading the gallery's image URL list.
 */
package types;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class GalleryUrlListType extends TypeToken<List<String>> {
}
