/*
 * Holds an immutable protobuf message with a required signed result code under tag 1 and an
 * optional unsigned group id under tag 2, converted to and from bytes through the Wire runtime.
 * Instances come from the constructors, from Builder.build, or from ADAPTER.decode, which fills a
 * Builder tag by tag and then builds it, so input lacking a result never decodes. The adapter's
 * encodedSize and encode must agree byte for byte: both write result, then gid only when it is
 * non-null, then any unknown fields kept from decoding.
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

public final class JoinGroupAck extends Message<JoinGroupAck, JoinGroupAck.Builder> {
  public static final ProtoAdapter<JoinGroupAck> ADAPTER = new ProtoAdapter_JoinGroupAck();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_RESULT = 0;

  public static final Integer DEFAULT_GID = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer result;

  /**
   * gid is null when tag 2 was absent, because decode does not apply DEFAULT_GID. It is read as
   * UINT32, so wire values above 2147483647 arrive as negative ints; for example 4294967295
   * becomes -1.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer gid;

  public JoinGroupAck(Integer result, Integer gid) {
    this(result, gid, ByteString.EMPTY);
  }

  public JoinGroupAck(Integer result, Integer gid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.result = result;
    this.gid = gid;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JoinGroupAck)) return false;
    JoinGroupAck o = (JoinGroupAck) other;
    // Unknown fields count toward equality. result is dereferenced without a null check because
    // build requires it, while gid may be null on either side.
    return unknownFields().equals(o.unknownFields())
        && result.equals(o.result)
        && Internal.equals(gid, o.gid);
  }

  @Override
  public int hashCode() {
    // The local variable named result shadows the field, hence this.result below. The sum is
    // cached in the inherited hashCode field, where 0 means not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + this.result.hashCode();
      result = result * 37 + (gid != null ? gid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.result = result;
    builder.gid = gid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", result=").append(result);
    if (gid != null) builder.append(", gid=").append(gid);
    // Every part starts with ", ", and replacing the first two characters turns that separator
    // into the type name, so ", result=0, gid=7" becomes "JoinGroupAck{result=0, gid=7}".
    return builder.replace(0, 2, "JoinGroupAck{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<JoinGroupAck, Builder> {
    public Integer result;

    public Integer gid;

    public Builder() {
    }

    public Builder result(Integer result) {
      this.result = result;
      return this;
    }

    public Builder gid(Integer gid) {
      this.gid = gid;
      return this;
    }

    @Override
    public JoinGroupAck build() {
      // The required label is enforced here, so callers and decode alike get an exception naming
      // result when it was never set.
      if (result == null) {
        throw Internal.missingRequiredFields(result, "result");
      }
      return new JoinGroupAck(result, gid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_JoinGroupAck extends ProtoAdapter<JoinGroupAck> {
    ProtoAdapter_JoinGroupAck() {
      super(FieldEncoding.LENGTH_DELIMITED, JoinGroupAck.class);
    }

    @Override
    public int encodedSize(JoinGroupAck value) {
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.result)
          + (value.gid != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.gid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, JoinGroupAck value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.result);
      if (value.gid != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.gid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public JoinGroupAck decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A repeated tag overwrites the builder's
      // earlier value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.result(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.gid(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            // Unrecognized tags are decoded raw by their wire encoding and kept on the builder, so
            // re-encoding writes them back unchanged.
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
    public JoinGroupAck redact(JoinGroupAck value) {
      // result and gid are kept and only unknown fields are dropped, since neither field is marked
      // for redaction.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
