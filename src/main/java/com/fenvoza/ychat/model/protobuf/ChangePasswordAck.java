/*
 * Wire protobuf message with one required signed 32-bit result on tag 1. Builder.build() refuses a
 * null result and decode runs through the Builder, so parsed and built messages both carry a
 * value; the adapter writes result followed by any unknown fields kept from decoding.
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

public final class ChangePasswordAck extends Message<ChangePasswordAck, ChangePasswordAck.Builder> {
  public static final ProtoAdapter<ChangePasswordAck> ADAPTER = new ProtoAdapter_ChangePasswordAck();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_RESULT = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer result;

  public ChangePasswordAck(Integer result) {
    this(result, ByteString.EMPTY);
  }

  /**
   * result is not checked here; equals and hashCode call methods on it, so it must be non-null.
   */
  public ChangePasswordAck(Integer result, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.result = result;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChangePasswordAck)) return false;
    ChangePasswordAck o = (ChangePasswordAck) other;
    return unknownFields().equals(o.unknownFields())
        && result.equals(o.result);
  }

  @Override
  public int hashCode() {
    // Cached with 0 as the not-yet-computed marker; result 1 gives unknownFields hash × 37 + 1.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + this.result.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.result = result;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // result 1 prints as ChangePasswordAck{result=1}.
    builder.append(", result=").append(result);
    return builder.replace(0, 2, "ChangePasswordAck{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ChangePasswordAck, Builder> {
    public Integer result;

    /**
     * result starts null, so build() throws until result(...) is called.
     */
    public Builder() {
    }

    public Builder result(Integer result) {
      this.result = result;
      return this;
    }

    @Override
    public ChangePasswordAck build() {
      // Also fires during decode when tag 1 never appears.
      if (result == null) {
        throw Internal.missingRequiredFields(result, "result");
      }
      return new ChangePasswordAck(result, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ChangePasswordAck extends ProtoAdapter<ChangePasswordAck> {
    ProtoAdapter_ChangePasswordAck() {
      super(FieldEncoding.LENGTH_DELIMITED, ChangePasswordAck.class);
    }

    @Override
    public int encodedSize(ChangePasswordAck value) {
      // One tag byte plus the varint: result 1 takes 2 bytes, while -1 takes 11 because INT32
      // sign-extends negatives to 10 bytes.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.result)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChangePasswordAck value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.result);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChangePasswordAck decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A repeated tag 1 leaves the last value decoded.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.result(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unknown tags are kept by wire type so re-encoding writes them back.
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
    public ChangePasswordAck redact(ChangePasswordAck value) {
      // Only unknown fields are dropped; result is kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
