package ui;

import java.util.List;

/**
 * Type token for a list of strings.
 */
public final class StringListToken extends com.google.gson.reflect.TypeToken<List<? extends String>> {}
