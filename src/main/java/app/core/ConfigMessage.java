/*
 * Message holding a timestamp, name, url, duration, ratio and score, with one presence bit per
 * field in bitField0. Each setter sets its field's bit, and each clear method clears that bit and
 * resets the field. A static default instance is registered with GeneratedMessageBase and backs
 * newBuilder, clearUrl and dispatch. dispatch maps an integer flag to a builder, a new instance,
 * message metadata or the default.
 */
package app.core;

public final class ConfigMessage extends GeneratedMessageBase {
    /**
     * Bit layout: 0x1 timestamp, 0x2 name, 0x4 url, 0x8 duration, 0x10 ratio, 0x20 score. A field
     * explicitly set to its default value still reports present.
     */
    private int bitField0;
    private long timestamp;
    private String name = "";
    private String url = "";
    private long durationMs;
    private float ratio;
    private double score;

    private static final ConfigMessage DEFAULT_INSTANCE;

    static {
        ConfigMessage message = new ConfigMessage();
        DEFAULT_INSTANCE = message;
        GeneratedMessageBase.registerDefaultInstance(ConfigMessage.class, message);
    }

    public boolean hasTimestamp() {
        return (bitField0 & 0x00000001) != 0;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long value) {
        bitField0 |= 0x00000001;
        timestamp = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        // Dereferences value so that a null argument throws NullPointerException before the bit or
        // the field changes.
        value.getClass();
        bitField0 |= 0x00000002;
        name = value;
    }

    public boolean hasUrl() {
        return (bitField0 & 0x00000004) != 0;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        value.getClass();
        bitField0 |= 0x00000004;
        url = value;
    }

    public void clearUrl() {
        bitField0 &= ~0x00000004;
        // Reset from DEFAULT_INSTANCE rather than from a literal, so a cleared url always matches
        // the default message.
        url = DEFAULT_INSTANCE.url;
    }

    public boolean hasDurationMs() {
        return (bitField0 & 0x00000008) != 0;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public void setDurationMs(long value) {
        bitField0 |= 0x00000008;
        durationMs = value;
    }

    public void clearDurationMs() {
        bitField0 &= ~0x00000008;
        durationMs = 0L;
    }

    public boolean hasRatio() {
        return (bitField0 & 0x00000010) != 0;
    }

    public float getRatio() {
        return ratio;
    }

    public boolean hasScore() {
        return (bitField0 & 0x00000020) != 0;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double value) {
        bitField0 |= 0x00000020;
        score = value;
    }

    public void clearScore() {
        bitField0 &= ~0x00000020;
        score = 0.0;
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dispatch(int flag) {
        // Dispatches on flag minus one: flag 1 returns byte 1, 3 the message info, 4 a new empty
        // message, 5 a builder over the default, and 6 the default itself; flag 2 and all others
        // reach the default branch.
        switch (flag - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfoData(DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
