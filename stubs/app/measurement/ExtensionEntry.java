// Stand-in for protobuf's GeneratedExtension as the measurement copy names it (an entry of an ExtensionRegistry).
package app.measurement;

public class ExtensionEntry {
}
