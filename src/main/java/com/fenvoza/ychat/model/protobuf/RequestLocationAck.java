/*
 * Defines an immutable protobuf reply holding a required signed integer result and a repeated list
 * of LocalPoint messages. A Builder constructs it, and the private adapter in ADAPTER encodes,
 * decodes and redacts it. Decoding collects fields into a Builder and finishes with build(), which
 * fails when no result arrived. Each point is encoded and decoded as a nested message through
 * LocalPoint.ADAPTER.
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

public final class RequestLocationAck extends Message<RequestLocationAck, RequestLocationAck.Builder> {
  public static final ProtoAdapter<RequestLocationAck> ADAPTER = new ProtoAdapter_RequestLocationAck();

  private static final long serialVersionUID = 0L;

  /**
   * The shown code never uses DEFAULT_RESULT as a fallback; a missing result makes build() throw
   * instead.
   */
  public static final Integer DEFAULT_RESULT = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer result;

  /**
   * Each point is written as its own tag-2 entry, in list order, through the repeated form of
   * LocalPoint.ADAPTER.
   */
  @WireField(
      tag = 2,
      adapter = "com.fenvoza.ychat.model.protobuf.LocalPoint#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<LocalPoint> point;

  public RequestLocationAck(Integer result, List<LocalPoint> point) {
    this(result, point, ByteString.EMPTY);
  }

  public RequestLocationAck(Integer result, List<LocalPoint> point, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.result = result;
    this.point = Internal.immutableCopyOf("point", point);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.result = result;
    builder.point = Internal.copyOf("point", point);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RequestLocationAck)) return false;
    RequestLocationAck o = (RequestLocationAck) other;
    // result is compared with equals directly, relying on build() having rejected a null result
    // for messages made through the Builder or decoder.
    return unknownFields().equals(o.unknownFields())
        && result.equals(o.result)
        && point.equals(o.point);
  }

  @Override
  public int hashCode() {
    // The value is cached in the inherited hashCode field, with 0 marking it as not yet computed;
    // the local variable shadows the result field, hence this.result below.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + this.result.hashCode();
      result = result * 37 + point.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", result=").append(result);
    // An empty point list is left out, so a result of 0 with no points prints as
    // RequestLocationAck{result=0}.
    if (!point.isEmpty()) builder.append(", point=").append(point);
    return builder.replace(0, 2, "RequestLocationAck{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RequestLocationAck, Builder> {
    public Integer result;

    public List<LocalPoint> point;

    public Builder() {
      point = Internal.newMutableList();
    }

    public Builder result(Integer result) {
      this.result = result;
      return this;
    }

    /**
     * Elements are null-checked, but the caller's list is kept as the builder's list, not copied
     * at this step.
     */
    public Builder point(List<LocalPoint> point) {
      Internal.checkElementsNotNull(point);
      this.point = point;
      return this;
    }

    @Override
    public RequestLocationAck build() {
      if (result == null) {
        throw Internal.missingRequiredFields(result, "result");
      }
      return new RequestLocationAck(result, point, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RequestLocationAck extends ProtoAdapter<RequestLocationAck> {
    ProtoAdapter_RequestLocationAck() {
      super(FieldEncoding.LENGTH_DELIMITED, RequestLocationAck.class);
    }

    @Override
    public int encodedSize(RequestLocationAck value) {
      // Must count the same fields as encode; INT32 writes a negative result as a ten-byte varint,
      // and both this size and the written bytes include that.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.result)
          + LocalPoint.ADAPTER.asRepeated().encodedSizeWithTag(2, value.point)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RequestLocationAck value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.result);
      LocalPoint.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.point);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RequestLocationAck decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.result(ProtoAdapter.INT32.decode(reader)); break;
          // Each tag-2 entry decodes one nested LocalPoint and appends it, so points keep their
          // wire order.
          case 2: builder.point.add(LocalPoint.ADAPTER.decode(reader)); break;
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
    public RequestLocationAck redact(RequestLocationAck value) {
      Builder builder = value.newBuilder();
      // Beyond clearing unknown fields, redaction here also passes every point through
      // LocalPoint.ADAPTER's redaction.
      Internal.redactElements(builder.point, LocalPoint.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
