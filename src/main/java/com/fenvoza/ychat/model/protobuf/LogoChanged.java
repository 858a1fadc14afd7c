/*
 * Represents a protobuf message that carries one required string, gid, and converts it to and from
 * the wire format through the nested Wire adapter. decode parses tags into a Builder and calls
 * build, which refuses to produce an instance without gid. encode and encodedSize write and
 * measure the same field, followed by any unknown fields, which decode keeps so that they survive
 * a decode-then-encode round trip.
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

public final class LogoChanged extends Message<LogoChanged, LogoChanged.Builder> {
  public static final ProtoAdapter<LogoChanged> ADAPTER = new ProtoAdapter_LogoChanged();

  private static final long serialVersionUID = 0L;

  /**
   * 群ID
   */
  public static final String DEFAULT_GID = "";

  /**
   * 群ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String gid;

  public LogoChanged(String gid) {
    this(gid, ByteString.EMPTY);
  }

  public LogoChanged(String gid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.gid = gid;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LogoChanged)) return false;
    LogoChanged o = (LogoChanged) other;
    return unknownFields().equals(o.unknownFields())
        && gid.equals(o.gid);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means it has not been computed yet, so
    // a hash that happens to come out as 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + gid.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.gid = gid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", gid=").append(gid);
    // Replaces the leading ", " with the class prefix, so gid "g1" prints as LogoChanged{gid=g1}.
    return builder.replace(0, 2, "LogoChanged{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LogoChanged, Builder> {
    public String gid;

    public Builder() {
    }

    /**
     * 群ID
     */
    public Builder gid(String gid) {
      this.gid = gid;
      return this;
    }

    @Override
    public LogoChanged build() {
      // A decoded message that lacks tag 1 also fails here, with the exception from
      // Internal.missingRequiredFields naming gid.
      if (gid == null) {
        throw Internal.missingRequiredFields(gid, "gid");
      }
      return new LogoChanged(gid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LogoChanged extends ProtoAdapter<LogoChanged> {
    ProtoAdapter_LogoChanged() {
      super(FieldEncoding.LENGTH_DELIMITED, LogoChanged.class);
    }

    @Override
    public int encodedSize(LogoChanged value) {
      // Must match the bytes encode writes: gid "abc" takes 1 key byte, 1 length byte and 3 UTF-8
      // bytes, 5 in all, plus the stored unknown-field bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.gid)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LogoChanged value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.gid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LogoChanged decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must go back to endMessage so the reader restores the
      // enclosing limit once nextTag returns -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.gid(ProtoAdapter.STRING.decode(reader)); break;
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
    public LogoChanged redact(LogoChanged value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
