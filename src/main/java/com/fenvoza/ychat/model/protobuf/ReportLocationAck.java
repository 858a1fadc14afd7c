/*
 * Immutable protobuf message with one required signed 32-bit result under tag 1, plus a Wire
 * builder and adapter. Every decoded or redacted instance passes through Builder.build(), which
 * throws when result is unset, so input lacking tag 1 cannot parse. Encode writes result and then
 * the preserved unknown bytes, and encodedSize counts the same pieces in the same way.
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

public final class ReportLocationAck extends Message<ReportLocationAck, ReportLocationAck.Builder> {
  public static final ProtoAdapter<ReportLocationAck> ADAPTER = new ProtoAdapter_ReportLocationAck();

  private static final long serialVersionUID = 0L;

  /**
   * Not substituted by decode: an absent tag 1 leads to build() throwing, not to 0.
   */
  public static final Integer DEFAULT_RESULT = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer result;

  public ReportLocationAck(Integer result) {
    this(result, ByteString.EMPTY);
  }

  public ReportLocationAck(Integer result, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.result = result;
  }

  /**
   * Two instances match only when both result and the preserved unknown bytes match.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReportLocationAck)) return false;
    ReportLocationAck o = (ReportLocationAck) other;
    return unknownFields().equals(o.unknownFields())
        && result.equals(o.result);
  }

  /**
   * Lazily cached in the inherited hashCode field; a total that comes out 0 is recomputed on every
   * call.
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

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", result=").append(result);
    return builder.replace(0, 2, "ReportLocationAck{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ReportLocationAck, Builder> {
    public Integer result;

    public Builder() {
    }

    public Builder result(Integer result) {
      this.result = result;
      return this;
    }

    /**
     * Rejects a builder with no result; this check is what makes tag 1 mandatory on decode.
     */
    @Override
    public ReportLocationAck build() {
      if (result == null) {
        throw Internal.missingRequiredFields(result, "result");
      }
      return new ReportLocationAck(result, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ReportLocationAck extends ProtoAdapter<ReportLocationAck> {
    ProtoAdapter_ReportLocationAck() {
      super(FieldEncoding.LENGTH_DELIMITED, ReportLocationAck.class);
    }

    /**
     * Result 150 needs a key byte plus two varint bytes, 3 in all. Any negative result takes 10
     * varint bytes, 11 in all.
     */
    @Override
    public int encodedSize(ReportLocationAck value) {
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.result)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ReportLocationAck value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.result);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ReportLocationAck decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Stops when nextTag returns -1. A repeated tag 1 overwrites, keeping the last value, and
      // other tags go to the unknown-field store.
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
     * Only unknown fields are removed; result is carried over unchanged.
     */
    @Override
    public ReportLocationAck redact(ReportLocationAck value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
