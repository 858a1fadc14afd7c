/*
 * Represents a protobuf message with no declared fields, so its whole content is whatever unknown
 * fields it carries. Decode routes every tag to the unknown-field store, encode writes those bytes
 * back, and build wraps them in a new instance. An empty input yields an instance with no fields
 * that encodes to zero bytes.
 */
package com.fenvoza.ychat.model.protobuf;

import okio.ByteString;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

public final class Logout extends Message<Logout, Logout.Builder> {
  public static final ProtoAdapter<Logout> ADAPTER = new ProtoAdapter_Logout();

  private static final long serialVersionUID = 0L;

  public Logout() {
    this(ByteString.EMPTY);
  }

  public Logout(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public boolean equals(Object other) {
    // With no declared fields, only the unknown fields are compared, as hashCode hashes them.
    return other instanceof Logout && unknownFields().equals(((Logout) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // Not cached like the other messages' hashes; it simply returns the unknown-fields hash, which
    // keeps it consistent with equals.
    return unknownFields().hashCode();
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // replace on an empty builder clamps its end to the length and just inserts the prefix, so
    // this always returns Logout{}.
    return new StringBuilder().replace(0, 2, "Logout{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Logout, Builder> {
    public Builder() {
    }

    @Override
    public Logout build() {
      return new Logout(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Logout extends ProtoAdapter<Logout> {
    ProtoAdapter_Logout() {
      super(FieldEncoding.LENGTH_DELIMITED, Logout.class);
    }

    @Override
    public int encodedSize(Logout value) {
      // Size and output are only the stored unknown bytes, so an instance without them encodes to
      // 0 bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Logout value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Logout decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag lands here, because the switch has no explicit cases.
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
    public Logout redact(Logout value) {
      // Clearing the unknown fields leaves an empty message, so redaction always returns an
      // instance equal to new Logout().
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
