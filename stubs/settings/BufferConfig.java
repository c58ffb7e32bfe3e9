// Stand-in for the Mobile Ads SDK's buffer configuration.
package settings;

public class BufferConfig {
}
