/*
 * Immutable protobuf message holding one required signed 32-bit result under tag 1, with a Wire
 * builder and adapter. build() enforces the requirement. Decode and redact both end in it, so
 * input lacking tag 1 fails to parse instead of yielding a null result. Encode and encodedSize
 * handle the field unconditionally, followed by any unknown bytes kept from decoding.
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

public final class ReleaseMicAck extends Message<ReleaseMicAck, ReleaseMicAck.Builder> {
  public static final ProtoAdapter<ReleaseMicAck> ADAPTER = new ProtoAdapter_ReleaseMicAck();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied here: decode gives no fallback, so a missing result makes build() throw.
   */
  public static final Integer DEFAULT_RESULT = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer result;

  public ReleaseMicAck(Integer result) {
    this(result, ByteString.EMPTY);
  }

  public ReleaseMicAck(Integer result, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.result = result;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReleaseMicAck)) return false;
    ReleaseMicAck o = (ReleaseMicAck) other;
    return unknownFields().equals(o.unknownFields())
        && result.equals(o.result);
  }

  /**
   * Cached in the inherited hashCode field; a computed 0 is recomputed on every call.
   */
  @Override
  public int hashCode() {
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

  /**
   * There is always exactly one field, so result 0 prints "ReleaseMicAck{result=0}" once replace
   * strips the leading ", ".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", result=").append(result);
    return builder.replace(0, 2, "ReleaseMicAck{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ReleaseMicAck, Builder> {
    public Integer result;

    public Builder() {
    }

    public Builder result(Integer result) {
      this.result = result;
      return this;
    }

    /**
     * Throws instead of building when result was never set, which is how decoding rejects input
     * without tag 1.
     */
    @Override
    public ReleaseMicAck build() {
      if (result == null) {
        throw Internal.missingRequiredFields(result, "result");
      }
      return new ReleaseMicAck(result, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ReleaseMicAck extends ProtoAdapter<ReleaseMicAck> {
    ProtoAdapter_ReleaseMicAck() {
      super(FieldEncoding.LENGTH_DELIMITED, ReleaseMicAck.class);
    }

    /**
     * INT32 sign-extends negative values to 10 varint bytes, so result -1 costs 11 bytes with the
     * key, while result 0 costs 2.
     */
    @Override
    public int encodedSize(ReleaseMicAck value) {
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.result)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ReleaseMicAck value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.result);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ReleaseMicAck decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1. A repeated tag 1 overwrites, so the last value is kept.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.result(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Keeps result and drops only the unknown fields.
     */
    @Override
    public ReleaseMicAck redact(ReleaseMicAck value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
