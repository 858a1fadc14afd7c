/*
 * Pairs a required signed result code under tag 1 with an optional unsigned group id under tag 2
 * in an immutable Wire protobuf message, laid out the same way as JoinGroupAck. Decoding goes
 * through ADAPTER.decode into a Builder whose build rejects a missing result. Encoding writes
 * result unconditionally, then gid when present, then unknown fields preserved from an earlier
 * decode; encodedSize mirrors those same steps.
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

public final class LeaveGroupAck extends Message<LeaveGroupAck, LeaveGroupAck.Builder> {
  public static final ProtoAdapter<LeaveGroupAck> ADAPTER = new ProtoAdapter_LeaveGroupAck();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_RESULT = 0;

  public static final Integer DEFAULT_GID = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer result;

  /**
   * gid stays null when tag 2 is missing, because DEFAULT_GID is not applied. As UINT32, wire
   * values over 2147483647 surface as negative ints.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer gid;

  public LeaveGroupAck(Integer result, Integer gid) {
    this(result, gid, ByteString.EMPTY);
  }

  public LeaveGroupAck(Integer result, Integer gid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.result = result;
    this.gid = gid;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LeaveGroupAck)) return false;
    LeaveGroupAck o = (LeaveGroupAck) other;
    // Equality includes retained unknown bytes. result is compared with equals directly, assuming
    // it is non-null as build enforces, while gid comparison tolerates null.
    return unknownFields().equals(o.unknownFields())
        && result.equals(o.result)
        && Internal.equals(gid, o.gid);
  }

  @Override
  public int hashCode() {
    // The local named result hides the field, which is why this.result is used. The computed value
    // is stored in the inherited hashCode field, and 0 there means not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + this.result.hashCode();
      result = result * 37 + (gid != null ? gid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.result = result;
    builder.gid = gid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", result=").append(result);
    if (gid != null) builder.append(", gid=").append(gid);
    // Drops the leading ", " and prefixes the type name, so ", result=1" with no gid becomes
    // "LeaveGroupAck{result=1}".
    return builder.replace(0, 2, "LeaveGroupAck{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LeaveGroupAck, Builder> {
    public Integer result;

    public Integer gid;

    public Builder() {
    }

    public Builder result(Integer result) {
      this.result = result;
      return this;
    }

    public Builder gid(Integer gid) {
      this.gid = gid;
      return this;
    }

    @Override
    public LeaveGroupAck build() {
      // A null result throws an exception naming the field, and decode of input lacking tag 1
      // therefore fails too.
      if (result == null) {
        throw Internal.missingRequiredFields(result, "result");
      }
      return new LeaveGroupAck(result, gid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LeaveGroupAck extends ProtoAdapter<LeaveGroupAck> {
    ProtoAdapter_LeaveGroupAck() {
      super(FieldEncoding.LENGTH_DELIMITED, LeaveGroupAck.class);
    }

    @Override
    public int encodedSize(LeaveGroupAck value) {
      // INT32 sizes a negative result as a ten-byte varint, so result -1 costs 1 + 10 = 11 bytes,
      // whereas 0 costs 1 + 1 = 2.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.result)
          + (value.gid != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.gid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LeaveGroupAck value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.result);
      if (value.gid != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.gid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LeaveGroupAck decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A repeated tag overwrites the builder value, so the last occurrence wins. nextTag
      // returning -1 marks the end of this message.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.result(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.gid(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            // Tags other than 1 and 2 are decoded raw according to their wire encoding and kept,
            // so they survive a later encode.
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
    public LeaveGroupAck redact(LeaveGroupAck value) {
      // Only unknown fields are dropped; result and gid pass through unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
