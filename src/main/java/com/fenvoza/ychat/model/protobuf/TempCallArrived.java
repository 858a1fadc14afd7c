/*
 * Defines an immutable Wire protobuf message with one required string, calling_name, at tag 1, and
 * it keeps any unknown fields read off the wire. The nested adapter decodes bytes into a Builder
 * one field at a time and then calls build, which rejects a message that lacks calling_name.
 * Encoding writes the field and then replays the kept unknown bytes. newBuilder copies an instance
 * back into a Builder so that redact, and callers, can derive changed copies. equals, hashCode and
 * toString expect calling_name to be non-null, which build ensures.
 */
package com.fenvoza.ychat.model.protobuf;

import okio.ByteString;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

public final class TempCallArrived extends Message<TempCallArrived, TempCallArrived.Builder> {
    /**
     * Every instance passes this adapter to the base constructor, so all encoding and decoding of
     * the type goes through it.
     */
    public static final ProtoAdapter<TempCallArrived> ADAPTER = new ProtoAdapter_TempCallArrived();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_CALLING_NAME = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String calling_name;

    public TempCallArrived(String calling_name) {
        this(calling_name, ByteString.EMPTY);
    }

    public TempCallArrived(String calling_name, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.calling_name = calling_name;
    }

    private static final class ProtoAdapter_TempCallArrived extends ProtoAdapter<TempCallArrived> {
        ProtoAdapter_TempCallArrived() {
            super(FieldEncoding.LENGTH_DELIMITED, TempCallArrived.class);
        }
        @Override
        public TempCallArrived decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            // nextTag returns -1 once this message's bytes are used up. If tag 1 appears twice,
            // the later value overwrites the earlier one. If tag 1 is missing, the builder field
            // stays null and build throws.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        builder.calling_name(ProtoAdapter.STRING.decode(reader));
                        break;
                    // Unknown tags are decoded by their wire encoding and stored, so encoding the
                    // message again keeps fields this class does not declare.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            // The token from beginMessage must be handed back here to close the message's bounds
            // before the builder is finished.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, TempCallArrived value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.calling_name);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(TempCallArrived value) {
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.calling_name)
                    + value.unknownFields().size();
        }

        @Override
        public TempCallArrived redact(TempCallArrived value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TempCallArrived)) return false;
        TempCallArrived o = (TempCallArrived) other;
        return unknownFields().equals(o.unknownFields())
                && calling_name.equals(o.calling_name);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
        // hash that really equals 0 is therefore computed again on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + calling_name.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.calling_name = calling_name;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<TempCallArrived, Builder> {
        public String calling_name;

        public Builder() {
        }

        public Builder calling_name(String calling_name) {
            this.calling_name = calling_name;
            return this;
        }

        @Override
        public TempCallArrived build() {
            if (calling_name == null) {
                throw Internal.missingRequiredFields(calling_name, "calling_name");
            }
            return new TempCallArrived(calling_name, super.buildUnknownFields());
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", calling_name=").append(calling_name);
        // Swaps the leading ", " for the class prefix, so ", calling_name=Ann" becomes
        // "TempCallArrived{calling_name=Ann}".
        return builder.replace(0, 2, "TempCallArrived{").append('}').toString();
    }
}
