/*
 * Defines an immutable Wire protobuf message that holds one required unsigned 32-bit number,
 * call_status, at tag 1, together with any unknown fields. Decoding fills a Builder from the
 * stream and finishes with build, which throws when call_status never arrived. Encoding writes the
 * number as a varint and then appends the preserved unknown bytes. newBuilder and redact both go
 * through a Builder copy of an instance. Value methods rely on call_status being non-null, which
 * build guarantees.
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

public final class TempCallStatus extends Message<TempCallStatus, TempCallStatus.Builder> {
    public static final ProtoAdapter<TempCallStatus> ADAPTER = new ProtoAdapter_TempCallStatus();

    private static final long serialVersionUID = 0L;

    /**
     * Default value for call_status. The decode and build paths shown here never apply it on their
     * own.
     */
    public static final Integer DEFAULT_CALL_STATUS = Integer.valueOf(0);

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer call_status;

    public TempCallStatus(Integer call_status) {
        this(call_status, ByteString.EMPTY);
    }

    public TempCallStatus(Integer call_status, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.call_status = call_status;
    }

    private static final class ProtoAdapter_TempCallStatus extends ProtoAdapter<TempCallStatus> {
        ProtoAdapter_TempCallStatus() {
            super(FieldEncoding.LENGTH_DELIMITED, TempCallStatus.class);
        }

        @Override
        public TempCallStatus decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            // The loop ends when nextTag reports -1. A later tag 1 replaces an earlier one, and if
            // no tag 1 is read, build fails on the null field.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        builder.call_status(ProtoAdapter.UINT32.decode(reader));
                        break;
                    // Any other tag is kept as raw data keyed by its wire encoding, so it survives
                    // a decode followed by an encode.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            // Closes the length-delimited region that was opened with this token. Skipping it
            // would leave the reader's position out of step.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, TempCallStatus value) throws IOException {
            ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.call_status);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(TempCallStatus value) {
            return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.call_status)
                    + value.unknownFields().size();
        }

        @Override
        public TempCallStatus redact(TempCallStatus value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TempCallStatus)) return false;
        TempCallStatus o = (TempCallStatus) other;
        return unknownFields().equals(o.unknownFields())
                && call_status.equals(o.call_status);
    }

    @Override
    public int hashCode() {
        // The result is stored in the inherited hashCode field, with 0 standing for "not
        // computed". A true hash of 0 is worked out again on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + call_status.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.call_status = call_status;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<TempCallStatus, Builder> {
        public Integer call_status;

        public Builder() {
        }

        public Builder call_status(Integer call_status) {
            this.call_status = call_status;
            return this;
        }

        @Override
        public TempCallStatus build() {
            if (call_status == null) {
                throw Internal.missingRequiredFields(call_status, "call_status");
            }
            return new TempCallStatus(call_status, super.buildUnknownFields());
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", call_status=").append(call_status);
        // Overwrites the first two characters, ", ", with "TempCallStatus{", so the text reads
        // "TempCallStatus{call_status=2}".
        return builder.replace(0, 2, "TempCallStatus{").append('}').toString();
    }
}
