// Stand-in for the Mobile Ads SDK's ad request result.
package app.ads.core;

public class Result {
}
