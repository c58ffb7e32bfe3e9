// Stand-in for the AutoValue-generated value class of DisplayLimit (Firebase In-App Messaging rate limit).
package inappmessaging.decode;

/**
 * Defines no equals, hashCode or toString, unlike an AutoValue-generated class, whose instances
 * compare by their property values.
 */
public final class GeneratedDisplayLimit extends DisplayLimit {
    private final long limit;
    private final long timeToLiveMillis;
    private final String limiterKey;

    private GeneratedDisplayLimit(long limit, long timeToLiveMillis, String limiterKey) {
        this.limit = limit;
        this.timeToLiveMillis = timeToLiveMillis;
        this.limiterKey = limiterKey;
    }

    @Override
    public long limit() {
        return limit;
    }

    @Override
    public long timeToLiveMillis() {
        return timeToLiveMillis;
    }

    @Override
    public String limiterKey() {
        return limiterKey;
    }

    public static final class Builder extends DisplayLimit.DisplayLimitBuilder {
        private Long limit;
        private Long timeToLiveMillis;
        private String limiterKey;

        @Override
        public DisplayLimitBuilder setLimit(long limit) {
            this.limit = limit;
            return this;
        }

        @Override
        public DisplayLimitBuilder setLimiterKey(String limiterKey) {
            if (limiterKey == null) {
                throw new NullPointerException("Null limiterKey");
            }
            this.limiterKey = limiterKey;
            return this;
        }

        @Override
        public DisplayLimitBuilder setTimeToLiveMillis(long timeToLiveMillis) {
            this.timeToLiveMillis = timeToLiveMillis;
            return this;
        }

        @Override
        public DisplayLimit build() {
            // Throws one fixed message here, where an AutoValue builder names each property that
            // is still unset.
            if (limit == null || timeToLiveMillis == null || limiterKey == null) {
                throw new IllegalStateException("Missing required properties");
            }
            return new GeneratedDisplayLimit(limit, timeToLiveMillis, limiterKey);
        }
    }
}
