// Stand-in for protobuf's Internal (its UTF-8 charset) as the measurement copy names it.
package app.measurement;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class ReferFriendFragment {
    public static final Charset CHARSET = StandardCharsets.UTF_8;
}
