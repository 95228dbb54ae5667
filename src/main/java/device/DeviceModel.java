/*
 * A band or watch model the app supports; SupportDeviceBean pairs one with a checked flag. Nothing
 * in the app reads its members yet, so it carries none.
 */
package device;

public class DeviceModel {
}
