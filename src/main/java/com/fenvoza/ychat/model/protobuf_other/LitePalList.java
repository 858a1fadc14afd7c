/*
 * A Wire protobuf message that carries one repeated uint32 field, tag 1, as a list of integers,
 * and keeps any fields it does not recognise as raw unknown bytes. Decoding goes through the
 * nested adapter, which fills a Builder field by field and then calls build(). The constructor
 * freezes the list into an immutable copy. newBuilder() gives a mutable copy back for editing, so
 * a built message never changes afterwards.
 */
package com.fenvoza.ychat.model.protobuf_other;

import okio.ByteString;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

public final class LitePalList extends Message<LitePalList, LitePalList.Builder> {
    public static final ProtoAdapter<LitePalList> ADAPTER;
    private static final long serialVersionUID = 0L;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REPEATED,
            tag = 1
    )
    public final List<Integer> uidList;

    public LitePalList(List<Integer> uidList) {
        this(uidList, ByteString.EMPTY);
    }

    public LitePalList(List<Integer> uidList, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The list is copied into an immutable list here, so later changes to a builder's list do
        // not reach this message.
        this.uidList = Internal.immutableCopyOf("uidList", uidList);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof LitePalList)) {
            return false;
        } else {
            LitePalList o = (LitePalList) other;
            // Both the unknown bytes and the list must match, and list comparison is
            // order-sensitive, so [1, 2] and [2, 1] are not equal.
            return this.unknownFields().equals(o.unknownFields()) && this.uidList.equals(o.uidList);
        }
    }

    public int hashCode() {
        // The hash is cached in the inherited field, and 0 means "not computed yet". A message
        // whose real hash is 0 is therefore recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode() * 37 + this.uidList.hashCode();

            this.hashCode = result;
        }
        return result;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets its own mutable copy, so editing it leaves this message untouched.
        builder.uidList = Internal.copyOf("uidList", this.uidList);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!this.uidList.isEmpty()) {
            builder.append(", uidList=").append(this.uidList);
        }

        // The first two characters are the leading ", " of the first field. For [5, 7] the text ",
        // uidList=[5, 7]" becomes "LitePalList{uidList=[5, 7]}". For an empty list, the replace on
        // the empty buffer gives "LitePalList{}".
        return builder.replace(0, 2, "LitePalList{").append('}').toString();
    }

    static {
        ADAPTER = new ProtoAdapter_LitePalList();
    }

    private static final class ProtoAdapter_LitePalList extends ProtoAdapter<LitePalList> {
        ProtoAdapter_LitePalList() {
            // The message is length-delimited when embedded in another message.
            super(FieldEncoding.LENGTH_DELIMITED, LitePalList.class);
        }

        public int encodedSize(LitePalList value) {
            // Each element is written with its own tag. For [5, 300] the size is 1+1 for the first
            // element and 1+2 for the second (300 needs two varint bytes), which is 5 bytes, plus
            // the raw length of the unknown fields.
            return ProtoAdapter.UINT32.asRepeated().encodedSizeWithTag(1, value.uidList) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, LitePalList value) throws IOException {
            ProtoAdapter.UINT32.asRepeated().encodeWithTag(writer, 1, value.uidList);
            // Unknown fields are written back unchanged after the known field, so an encode after
            // a decode keeps data this class does not understand.
            writer.writeBytes(value.unknownFields());
        }

        public LitePalList decode(ProtoReader reader) throws IOException {
            LitePalList.Builder builder = new LitePalList.Builder();
            // The token from beginMessage must be passed to endMessage once this message's tags
            // are exhausted.
            long token = reader.beginMessage();

            while (true) {
                int tag;
                while ((tag = reader.nextTag()) != -1) {
                    switch (tag) {
                        case 1:
                            // Each tag-1 value is appended in the order it appears, so repeated
                            // occurrences build up the list.
                            builder.uidList.add(ProtoAdapter.UINT32.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            // Any other tag is read as raw bytes according to its wire type and
                            // kept on the builder, so it survives re-encoding.
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }

                reader.endMessage(token);
                return builder.build();
            }
        }

        public LitePalList redact(LitePalList value) {
            Builder builder = value.newBuilder();
            // Only the unknown fields are dropped. uidList is kept as is.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<LitePalList, Builder> {
        public List<Integer> uidList;

        public Builder() {
            // The list starts empty and mutable so decode() can append to it directly.
            this.uidList = Internal.newMutableList();
        }

        public Builder uidList(List<Integer> uidList) {
            // A list holding a null element is rejected here. The list itself is stored rather
            // than copied, so caller changes made before build() still show up in the result.
            Internal.checkElementsNotNull(uidList);
            this.uidList = uidList;
            return this;
        }

        public LitePalList build() {
            // The constructor copies the list, so the builder can keep being edited or reused
            // after build() without affecting the built message.
            return new LitePalList(this.uidList, super.buildUnknownFields());
        }
    }
}
