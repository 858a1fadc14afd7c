/*
 * Wire protobuf message with a single repeated unsigned 32-bit field, uid, on tag 1. A Builder
 * gathers ids in a mutable list, build() freezes them into an immutable Call, and newBuilder()
 * copies them back out for editing. ProtoAdapter_Call converts between Call and bytes, routing
 * decoded values through a Builder and carrying unrecognised tags as unknown fields.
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
import java.util.List;

public final class Call extends Message<Call, Call.Builder> {
  public static final ProtoAdapter<Call> ADAPTER = new ProtoAdapter_Call();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> uid;

  public Call(List<Integer> uid) {
    this(uid, ByteString.EMPTY);
  }

  public Call(List<Integer> uid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Keeps an unmodifiable copy, so later changes to the caller's list never reach this message.
    this.uid = Internal.immutableCopyOf("uid", uid);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Call)) return false;
    Call o = (Call) other;
    return unknownFields().equals(o.unknownFields())
        && uid.equals(o.uid);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Cached in the inherited hashCode field with 0 meaning not yet computed; for uid [5] the list
    // hash is 31 + 5 = 36, giving unknownFields hash × 37 + 36.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + uid.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy, so edits on the builder leave this message untouched.
    builder.uid = Internal.copyOf("uid", uid);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!uid.isEmpty()) builder.append(", uid=").append(uid);
    // Swaps the leading ", " for "Call{"; with no ids the builder is empty and the text becomes
    // Call{}.
    return builder.replace(0, 2, "Call{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Call, Builder> {
    public List<Integer> uid;

    public Builder() {
      uid = Internal.newMutableList();
    }

    public Builder uid(List<Integer> uid) {
      // Rejects null elements up front; the list itself is stored, not copied, until build()
      // copies it.
      Internal.checkElementsNotNull(uid);
      this.uid = uid;
      return this;
    }

    @Override
    public Call build() {
      return new Call(uid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Call extends ProtoAdapter<Call> {
    ProtoAdapter_Call() {
      super(FieldEncoding.LENGTH_DELIMITED, Call.class);
    }

    @Override
    public int encodedSize(Call value) {
      // Must match the bytes encode writes, because Wire uses it for the length prefix when this
      // message is nested.
      return ProtoAdapter.UINT32.asRepeated().encodedSizeWithTag(1, value.uid)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Call value) throws IOException {
      ProtoAdapter.UINT32.asRepeated().encodeWithTag(writer, 1, value.uid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Call decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag yields -1 at the end of this message; each tag 1 value is appended in arrival
      // order.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uid.add(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            // Unrecognised tags are read by wire type and kept, so encoding the result writes them
            // back out.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Call redact(Call value) {
      // Only unknown fields are dropped; uid is not marked redacted and survives.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
