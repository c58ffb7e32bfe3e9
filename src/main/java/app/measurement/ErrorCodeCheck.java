/*
 * Range check that accepts a number only when ToolbarBinding.forNumber gives a nonzero result for
 * it.
 */
package app.measurement;

public final class ErrorCodeCheck implements BookListFragment2
{
	@Override
	public boolean isInRange(int i)
	{
		return ToolbarBinding.forNumber(i) != 0;
	}

	
	public static final BookListFragment2 INSTANCE = new ErrorCodeCheck();
	
}
