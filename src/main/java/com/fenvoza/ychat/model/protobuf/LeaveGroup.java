/*
 * Carries a single optional unsigned group id under tag 1 as an immutable Wire protobuf message.
 * It has no required fields, so neither Builder.build nor decode rejects input, and empty input
 * decodes to a message whose gid is null. ADAPTER writes gid only when it is non-null, followed by
 * any unknown bytes retained from decoding. decode rebuilds the message through a Builder,
 * overwriting gid if tag 1 repeats.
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

public final class LeaveGroup extends Message<LeaveGroup, LeaveGroup.Builder> {
  public static final ProtoAdapter<LeaveGroup> ADAPTER = new ProtoAdapter_LeaveGroup();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_GID = 0;

  /**
   * gid is null when absent, because decode does not substitute DEFAULT_GID. UINT32 maps the
   * unsigned 32-bit range onto Java ints, so values above 2147483647 appear negative.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer gid;

  public LeaveGroup(Integer gid) {
    this(gid, ByteString.EMPTY);
  }

  public LeaveGroup(Integer gid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.gid = gid;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LeaveGroup)) return false;
    LeaveGroup o = (LeaveGroup) other;
    // Internal.equals treats two null gids as equal. Unknown fields must also match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(gid, o.gid);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null gid adds 0 to the hash. The result is cached in the inherited hashCode field, with
      // 0 meaning not yet computed.
      result = result * 37 + (gid != null ? gid.hashCode() : 0);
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
    // With a null gid the buffer is empty, and replace(0, 2, ...) clamps its end and only inserts,
    // giving "LeaveGroup{}". Otherwise ", gid=5" becomes "LeaveGroup{gid=5}".
    if (gid != null) builder.append(", gid=").append(gid);
    return builder.replace(0, 2, "LeaveGroup{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LeaveGroup, Builder> {
    public Integer gid;

    public Builder() {
    }

    public Builder gid(Integer gid) {
      this.gid = gid;
      return this;
    }

    @Override
    public LeaveGroup build() {
      // There is no required-field check, so an empty builder yields a valid message with a null
      // gid.
      return new LeaveGroup(gid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LeaveGroup extends ProtoAdapter<LeaveGroup> {
    ProtoAdapter_LeaveGroup() {
      super(FieldEncoding.LENGTH_DELIMITED, LeaveGroup.class);
    }

    @Override
    public int encodedSize(LeaveGroup value) {
      // An absent gid adds nothing. A present one costs a tag byte plus its varint, so gid 300
      // takes 1 + 2 = 3 bytes.
      return (value.gid != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.gid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LeaveGroup value) throws IOException {
      if (value.gid != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.gid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LeaveGroup decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 when this message's bytes are exhausted, ending the loop before
      // endMessage.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.gid(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            // Unrecognized tags are read raw and retained, so encode writes them back after gid.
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
    public LeaveGroup redact(LeaveGroup value) {
      // gid is kept and only unknown fields are cleared.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
