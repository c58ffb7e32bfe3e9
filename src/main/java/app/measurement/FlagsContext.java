/*
 * Value holder that pairs an Android Context with an optional FlagsSupplier and exposes both
 * through the AppComponents getters. equals compares against any AppComponents through those
 * getters. Two objects are equal when their contexts are equal and their suppliers are equal or
 * both null. hashCode and toString use the same two fields.
 */
package app.measurement;

import android.content.Context;

public final class FlagsContext extends AppComponents {

    /**
     * Must be non-null, because equals, hashCode and toString call methods on it directly.
     */
    public final Context context;

    /**
     * May be null; equals and hashCode branch on null, and toString prints it through
     * String.valueOf.
     */
    public final FlagsSupplier hermeticFileOverrides;

    public FlagsContext(Context context, FlagsSupplier flagsSupplier) {
        this.context = context;
        this.hermeticFileOverrides = flagsSupplier;
    }

    @Override
	public Context getContext()
	{
        return context;
    }

    @Override
	public FlagsSupplier getSettingsProvider()
	{
        return hermeticFileOverrides;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any AppComponents, not only FlagsContext, and compares it through its getters,
        // so the other side's getContext must match this context.
        if (!(obj instanceof AppComponents)) {
            return false;
        }
        AppComponents flagsContext = (AppComponents) obj;
        if (this.context.equals(flagsContext.getContext())) {
            FlagsSupplier flagsSupplier = this.hermeticFileOverrides;
            if (flagsSupplier == null) {
                if (flagsContext.getSettingsProvider() != null) {
                    return false;
                }
            } else if (!flagsSupplier.equals(flagsContext.getSettingsProvider())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: a context hash h with a null supplier gives ((h ^ 1000003) * 1000003) ^ 0; int
        // overflow in the multiply wraps silently.
        int hashCode = (this.context.hashCode() ^ 1000003) * 1000003;
        FlagsSupplier flagsSupplier = this.hermeticFileOverrides;
        return hashCode ^ (flagsSupplier == null ? 0 : flagsSupplier.hashCode());
    }

    @Override
    public String toString() {
        String valueOf = this.context.toString();
        String valueOf2 = String.valueOf(this.hermeticFileOverrides);
        // Presizes the builder to both field strings plus 46 characters of fixed text: 21 for the
        // prefix, 24 for the separator and 1 for the closing brace.
        StringBuilder sb = new StringBuilder(valueOf.length() + 46 + valueOf2.length());
        sb.append("FlagsContext{context=");
        sb.append(valueOf);
        sb.append(", hermeticFileOverrides=");
        sb.append(valueOf2);
        sb.append("}");
        return sb.toString();
    }
}
