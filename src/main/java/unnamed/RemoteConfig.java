/*
 * Holds a remote configuration message with an endpoint string, a retry delay, a timeout and a
 * backoff factor. One default instance is created when the class loads and is registered with
 * MessageBase. Builders come from that default instance, and dynamicMethod maps a kind code to a
 * new instance, a builder or a RawMessage.
 */
package unnamed;

public final class RemoteConfig extends MessageBase {
    private static final RemoteConfig defaultInstance;
    private float backoffFactor;
    private int bitField0;
    private String endpoint;
    private long retryDelayMillis;
    private long timeoutMillis;

    static {
        // The default instance is created and registered once, before any static method can hand
        // it out.
        RemoteConfig instance = new RemoteConfig();
        defaultInstance = instance;
        MessageBase.register(RemoteConfig.class, instance);
    }

    public RemoteConfig() {
        // New instances start with this endpoint string, retryDelayMillis 1000 and timeoutMillis
        // 60000, while backoffFactor stays 0.0f and bitField0 stays 0.
        endpoint = "http://=";
        retryDelayMillis = 1000L;
        timeoutMillis = 60000L;
    }

    public static RemoteConfigBuilder newBuilder() {
        return (RemoteConfigBuilder) defaultInstance.newBuilderInstance();
    }

    public static RemoteConfig getDefaultInstance() {
        return defaultInstance;
    }

    public final float getBackoffFactor() {
        return backoffFactor;
    }

    public final long getRetryDelayMillis() {
        return retryDelayMillis;
    }

    public final long getTimeoutMillis() {
        return timeoutMillis;
    }

    public final void setBackoffFactor(float value) {
        // Bit value 2 in bitField0 records that backoffFactor was set explicitly, so a bitField0
        // of 0 becomes 2.
        bitField0 |= 2;
        backoffFactor = value;
    }

    @Override
    public final Object dynamicMethod(int i, MessageBase messageBase) {
        // Kind 3 returns a fresh instance and kind 4 returns a builder bound to defaultInstance.
        // Kind 2 returns a RawMessage over defaultInstance with five empty strings, and every
        // other kind returns null.
        switch (Methods.toKind(i)) {
            case 3:
                return new RemoteConfig();
            case 4:
                return new RemoteConfigBuilder(defaultInstance);
            case 2:
                return new RawMessage(defaultInstance, "", new Object[]{"", "", "", "", ""});
            default:
                return null;
        }
    }

    public final String getEndpoint() {
        return endpoint;
    }
}
