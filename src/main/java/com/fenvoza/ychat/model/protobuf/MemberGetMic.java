/*
 * Represents a protobuf message with two required unsigned ids, gid and uid, and two optional
 * fields, allow and name, where null means the field is absent. Builder.build rejects a missing
 * gid or uid. The nested adapter's decode fills a Builder from tags 1 to 4 and keeps other tags as
 * unknown fields. encode and encodedSize skip null optional fields so that size and written bytes
 * agree, and equals, hashCode and toString treat null optional fields as absent.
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

public final class MemberGetMic extends Message<MemberGetMic, MemberGetMic.Builder> {
  public static final ProtoAdapter<MemberGetMic> ADAPTER = new ProtoAdapter_MemberGetMic();

  private static final long serialVersionUID = 0L;

  /**
   * 群ID
   */
  public static final Integer DEFAULT_GID = 0;

  /**
   * 用户ID
   */
  public static final Integer DEFAULT_UID = 0;

  /**
   * These defaults for allow and name are not applied anywhere in this class: a decoded message
   * without tag 3 or 4 has null there, not 0 or an empty string.
   */
  public static final Integer DEFAULT_ALLOW = 0;

  public static final String DEFAULT_NAME = "";

  /**
   * 群ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer gid;

  /**
   * 用户ID
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer uid;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer allow;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  public MemberGetMic(Integer gid, Integer uid, Integer allow, String name) {
    this(gid, uid, allow, name, ByteString.EMPTY);
  }

  /**
   * gid and uid must be non-null, since equals and hashCode call methods on them directly; allow
   * and name may be null.
   */
  public MemberGetMic(Integer gid, Integer uid, Integer allow, String name, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.gid = gid;
    this.uid = uid;
    this.allow = allow;
    this.name = name;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MemberGetMic)) return false;
    MemberGetMic o = (MemberGetMic) other;
    // Two instances with allow null and allow 0 are not equal, since null means absent and
    // Internal.equals matches null only with null.
    return unknownFields().equals(o.unknownFields())
        && gid.equals(o.gid)
        && uid.equals(o.uid)
        && Internal.equals(allow, o.allow)
        && Internal.equals(name, o.name);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + gid.hashCode();
      result = result * 37 + uid.hashCode();
      // Both allow null and allow 0 add 0 here, so they hash alike, while equals still tells them
      // apart.
      result = result * 37 + (allow != null ? allow.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.gid = gid;
    builder.uid = uid;
    builder.allow = allow;
    builder.name = name;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", gid=").append(gid);
    builder.append(", uid=").append(uid);
    if (allow != null) builder.append(", allow=").append(allow);
    if (name != null) builder.append(", name=").append(name);
    // With gid 5, uid 7, allow null and name "a", this yields MemberGetMic{gid=5, uid=7, name=a}.
    return builder.replace(0, 2, "MemberGetMic{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MemberGetMic, Builder> {
    public Integer gid;

    public Integer uid;

    public Integer allow;

    public String name;

    public Builder() {
    }

    /**
     * 群ID
     */
    public Builder gid(Integer gid) {
      this.gid = gid;
      return this;
    }

    /**
     * 用户ID
     */
    public Builder uid(Integer uid) {
      this.uid = uid;
      return this;
    }

    public Builder allow(Integer allow) {
      this.allow = allow;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public MemberGetMic build() {
      if (gid == null
          || uid == null) {
        // The exception names whichever of gid and uid are null.
        throw Internal.missingRequiredFields(gid, "gid",
            uid, "uid");
      }
      return new MemberGetMic(gid, uid, allow, name, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MemberGetMic extends ProtoAdapter<MemberGetMic> {
    ProtoAdapter_MemberGetMic() {
      super(FieldEncoding.LENGTH_DELIMITED, MemberGetMic.class);
    }

    @Override
    public int encodedSize(MemberGetMic value) {
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.gid)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.uid)
          + (value.allow != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.allow) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.name) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MemberGetMic value) throws IOException {
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.gid);
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.uid);
      // Null optional fields are skipped entirely, so the receiver sees them as not present rather
      // than as zero or empty.
      if (value.allow != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.allow);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.name);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MemberGetMic decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.gid(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.uid(ProtoAdapter.UINT32.decode(reader)); break;
          // A later occurrence of any known tag overwrites the earlier value in the builder.
          case 3: builder.allow(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage takes the token from beginMessage so the reader returns to the enclosing
      // message's bounds.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public MemberGetMic redact(MemberGetMic value) {
      // Redaction keeps all four fields and drops only the unknown fields; build rechecks gid and
      // uid on the copy.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
