/*
 * Turns the home tile's KSWEB feature code (1 album, 2 cover and lyrics, 3 GIF) into the
 * featureType KsWebSettingActivity reads (0, 1, 2).
 */
package feature;

public final class KsWebFeatureMapper {
    public static int toValue(int feature) {
        return feature - 1;
    }
}
