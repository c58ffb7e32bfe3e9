/*
 * Declares two boolean flags under the measurement package's phenotype URI, each created with
 * true, and reports the fix_array flag through isEnabled.
 */
package app.measurement;

public final class PixieFlags implements ToggleFlag
{

    public static final FlagValue fixArrayFlag;

	static
	{
		FlagBuilder builder = new FlagBuilder(PhenotypeUris.getPhenotypeUri("com.google.android.gms.measurement"));
		
        builder.createFlag("measurement.module.pixie.ees", true);
		
        fixArrayFlag = builder.createFlag("measurement.module.pixie.fix_array", true);
	}

    @Override
	public boolean isEnabled()
	{
        // Unboxes the flag's value, so a non-Boolean value would throw ClassCastException.
        return (Boolean) fixArrayFlag.get();
    }

    @Override
	public boolean isSupported()
	{
        return true;
    }

}
