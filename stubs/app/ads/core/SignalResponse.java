// Stand-in for the Mobile Ads SDK's signal response of the Play services ad signal service.
package app.ads.core;

public class SignalResponse {
}
