// Stand-in for the phenotype flag-fetch result type (first type argument of FlagFetchTask).
package app.schema;

public final class FlagResult {
}
