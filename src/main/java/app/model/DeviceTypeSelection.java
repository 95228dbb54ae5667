/*
 * The index chosen in a single-choice dialog, shared by the choice listener that writes it and the
 * OK listener that reads it.
 */
package app.model;

public final class DeviceTypeSelection {
    public int selectedIndex;
}
