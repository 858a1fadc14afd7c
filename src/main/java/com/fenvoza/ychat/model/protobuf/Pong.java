/*
 * Wire protobuf message with no declared fields, so an instance is nothing but its unknown-field
 * bytes. Builder and ADAPTER move those bytes unchanged between the wire and the object, and a
 * default Pong encodes to zero bytes. newBuilder copies the bytes back into a Builder, and redact
 * uses that copy to produce an empty Pong.
 */
package com.fenvoza.ychat.model.protobuf;

import okio.ByteString;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Heartbeat message (code 41) with no declared fields. It carries only whatever unknown fields
 * arrive on the wire.
 */
public final class Pong extends Message<Pong, Pong.Builder> {
  public static final ProtoAdapter<Pong> ADAPTER = new ProtoAdapter_Pong();

  private static final long serialVersionUID = 0L;

  public Pong() {
    this(ByteString.EMPTY);
  }

  public Pong(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public boolean equals(Object other) {
    // With no declared fields, only the unknown fields are compared, as hashCode hashes them.
    return other instanceof Pong && unknownFields().equals(((Pong) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // Unlike messages with fields, the hash is not cached; it is recomputed from the unknown
    // fields on each call.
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
    // On an empty builder, replace(0, 2, ...) just inserts the prefix, giving "Pong{}".
    return new StringBuilder().replace(0, 2, "Pong{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Pong, Builder> {
    public Builder() {
    }

    @Override
    public Pong build() {
      return new Pong(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Pong extends ProtoAdapter<Pong> {
    ProtoAdapter_Pong() {
      super(FieldEncoding.LENGTH_DELIMITED, Pong.class);
    }

    @Override
    public int encodedSize(Pong value) {
      // The size is exactly the stored unknown bytes, with no key bytes of its own.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Pong value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Pong decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Every tag is unknown here, so all of them go into the unknown fields and encode writes
      // them back unchanged.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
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
    public Pong redact(Pong value) {
      // Clearing the unknown fields leaves nothing, so every redacted Pong equals new Pong().
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
