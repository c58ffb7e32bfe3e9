// Stand-in for play-services-base's ApiKey: identifies an Api together with its options.
package app.apiclient;

public final class ApiKey<O> {
}
