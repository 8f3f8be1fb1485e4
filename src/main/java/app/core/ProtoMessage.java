/*
 * Holds a protocol-buffer style message with three optional submessages (config, settings and
 * extra), a repeated items list, extensions and unknown fields. The parsing constructor reads tags
 * until the input ends and merges repeated occurrences of a singular field. It also collects
 * unrecognized fields into a byte string and freezes the items list. Presence bits in bitField0
 * decide which submessages getSerializedSize, writeTo and isInitialized look at. Size and
 * initialization results are cached in the memoized fields after the first call.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProtoMessage extends ExtendableMessage {
    /**
     * Prototype returned by getDefaultInstanceForType, built in the static block with every field
     * at its default and no presence bit set.
     */
    public static final ProtoMessage DEFAULT_INSTANCE;
    public static final Parser PARSER = new Parser(17);
    /**
     * Presence bits: 1 for config, 2 for settings, 4 for extra. A submessage whose bit is clear is
     * neither written nor counted in the size.
     */
    public int bitField0;
    public Config config;
    public Settings settings;
    public Extra extra;
    public List items;
    /**
     * -1 means not yet computed, 0 means cached false, 1 means cached true.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until getSerializedSize first computes and caches the size.
     */
    public int memoizedSize = -1;
    public final UnknownFieldSet unknownFields;

    static {
        ProtoMessage protoMessage = new ProtoMessage();
        DEFAULT_INSTANCE = protoMessage;
        protoMessage.config = Config.DEFAULT_INSTANCE;
        protoMessage.settings = Settings.DEFAULT_INSTANCE;
        protoMessage.extra = Extra.DEFAULT_INSTANCE;
        protoMessage.items = Collections.EMPTY_LIST;
    }

    public ProtoMessage(ProtoBuilder protoBuilder) {
        super(protoBuilder);
        this.unknownFields = protoBuilder.unknownFields;
    }

    public ProtoMessage() {
        this.unknownFields = UnknownFieldSet.EMPTY;
    }

    public ProtoMessage(CodedInput input, ExtensionRegistry registry) {
        try {
            // Defaults are set before reading so fields absent from the input keep them.
            this.config = Config.DEFAULT_INSTANCE;
            this.settings = Settings.DEFAULT_INSTANCE;
            this.extra = Extra.DEFAULT_INSTANCE;
            this.items = Collections.EMPTY_LIST;
            // Unrecognized fields are written through s into p and become unknownFields once
            // parsing stops.
            CodedOutputBuffer p = new CodedOutputBuffer();
            CodedOutput s = CodedOutput.newInstance(p, 1);
            // Bit 8 of i records that items was replaced by a fresh ArrayList, so the shared empty
            // list is never added to.
            int i = 0;
            boolean z = false;
            while (!z) {
                try {
                    try {
                        // Lets the checked exceptions below be caught.
                        if (false) {
                            throw (InvalidMessageException) null;
                        }
                        // A tag is the field number times eight plus wire type 2 for messages: 10
                        // is field 1, 18 is field 2, 26 is field 3 and 34 is field 4. Tag 0 means
                        // the input has ended.
                        int n = input.readTag();
                        if (n != 0) {
                            ConfigBuilder builder = null;
                            ExtraBuilder extraBuilder = null;
                            if (n == 10) {
                                // A second occurrence of config is merged into the first through a
                                // builder, so fields set only in the earlier one survive; settings
                                // and extra follow the same pattern.
                                if ((this.bitField0 & 1) == 1) {
                                    Config config2 = this.config;
                                    config2.getClass();
                                    builder = new ConfigBuilder(3);
                                    builder.entries = EmptyStringList.EMPTY;
                                    builder.mergeConfig(config2);
                                }
                                Config config3 = (Config) input.readMessage(Config.PARSER, registry);
                                this.config = config3;
                                if (builder != null) {
                                    builder.mergeConfig(config3);
                                    this.config = builder.buildConfig();
                                }
                                this.bitField0 |= 1;
                                continue;
                            }
                            if (n == 18) {
                                if ((this.bitField0 & 2) == 2) {
                                    Settings settings2 = this.settings;
                                    settings2.getClass();
                                    builder = new ConfigBuilder(1);
                                    builder.entries = Collections.EMPTY_LIST;
                                    builder.mergeSettings(settings2);
                                }
                                Settings settings3 = (Settings) input.readMessage(Settings.PARSER, registry);
                                this.settings = settings3;
                                if (builder != null) {
                                    builder.mergeSettings(settings3);
                                    this.settings = builder.buildSettings();
                                }
                                this.bitField0 |= 2;
                                continue;
                            }
                            if (n == 26) {
                                if ((this.bitField0 & 4) == 4) {
                                    Extra extra2 = this.extra;
                                    extra2.getClass();
                                    extraBuilder = ExtraBuilder.newBuilder();
                                    extraBuilder.mergeFrom(extra2);
                                }
                                Extra extra3 = (Extra) input.readMessage(Extra.PARSER, registry);
                                this.extra = extra3;
                                if (extraBuilder != null) {
                                    extraBuilder.mergeFrom(extra3);
                                    this.extra = extraBuilder.build();
                                }
                                this.bitField0 |= 4;
                                continue;
                            }
                            if (n == 34) {
                                if ((i & 8) != 8) {
                                    // The first item swaps in a mutable list; later items append
                                    // to it.
                                    this.items = new ArrayList();
                                    i = 8;
                                }
                                this.items.add(input.readMessage(ItemMessage.PARSER, registry));
                                continue;
                            }
                            // Other tags are stored by parseUnknownField; a false return ends
                            // parsing the same way as tag 0.
                            if (parseUnknownField(input, s, registry, n)) {
                                continue;
                            }
                        }
                        z = true;
                    } catch (InvalidMessageException e) {
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e2) {
                        InvalidMessageException exception = new InvalidMessageException(e2.getMessage());
                        exception.unfinishedMessage = this;
                        throw exception;
                    }
                } catch (Throwable th) {
                    // On failure the same cleanup as a normal finish runs before rethrowing, so
                    // the partial message still has a frozen items list, its unknown fields and
                    // immutable extensions.
                    if ((i & 8) == 8) {
                        this.items = Collections.unmodifiableList(this.items);
                    }
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        s.flush();
                    } catch (IOException unused) {
                    } finally {
                        // Assigned in finally so unknownFields holds the collected bytes even if
                        // flush fails.
                        this.unknownFields = p.toByteString();
                    }
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            if ((i & 8) == 8) {
                this.items = Collections.unmodifiableList(this.items);
            }
            try {
                if (false) {
                    throw (IOException) null;
                }
                s.flush();
            } catch (IOException unused2) {
            } finally {
                this.unknownFields = p.toByteString();
            }
            makeExtensionsImmutable();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns an empty builder, unlike newBuilderForType, which copies this message.
     */
    @Override
    public final BuilderType createBuilder() {
        return ProtoBuilder.newBuilder();
    }

    @Override
    public final MessageType getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final BuilderType newBuilderForType() {
        // A fresh builder filled from this message.
        ProtoBuilder builder = ProtoBuilder.newBuilder();
        builder.mergeFrom(this);
        return builder;
    }

    /**
     * Sums fields 1, 2 and 3 for present submessages and field 4 once per item, then adds
     * extensions and unknown bytes. The total is cached, so later field changes are not reflected.
     */
    @Override
    public final int getSerializedSize() {
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int f = (this.bitField0 & 1) == 1 ? CodedOutput.computeMessageSize(1, this.config) : 0;
        if ((this.bitField0 & 2) == 2) {
            f += CodedOutput.computeMessageSize(2, this.settings);
        }
        if ((this.bitField0 & 4) == 4) {
            f += CodedOutput.computeMessageSize(3, this.extra);
        }
        for (int i2 = 0; i2 < this.items.size(); i2++) {
            f += CodedOutput.computeMessageSize(4, (MessageType) this.items.get(i2));
        }
        int i3 = extensionsSerializedSize() + f;
        this.memoizedSize = this.unknownFields.size() + i3;
        return this.memoizedSize;
    }

    /**
     * Checks settings, extra, each item and the extensions; config is not checked. The first
     * failure caches false, and full success caches true.
     */
    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        if ((this.bitField0 & 2) == 2 && !this.settings.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if ((this.bitField0 & 4) == 4 && !this.extra.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else {
            for (int i = 0; i < this.items.size(); i++) {
                if (!((ItemMessage) this.items.get(i)).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (extensionsAreInitialized()) {
                this.memoizedIsInitialized = 1;
                return true;
            }
            this.memoizedIsInitialized = 0;
            return false;
        }
    }

    @Override
    public final void writeTo(CodedOutput output) {
        // Computes and caches the size before any field is written.
        getSerializedSize();
        ExtensionWriter writer = new ExtensionWriter(this);
        if ((this.bitField0 & 1) == 1) {
            output.writeMessage(1, this.config);
        }
        if ((this.bitField0 & 2) == 2) {
            output.writeMessage(2, this.settings);
        }
        if ((this.bitField0 & 4) == 4) {
            output.writeMessage(3, this.extra);
        }
        for (int i = 0; i < this.items.size(); i++) {
            output.writeMessage(4, (MessageType) this.items.get(i));
        }
        // Extensions with field numbers below 200 are written after the regular fields, and the
        // unknown bytes go last.
        writer.writeUntil(200, output);
        output.writeRawBytes(this.unknownFields);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
