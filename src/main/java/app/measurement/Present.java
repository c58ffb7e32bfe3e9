/*
 * Holds a value for Optional: isPresent is always true, get returns the value, and equals,
 * hashCode and toString delegate to it.
 */
package app.measurement;

public final class Present extends Optional
{

	public final Object value;

 public Present(Object obj) {
        this.value = obj;
    }

    @Override
	public boolean isPresent()
	{
        return true;
    }

    @Override
	public Object get()
	{
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Present) {
            // Equal only to another Present whose value is equal; the value must be non-null here,
            // as it must in hashCode and toString.
            return this.value.equals(((Present) obj).value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.value.hashCode() + 1502476572;
    }

    @Override
    public String toString() {
        String valueOf = this.value.toString();
        // Presizes for the value text plus 13 characters: 12 for "Optional.of(" and 1 for ")".
        StringBuilder sb = new StringBuilder(valueOf.length() + 13);
        sb.append("Optional.of(");
        sb.append(valueOf);
        sb.append(")");
        return sb.toString();
    }
	
}
