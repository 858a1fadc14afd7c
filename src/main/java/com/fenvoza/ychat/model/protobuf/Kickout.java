/*
 * Carries one required string, reason, under tag 1 as an immutable Wire protobuf message.
 * ADAPTER.decode reads tags into a Builder and builds it, keeping unrecognized tags as unknown
 * fields. encode writes reason followed by those unknown bytes, and encodedSize must count exactly
 * what encode writes, or length prefixes in enclosing messages come out wrong.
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

public final class Kickout extends Message<Kickout, Kickout.Builder> {
  public static final ProtoAdapter<Kickout> ADAPTER = new ProtoAdapter_Kickout();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_REASON = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String reason;

  public Kickout(String reason) {
    this(reason, ByteString.EMPTY);
  }

  public Kickout(String reason, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.reason = reason;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Kickout)) return false;
    Kickout o = (Kickout) other;
    // Retained unknown fields take part in equality, so two messages with the same reason can
    // differ. reason is dereferenced directly, relying on build having required it.
    return unknownFields().equals(o.unknownFields())
        && reason.equals(o.reason);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 as the not-computed marker, so a
    // hash that comes out as 0 is recalculated on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + reason.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.reason = reason;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", reason=").append(reason);
    // Strips the leading ", " and prefixes the type name, so ", reason=idle" becomes
    // "Kickout{reason=idle}".
    return builder.replace(0, 2, "Kickout{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Kickout, Builder> {
    public String reason;

    public Builder() {
    }

    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    @Override
    public Kickout build() {
      // Building without a reason throws, and since decode ends in build, input without tag 1
      // fails to decode.
      if (reason == null) {
        throw Internal.missingRequiredFields(reason, "reason");
      }
      return new Kickout(reason, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Kickout extends ProtoAdapter<Kickout> {
    ProtoAdapter_Kickout() {
      super(FieldEncoding.LENGTH_DELIMITED, Kickout.class);
    }

    @Override
    public int encodedSize(Kickout value) {
      // A STRING field costs a tag byte, a varint length and the UTF-8 bytes, so a four-character
      // ASCII reason costs 1 + 1 + 4 = 6 bytes before unknown fields.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.reason)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Kickout value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.reason);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Kickout decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must go back to endMessage so the reader returns to the
      // enclosing scope once this message's bytes are consumed.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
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
    public Kickout redact(Kickout value) {
      // Only unknown fields are removed; reason is carried over unredacted.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
