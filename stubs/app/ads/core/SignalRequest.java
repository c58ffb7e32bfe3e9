// Stand-in for the Mobile Ads SDK's signal request sent to the Play services ad signal service.
package app.ads.core;

public class SignalRequest {
}
