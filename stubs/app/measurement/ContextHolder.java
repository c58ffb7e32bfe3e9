// Stand-in for measurement's holder of the application context.
package app.measurement;

import android.content.Context;

public class ContextHolder {
    public Context context;
}
