/*
 * Defines an immutable protobuf message with three optional unsigned integers named gid, uid and
 * payload, plus a Builder and a private adapter in ADAPTER. No field is required, so build() never
 * rejects input, and any field absent from the wire stays null. encode and encodedSize both skip
 * null fields, and unrecognised tags are carried through as unknown fields.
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

public final class RequestMic extends Message<RequestMic, RequestMic.Builder> {
  public static final ProtoAdapter<RequestMic> ADAPTER = new ProtoAdapter_RequestMic();

  private static final long serialVersionUID = 0L;

  /**
   * None of the shown code reads these zero defaults; an unset field stays null rather than taking
   * them.
   */
  public static final Integer DEFAULT_GID = 0;

  public static final Integer DEFAULT_UID = 0;

  public static final Integer DEFAULT_PAYLOAD = 0;

  /**
   * UINT32 values above Integer.MAX_VALUE are held as negative Integers; for example, 4294967295
   * reads as -1.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer gid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer uid;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer payload;

  public RequestMic(Integer gid, Integer uid, Integer payload) {
    this(gid, uid, payload, ByteString.EMPTY);
  }

  public RequestMic(Integer gid, Integer uid, Integer payload, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.gid = gid;
    this.uid = uid;
    this.payload = payload;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.gid = gid;
    builder.uid = uid;
    builder.payload = payload;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RequestMic)) return false;
    RequestMic o = (RequestMic) other;
    // Any field may be null, so each comparison goes through Internal.equals instead of calling
    // equals on the field.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(gid, o.gid)
        && Internal.equals(uid, o.uid)
        && Internal.equals(payload, o.payload);
  }

  @Override
  public int hashCode() {
    // Zero marks the cache in the inherited hashCode field as not yet computed; a null field adds
    // 0 at its result * 37 + hash step.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (gid != null ? gid.hashCode() : 0);
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      result = result * 37 + (payload != null ? payload.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (gid != null) builder.append(", gid=").append(gid);
    if (uid != null) builder.append(", uid=").append(uid);
    if (payload != null) builder.append(", payload=").append(payload);
    // With all three fields null the builder is empty, so replace(0, 2, ...) only inserts the
    // prefix, giving RequestMic{}.
    return builder.replace(0, 2, "RequestMic{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RequestMic, Builder> {
    public Integer gid;

    public Integer uid;

    public Integer payload;

    public Builder() {
    }

    public Builder gid(Integer gid) {
      this.gid = gid;
      return this;
    }

    public Builder uid(Integer uid) {
      this.uid = uid;
      return this;
    }

    public Builder payload(Integer payload) {
      this.payload = payload;
      return this;
    }

    @Override
    public RequestMic build() {
      // There is no required-field check, so an empty builder yields a message whose fields are
      // all null.
      return new RequestMic(gid, uid, payload, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RequestMic extends ProtoAdapter<RequestMic> {
    ProtoAdapter_RequestMic() {
      super(FieldEncoding.LENGTH_DELIMITED, RequestMic.class);
    }

    @Override
    public int encodedSize(RequestMic value) {
      // A null field adds nothing, as in encode; a message with only gid set to 1 costs one tag
      // byte plus one value byte, plus its unknown-field bytes.
      return (value.gid != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.gid) : 0)
          + (value.uid != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.uid) : 0)
          + (value.payload != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.payload) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RequestMic value) throws IOException {
      // Fields are written in tag order 1, 2, 3, followed by the unknown-field bytes kept from
      // decoding.
      if (value.gid != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.gid);
      if (value.uid != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.uid);
      if (value.payload != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.payload);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RequestMic decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A repeated tag overwrites the earlier value, so the last occurrence on the wire wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.gid(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.uid(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.payload(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded with the raw adapter for their wire type and stored so
            // that encode can write them again.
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
    public RequestMic redact(RequestMic value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are removed; gid, uid and payload pass through unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
