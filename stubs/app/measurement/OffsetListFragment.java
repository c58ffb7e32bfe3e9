// Stand-in for a measurement phenotype flag set; no flag configuration reaches the app, so each flag reads its
// off/zero default.
package app.measurement;

public final class OffsetListFragment implements PaginationScrollListener {
    @Override
    public boolean zza() {
        return false;
    }

    @Override
    public boolean zzb() {
        return false;
    }

    @Override
    public boolean zzc() {
        return false;
    }

    @Override
    public boolean zzd() {
        return false;
    }

    @Override
    public boolean zze() {
        return false;
    }
}
