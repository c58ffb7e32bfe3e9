/*
 * Base for handlers that keep a list of command names; dispatch never returns a value and only
 * throws to report how a name was classified.
 */
package app.measurement;

import java.util.ArrayList;
import java.util.List;

public abstract class CommandHandler {
   public final List commands = (List)(new ArrayList());

   public final Event dispatch(String commandName) {
      // A name whose normalized form is in the list gives "not implemented"; every other name
      // gives "not supported".
      if(this.commands.contains(CommandNames.normalize(commandName))) {
         String name = String.valueOf(commandName);
         // String.valueOf never yields null here, and both branches build the same message text.
         throw new UnsupportedOperationException(name.length() != 0?"Command not implemented: ".concat(name):new String("Command not implemented: "));
      } else {
         throw new IllegalArgumentException("Command not supported");
      }
   }

   public abstract Event execute(String command, EventStore store, List params);
}
