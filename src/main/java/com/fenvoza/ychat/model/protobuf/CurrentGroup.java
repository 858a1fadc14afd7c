/*
 * Carries a required group id together with a reason string and a group name, and converts it to
 * and from protobuf bytes through Wire. All three fields are required: build() rejects any null
 * one, and encode writes all three unconditionally. The nested adapter decodes through the
 * Builder, keeps unrecognised tags as unknown fields, and writes those fields back after the known
 * ones.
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

public final class CurrentGroup extends Message<CurrentGroup, CurrentGroup.Builder> {
  public static final ProtoAdapter<CurrentGroup> ADAPTER = new ProtoAdapter_CurrentGroup();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_GID = 0;

  public static final String DEFAULT_REASON = "";

  public static final String DEFAULT_GNAME = "";

  /**
   * 设定的新组id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer gid;

  /**
   * 设定组原因
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String reason;

  /**
   * 设定组名
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String gname;

  public CurrentGroup(Integer gid, String reason, String gname) {
    this(gid, reason, gname, ByteString.EMPTY);
  }

  public CurrentGroup(Integer gid, String reason, String gname, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.gid = gid;
    this.reason = reason;
    this.gname = gname;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CurrentGroup)) return false;
    CurrentGroup o = (CurrentGroup) other;
    // All three fields are dereferenced without null checks because build() guarantees them. A
    // message created directly through the public constructor does not get that check.
    return unknownFields().equals(o.unknownFields())
        && gid.equals(o.gid)
        && reason.equals(o.reason)
        && gname.equals(o.gname);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The hash is cached in the inherited field, with 0 meaning not yet computed. Each field is
      // folded in as result * 37 + field hash.
      result = unknownFields().hashCode();
      result = result * 37 + gid.hashCode();
      result = result * 37 + reason.hashCode();
      result = result * 37 + gname.hashCode();
      hashCode = result;
    }
    return result;
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.gid = gid;
    builder.reason = reason;
    builder.gname = gname;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // gid is always appended first, so replacing the leading ", " gives, for example,
    // "CurrentGroup{gid=7, reason=..., gname=...}".
    builder.append(", gid=").append(gid);
    builder.append(", reason=").append(reason);
    builder.append(", gname=").append(gname);
    return builder.replace(0, 2, "CurrentGroup{").append('}').toString();
  }

  private static final class ProtoAdapter_CurrentGroup extends ProtoAdapter<CurrentGroup> {
    ProtoAdapter_CurrentGroup() {
      super(FieldEncoding.LENGTH_DELIMITED, CurrentGroup.class);
    }

    @Override
    public int encodedSize(CurrentGroup value) {
      // Strings cost a key byte, a length varint and their UTF-8 bytes. For example, gid 7, reason
      // "ab" and gname "x" take 2 + 4 + 3 = 9 bytes. A character outside ASCII counts as more than
      // one byte.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.gid)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.gname)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CurrentGroup value) throws IOException {
      // Every field is written without a null check, matching encodedSize, which also counts all
      // three.
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.gid);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.gname);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CurrentGroup decode(ProtoReader reader) throws IOException {
      int tag;
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Tags 1 to 3 fill the builder, and a repeated tag keeps its last value. Any other tag is
      // read by its wire type and preserved as an unknown field.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.gid(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.gname(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() throws here if the input lacked any of tags 1, 2 or 3, so a partial message fails
      // to decode.
      return builder.build();
    }

    @Override
    public CurrentGroup redact(CurrentGroup value) {
      // Removes only the unknown fields. gid, reason and gname are kept as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<CurrentGroup, Builder> {
    public Integer gid;

    public String reason;

    public String gname;

    public Builder() {
    }

    /**
     * 设定的新组id
     */
    public Builder gid(Integer gid) {
      this.gid = gid;
      return this;
    }

    /**
     * 设定组原因
     */
    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    /**
     * 设定组名
     */
    public Builder gname(String gname) {
      this.gname = gname;
      return this;
    }

    @Override
    public CurrentGroup build() {
      // The exception built by missingRequiredFields names every field that is null, not only the
      // first.
      if (gid == null
          || reason == null
          || gname == null) {
        throw Internal.missingRequiredFields(gid, "gid",
            reason, "reason",
            gname, "gname");
      }
      return new CurrentGroup(gid, reason, gname, super.buildUnknownFields());
    }
  }
}
