// Stand-in for the media player's Player.Commands.Builder as the Mobile Ads SDK copy names it.
package app.ads.core;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class CommandsBuilder {
    private final Set<Integer> commands = new LinkedHashSet<>();

    public CommandsBuilder addAll(int... commands) {
        for (int command : commands) {
            this.commands.add(command);
        }
        return this;
    }

    public CommandSet build() {
        return new CommandSet(Collections.unmodifiableSet(new LinkedHashSet<>(commands)));
    }
}
