package ui;

import java.util.List;

/**
 * Type token for a list of strings.
 */
public final class StringListToken extends sf.a_2<List<? extends String>> {}
