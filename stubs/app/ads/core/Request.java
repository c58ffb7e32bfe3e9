// Stand-in for the Mobile Ads SDK's ad request object handed to a RequestProcessor.
package app.ads.core;

public class Request {
}
