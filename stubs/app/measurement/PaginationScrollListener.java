// Stand-in for a measurement phenotype flag set; no flag configuration reaches the app, so each flag reads its
// off/zero default.
package app.measurement;

public interface PaginationScrollListener {
    boolean zza();

    boolean zzb();

    boolean zzc();

    boolean zzd();

    boolean zze();
}
