// Stand-in for the media player's Player.Commands as the Mobile Ads SDK copy names it: the set of available commands.
package app.ads.core;

import java.util.Set;

public final class CommandSet {
    public final Set<Integer> commands;

    public CommandSet(Set<Integer> commands) {
        this.commands = commands;
    }
}
