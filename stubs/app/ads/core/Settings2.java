// Stand-in for the Mobile Ads SDK's ad-unit settings; the copy reads only its name.
package app.ads.core;

public class Settings2 {
    public String name;
}
