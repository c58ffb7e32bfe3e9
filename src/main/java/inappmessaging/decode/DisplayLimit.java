/*
 * An abstract value type for a display limit, made up of a count, a time-to-live in milliseconds
 * and a limiter key. builder() returns GeneratedDisplayLimit.Builder; callers set all three values
 * through the abstract builder and then call build().
 */
package inappmessaging.decode;

public abstract class DisplayLimit {
    public abstract long limit();
    public abstract long timeToLiveMillis();
    public abstract String limiterKey();

    public static DisplayLimitBuilder builder(){
        return new GeneratedDisplayLimit.Builder();
    }

    public abstract static class DisplayLimitBuilder{
        public abstract DisplayLimitBuilder setLimit(long limit);
        public abstract DisplayLimitBuilder setLimiterKey(String limiterKey);
        public abstract DisplayLimitBuilder setTimeToLiveMillis(long timeToLiveMillis);
        public abstract DisplayLimit build();
    }
}
