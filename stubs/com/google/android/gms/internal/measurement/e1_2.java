// Stand-in for measurement's obfuscated e1_2: a typed value entity (type, name, string, number, boolean, children).
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public final class e1_2 extends s1_2 {
    private static final e1_2 DEFAULT_INSTANCE = register(e1_2.class, new e1_2());

    private int type;
    private String name = "";
    private String stringValue;
    private Double numberValue;
    private Boolean booleanValue;
    private List<e1_2> children = new ArrayList<>();

    public static e1_2 e() {
        return DEFAULT_INSTANCE;
    }

    public int zzj() {
        return type;
    }

    public List<e1_2> zze() {
        return children;
    }

    public String zzc() {
        return name;
    }

    public String zzd() {
        return stringValue;
    }

    public Double zza() {
        return numberValue;
    }

    public Boolean zzf() {
        return booleanValue;
    }

    public boolean zzg() {
        return booleanValue != null;
    }

    public boolean zzh() {
        return numberValue != null;
    }

    public boolean zzi() {
        return stringValue != null;
    }
}
