/*
 * Contract for types that return a u1_2 value from zzbJ.
 */
package app.measurement;

public interface SchemaSource
{
	com.google.android.gms.internal.measurement.u1_2 zzbJ();
}
