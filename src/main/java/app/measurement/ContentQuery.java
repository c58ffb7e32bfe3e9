/*
 * Runs, when call is invoked, a query against the context's content resolver for one key, passing
 * null as the third argument.
 */
package app.measurement;

public final class ContentQuery implements SecureCall {
   public final ContextHolder context;
   public final String key;

   public ContentQuery(ContextHolder context, String key) {
      this.context = context;
      this.key = key;
   }

   @Override
   public final Object call() {
      return ContentQueries.query(this.context.context.getContentResolver(), this.key, null);
   }
}
