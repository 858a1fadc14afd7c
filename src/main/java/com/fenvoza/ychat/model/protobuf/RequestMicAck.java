/*
 * Defines an immutable protobuf reply carrying a single required signed integer result, with a
 * Builder and a private adapter in ADAPTER that sizes, encodes, decodes and redacts it. Decoding
 * reads tag 1 into the Builder and keeps any other tag as an unknown field. build() refuses to
 * produce a message without result.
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

public final class RequestMicAck extends Message<RequestMicAck, RequestMicAck.Builder> {
  public static final ProtoAdapter<RequestMicAck> ADAPTER = new ProtoAdapter_RequestMicAck();

  private static final long serialVersionUID = 0L;

  /**
   * The shown code never uses this zero as a fallback; an absent result makes build() throw.
   */
  public static final Integer DEFAULT_RESULT = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer result;

  public RequestMicAck(Integer result) {
    this(result, ByteString.EMPTY);
  }

  public RequestMicAck(Integer result, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.result = result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.result = result;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RequestMicAck)) return false;
    RequestMicAck o = (RequestMicAck) other;
    // result can be compared with equals directly because build() rejects a null result.
    return unknownFields().equals(o.unknownFields())
        && result.equals(o.result);
  }

  @Override
  public int hashCode() {
    // 0 marks the cache in the inherited hashCode field as unset, so a combined hash of exactly 0
    // is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + this.result.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // For a result of -1 this gives RequestMicAck{result=-1} once the leading comma and space are
    // replaced.
    builder.append(", result=").append(result);
    return builder.replace(0, 2, "RequestMicAck{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RequestMicAck, Builder> {
    public Integer result;

    public Builder() {
    }

    public Builder result(Integer result) {
      this.result = result;
      return this;
    }

    @Override
    public RequestMicAck build() {
      // Throws both when result was never set and when decoding found no tag 1.
      if (result == null) {
        throw Internal.missingRequiredFields(result, "result");
      }
      return new RequestMicAck(result, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RequestMicAck extends ProtoAdapter<RequestMicAck> {
    ProtoAdapter_RequestMicAck() {
      super(FieldEncoding.LENGTH_DELIMITED, RequestMicAck.class);
    }

    @Override
    public int encodedSize(RequestMicAck value) {
      // Tag 1 is always counted because result is required; under INT32 a result of -1 costs one
      // tag byte plus ten value bytes.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.result)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RequestMicAck value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.result);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RequestMicAck decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 replaces the earlier value, so the last one on the wire is kept.
          case 1: builder.result(ProtoAdapter.INT32.decode(reader)); break;
          default: {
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
    public RequestMicAck redact(RequestMicAck value) {
      Builder builder = value.newBuilder();
      // Redaction leaves result untouched and only clears unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
