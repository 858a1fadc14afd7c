/*
 * Wire protobuf message pairing a required signed 32-bit result on tag 1 with repeated unsigned
 * 32-bit uids on tag 2. Values pass through the Builder, whose build() refuses a missing result,
 * so both hand-built and decoded messages carry one; encode writes result, then uids, then any
 * unknown fields.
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

public final class CallAck extends Message<CallAck, CallAck.Builder> {
  public static final ProtoAdapter<CallAck> ADAPTER = new ProtoAdapter_CallAck();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_RESULT = 0;

  /**
   * Required: Builder.build() throws when this is null, which also rejects decoded input lacking
   * tag 1.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer result;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> uid;

  public CallAck(Integer result, List<Integer> uid) {
    this(result, uid, ByteString.EMPTY);
  }

  /**
   * Unlike build(), this constructor does not check result; equals and hashCode call methods on
   * it, so it must be non-null.
   */
  public CallAck(Integer result, List<Integer> uid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.result = result;
    this.uid = Internal.immutableCopyOf("uid", uid);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CallAck)) return false;
    CallAck o = (CallAck) other;
    return unknownFields().equals(o.unknownFields())
        && result.equals(o.result)
        && uid.equals(o.uid);
  }

  @Override
  public int hashCode() {
    // With result 0 and no ids, Integer 0 hashes to 0 and the empty list to 1, so the cached value
    // is (unknownFields hash × 37 + 0) × 37 + 1.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // this.result is the field; the bare name here is the local hash variable.
      result = result * 37 + this.result.hashCode();
      result = result * 37 + uid.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.result = result;
    builder.uid = Internal.copyOf("uid", uid);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // result always prints and uid only when non-empty, e.g. CallAck{result=0} for no ids.
    builder.append(", result=").append(result);
    if (!uid.isEmpty()) builder.append(", uid=").append(uid);
    return builder.replace(0, 2, "CallAck{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CallAck, Builder> {
    public Integer result;

    public List<Integer> uid;

    public Builder() {
      uid = Internal.newMutableList();
    }

    public Builder result(Integer result) {
      this.result = result;
      return this;
    }

    public Builder uid(List<Integer> uid) {
      // Null elements are rejected here; the list is stored as given and copied only in build().
      Internal.checkElementsNotNull(uid);
      this.uid = uid;
      return this;
    }

    @Override
    public CallAck build() {
      // missingRequiredFields builds the exception naming result.
      if (result == null) {
        throw Internal.missingRequiredFields(result, "result");
      }
      return new CallAck(result, uid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CallAck extends ProtoAdapter<CallAck> {
    ProtoAdapter_CallAck() {
      super(FieldEncoding.LENGTH_DELIMITED, CallAck.class);
    }

    @Override
    public int encodedSize(CallAck value) {
      // INT32 writes negatives as 10-byte varints, so result -1 costs 11 bytes with its tag while
      // 0 costs 2.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.result)
          + ProtoAdapter.UINT32.asRepeated().encodedSizeWithTag(2, value.uid)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CallAck value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.result);
      ProtoAdapter.UINT32.asRepeated().encodeWithTag(writer, 2, value.uid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CallAck decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Each tag 2 value appends to the builder's list; a repeated tag 1 overwrites the earlier
      // result.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.result(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.uid.add(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            // Unknown tags are kept by wire type so re-encoding preserves them.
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
    public CallAck redact(CallAck value) {
      // Strips unknown fields; result and uid are kept as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
