// Stand-in for measurement's obfuscated GeneratedMessageLite.Builder: holds the message being built (r) and
// whether it was handed out (s); zzaC() copies it before the next change, zzay() freezes and returns it.
package com.google.android.gms.internal.measurement;

public abstract class r1_2 {
    private final s1_2 defaultInstance;
    protected s1_2 r;
    protected boolean s;

    protected r1_2(s1_2 defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.r = defaultInstance.mutableCopy();
        this.s = false;
    }

    public u1_2 zzbJ() {
        return defaultInstance;
    }

    /** Copy-on-write: the builder takes its own copy of the message it holds. */
    protected void zzaC() {
        r = r.mutableCopy();
    }

    /** Builds: the held message is frozen, handed out, and copied again before any later change. */
    public s1_2 zzay() {
        if (s) {
            return r;
        }
        r.makeImmutable();
        s = true;
        return r;
    }
}
