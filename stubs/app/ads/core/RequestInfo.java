// Stand-in for the Mobile Ads SDK's request description; the copy reads its id.
package app.ads.core;

public class RequestInfo {
    public String requestId;
}
