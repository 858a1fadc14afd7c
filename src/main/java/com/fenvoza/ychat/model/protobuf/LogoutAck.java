/*
 * Represents a protobuf message that holds one required int32 result and is serialised through the
 * nested Wire adapter. decode reads tag 1 into a Builder, keeps other tags as unknown fields and
 * calls build, which refuses to create an instance without result. encode and encodedSize write
 * and measure the same field, followed by the unknown bytes.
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

public final class LogoutAck extends Message<LogoutAck, LogoutAck.Builder> {
  public static final ProtoAdapter<LogoutAck> ADAPTER = new ProtoAdapter_LogoutAck();

  private static final long serialVersionUID = 0L;

  /**
   * Only a reference value: neither decoding nor building fills result with it, and an absent
   * result makes build fail instead.
   */
  public static final Integer DEFAULT_RESULT = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer result;

  public LogoutAck(Integer result) {
    this(result, ByteString.EMPTY);
  }

  /**
   * result must be non-null here, because equals and hashCode call methods on it without a check;
   * build guarantees this for built instances.
   */
  public LogoutAck(Integer result, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.result = result;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LogoutAck)) return false;
    LogoutAck o = (LogoutAck) other;
    return unknownFields().equals(o.unknownFields())
        && result.equals(o.result);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // this.result is needed because the local variable named result shadows the field.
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
    builder.append(", result=").append(result);
    return builder.replace(0, 2, "LogoutAck{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LogoutAck, Builder> {
    public Integer result;

    public Builder() {
    }

    public Builder result(Integer result) {
      this.result = result;
      return this;
    }

    @Override
    public LogoutAck build() {
      // Throws the exception from Internal.missingRequiredFields naming result, which is also how
      // a decoded message lacking tag 1 fails.
      if (result == null) {
        throw Internal.missingRequiredFields(result, "result");
      }
      return new LogoutAck(result, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LogoutAck extends ProtoAdapter<LogoutAck> {
    ProtoAdapter_LogoutAck() {
      super(FieldEncoding.LENGTH_DELIMITED, LogoutAck.class);
    }

    @Override
    public int encodedSize(LogoutAck value) {
      // With INT32, a result of 0 takes 1 key byte plus 1 value byte, 2 in all, while a negative
      // value is sign-extended to a 10-byte varint, 11 in all.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.result)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LogoutAck value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.result);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LogoutAck decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.result(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage must receive the token from beginMessage so the reader restores the enclosing
      // message's limit.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LogoutAck redact(LogoutAck value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
