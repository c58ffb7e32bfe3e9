/*
 * Sets a FontText's text to the string resource with the given id, looked up through the context's
 * resources.
 */
package reader.ui;

import android.content.Context;

import com.normeno.app.epub.ui.FontText;

public final class ResourceTextHelper {

	public static void setTextFromResource(Context context, int stringId, FontText textView)
	{
		textView.setText(context.getResources().getString(stringId));		
	}
}
