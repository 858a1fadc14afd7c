/*
 * Wraps a single required group id as a protobuf message and converts it to and from bytes through
 * Wire. The Builder sets the id, and build() refuses to produce a message without it. The nested
 * adapter writes tag 1 followed by any preserved unknown bytes, and decodes by filling the
 * Builder.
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

public final class EnterGroup extends Message<EnterGroup, EnterGroup.Builder> {
  public static final ProtoAdapter<EnterGroup> ADAPTER = new ProtoAdapter_EnterGroup();

  private static final long serialVersionUID = 0L;

  /**
   * Not referenced by the code in this file. A decoded message never falls back to it, because
   * build() requires gid to be present.
   */
  public static final Integer DEFAULT_GID = 0;

  /**
   * 进入组id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer gid;

  public EnterGroup(Integer gid) {
    this(gid, ByteString.EMPTY);
  }

  public EnterGroup(Integer gid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.gid = gid;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof EnterGroup)) return false;
    EnterGroup o = (EnterGroup) other;
    // gid can be dereferenced directly because build() rejects null. Unknown fields take part in
    // equality, so two messages with the same gid but different extra bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && gid.equals(o.gid);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Cached in the inherited hashCode field, with 0 meaning not yet computed. For gid 5 with
      // unknown-field hash u, the result is u * 37 + 5.
      result = unknownFields().hashCode();
      result = result * 37 + gid.hashCode();
      hashCode = result;
    }
    return result;
  }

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
    return builder.replace(0, 2, "EnterGroup{").append('}').toString();
  }

  private static final class ProtoAdapter_EnterGroup extends ProtoAdapter<EnterGroup> {
    ProtoAdapter_EnterGroup() {
      super(FieldEncoding.LENGTH_DELIMITED, EnterGroup.class);
    }

    @Override
    public int encodedSize(EnterGroup value) {
      // For example, gid 5 costs 1 key byte plus 1 varint byte, while gid 300 needs a 2-byte
      // varint and so totals 3 bytes.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.gid)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, EnterGroup value) throws IOException {
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.gid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public EnterGroup decode(ProtoReader reader) throws IOException {
      int tag;
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag() returns -1. A repeated tag 1 overwrites the earlier gid, and any
      // other tag is stored as an unknown field.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.gid(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() throws if tag 1 never arrived, so an empty input does not decode.
      return builder.build();
    }

    @Override
    public EnterGroup redact(EnterGroup value) {
      // Only the unknown fields are stripped. gid is copied unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<EnterGroup, Builder> {
    public Integer gid;

    public Builder() {
    }

    /**
     * 进入组id
     */
    public Builder gid(Integer gid) {
      this.gid = gid;
      return this;
    }

    @Override
    public EnterGroup build() {
      // The only precondition for building is a non-null gid.
      if (gid == null) {
        throw Internal.missingRequiredFields(gid, "gid");
      }
      return new EnterGroup(gid, super.buildUnknownFields());
    }
  }
}
